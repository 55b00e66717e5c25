/*
 * Downloads one image by URL with Glide when run() executes and saves it as a JPEG in the public
 * Pictures/HangJiaShuo folder. It toasts the saved path when the context is an Activity, then asks
 * the media scanner to index the file.
 */
package com.android.caidkj.hangjs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.sylaza.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载图片
 *
 */
public class DownLoadImageService implements Runnable {
    private String url;
    // 文件存储
    private File currentFile;
    /**
     * Used for the Glide request, the toast's UI thread and the scan broadcast.
     */
    private Context context;

    public DownLoadImageService(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // get() blocks until the full-size bitmap loads, so run() belongs on a background
            // thread. Any failure is printed and nothing is saved.
            Bitmap bitmap = Glide.with(context).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap != null) {
                saveImageToGallery(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveImageToGallery(final Context context, Bitmap bmp) {

        File dPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created when missing.
        File appDir = new File(dPath.getAbsoluteFile(), "HangJiaShuo");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Compressed at quality 100, the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The toast is posted to the UI thread, since this may run on a worker; non-Activity
            // contexts get no toast.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastShow(currentFile.getAbsolutePath());
                    }
                });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Sent even when writing failed, so the scanner may be pointed at a missing or partial
        // file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(currentFile.getPath()))));
    }
}
