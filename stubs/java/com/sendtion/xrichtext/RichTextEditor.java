package com.sendtion.xrichtext;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sendtion.xrichtext.instance.XRichTextImageInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for XRichText (not served): a vertical editor of text blocks (EditText) and image blocks (ImageView,
 * loaded through XRichTextImageInstance's hooks). It starts with one text block. An image goes in at the cursor of
 * the last focused text block (at its end without focus), splitting it, or before it if it is empty.
 * addEditTextAtIndex fills an empty text block at that index, or else adds one.
 */
public class RichTextEditor extends LinearLayout {
    public static class EditData {
        public String inputStr;
        public Object imagePath;
    }

    private final EditText firstEdit;
    private EditText lastFocusEdit;
    private TextWatcher textWatcher;
    // the image of each image block (not the view's tag: image loaders such as Glide keep theirs there)
    private final Map<View, Object> images = new HashMap<>();

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        firstEdit = createEditText(0);
        lastFocusEdit = firstEdit;
    }

    public void setHintText(int resId) {
        firstEdit.setHint(resId);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).addTextChangedListener(textWatcher);
            }
        }
    }

    public void addEditTextAtIndex(int index, String text) {
        View child = getChildAt(index);
        EditText editText = child instanceof EditText && ((EditText) child).length() == 0 ? (EditText) child : createEditText(index);
        editText.setText(text);
    }

    public void insertImage(Object imageEntity) {
        EditText editText = lastFocusEdit;
        String text = editText.getText().toString();
        int index = indexOfChild(editText);
        if (text.isEmpty()) {
            addImageViewAtIndex(index, imageEntity);
            return;
        }
        int cursor = editText.hasFocus() ? Math.max(0, editText.getSelectionStart()) : text.length();
        editText.setText(text.substring(0, cursor));
        addImageViewAtIndex(index + 1, imageEntity);
        addEditTextAtIndex(index + 2, text.substring(cursor));
        lastFocusEdit = (EditText) getChildAt(index + 2);
    }

    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                data.imagePath = images.get(child);
            }
            dataList.add(data);
        }
        return dataList;
    }

    private void addImageViewAtIndex(int index, Object imageEntity) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        images.put(imageView, imageEntity);
        addView(imageView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        XRichTextImageInstance hooks = XRichTextImageInstance.getInstance();
        hooks.getIImageLoader().loadImage(hooks.getIImageGetEntity().getImagePath(imageEntity), imageView);
    }

    private EditText createEditText(int index) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        if (textWatcher != null) {
            editText.addTextChangedListener(textWatcher);
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
            }
        });
        addView(editText, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return editText;
    }
}
