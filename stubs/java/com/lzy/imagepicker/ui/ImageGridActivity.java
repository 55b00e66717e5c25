/*
 * This stub is a plain checkable list of file names, with no thumbnails, folders, preview, camera
 * or crop, unlike the real picker's image grid.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.bean.ImagesBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the lzy image picker (not served): lists the image files of the device's pictures folder with a check
 * mark each, the ones handed in under SELECT_IMAGES_TAG checked, at most ImagePicker's select limit; OK returns the
 * checked ones with result code 1004 and the extra "extra_result_items" (ArrayList of ImageItem).
 */
public class ImageGridActivity extends Activity {
    public static String SELECT_IMAGES_TAG = "select_images";

    private final List<File> files = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the public Pictures folder is scanned, and files are matched by their name
        // extension; the real picker queries the MediaStore for images in every folder.
        File[] found = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (found != null) {
            Arrays.sort(found);
            for (File file : found) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    files.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ImagesBean selected = (ImagesBean) getIntent().getSerializableExtra(SELECT_IMAGES_TAG);
        if (selected != null && selected.images != null) {
            for (ImageItem item : selected.images) {
                int index = files.indexOf(new File(item.path));
                if (index >= 0) {
                    listView.setItemChecked(index, true);
                }
            }
        }
        final int limit = ImagePicker.getInstance().getSelectLimit();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > limit) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageItem> items = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        ImageItem item = new ImageItem();
                        item.path = files.get(i).getAbsolutePath();
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(item.path, bounds);
                        item.width = Math.max(bounds.outWidth, 0);
                        item.height = Math.max(bounds.outHeight, 0);
                        items.add(item);
                    }
                }
                setResult(1004, new Intent().putExtra("extra_result_items", items));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(ok);
        setContentView(layout);
    }
}
