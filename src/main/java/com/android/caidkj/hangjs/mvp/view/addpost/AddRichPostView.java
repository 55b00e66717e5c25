/*
 * Shared base for composers that edit through the rich-text editor. The constructor wires the
 * editor library's shared image loader and path resolver, autosaves the joined text through
 * writeSavePresenter after each edit, and restores the saved draft into the first text block.
 * getOldContent and getContent give the plain text, while getEditData gives ordered text and image
 * blocks for posting.
 */
package com.android.caidkj.hangjs.mvp.view.addpost;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.mvp.view.IOldContent;
import com.sylaza.util.ImageUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.sendtion.xrichtext.RichTextEditor;
import com.sendtion.xrichtext.entity.IImageGetEntity;
import com.sendtion.xrichtext.entity.IImageLoader;
import com.sendtion.xrichtext.instance.XRichTextImageInstance;

import java.util.ArrayList;
import java.util.List;

public abstract class AddRichPostView extends BaseAddPostView implements IOldContent {

    AddRichPostView(TitleBaseActivity activity, int dealType) {
        super(activity, dealType);
        // These setters act on a process-wide instance, so each new composer replaces the loader
        // and resolver set by the last one.
        XRichTextImageInstance.getInstance().setIImageLoader(new IImageLoader() {
            @Override
            public void loadImage(String imagePath, ImageView imageView) {
                ImageUtils.loadImage(imagePath, imageView);
            }
        });
        XRichTextImageInstance.getInstance().setIImageGetEntity(new IImageGetEntity() {
            @Override
            public String getImagePath(Object imageEntity) {
                // Only picker items resolve to a path; any other entity yields null.
                if (imageEntity instanceof ImageItem) {
                    return ((ImageItem) imageEntity).path;
                }
                return null;
            }
        });
        richTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //将要修改之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                //修改时
            }

            @Override
            public void afterTextChanged(Editable s) {
                //修改之后
                if (writeSavePresenter != null) {
                    // Every edit rewrites the whole draft under the content key, not just the
                    // change.
                    writeSavePresenter.saveValue(writeSavePresenter.getContentKey(), getOldContent());
                }
            }
        });
        // Restores the stored draft as the first text block.
        richTextEditor.addEditTextAtIndex(0, writeSavePresenter.getValue(writeSavePresenter.getContentKey()));
    }

    @Override
    public String getOldContent() {
        List<RichTextEditor.EditData> editList = richTextEditor.buildEditData();
        StringBuilder content = new StringBuilder();
        for (RichTextEditor.EditData itemData : editList) {
            // Images and empty blocks are skipped; for blocks "a", an image, "" and "b" the result
            // is "a\nb".
            if (!TextUtils.isEmpty(itemData.inputStr)) {
                if (content.length() > 0) {
                    content.append("\n").append(itemData.inputStr);
                } else {
                    content.append(itemData.inputStr);
                }
            }
        }
        return content.toString();
    }

    @Override
    public List<ArticleContentBean> getEditData() {
        List<ArticleContentBean> result = new ArrayList<>();
        List<RichTextEditor.EditData> editList = richTextEditor.buildEditData();
        for (RichTextEditor.EditData itemData : editList) {
            // A text block wins over any image path on the same entry; each line becomes its own
            // text entry, and since split drops trailing empty strings "x\ny\n" gives "x" and "y".
            if (itemData.inputStr != null) {
                String[] split = itemData.inputStr.split("\n");
                for (String string : split) {
                    result.add(new ArticleContentBean(string, "text"));
                }
            } else if (itemData.imagePath != null) {
                // A plain string path is passed on without dimensions, a picker item with its
                // height and width; other types are dropped.
                if (itemData.imagePath instanceof String) {
                    result.add(new ArticleContentBean((String) itemData.imagePath, "img"));
                } else if (itemData.imagePath instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) itemData.imagePath;
                    result.add(new ArticleContentBean(imageItem.path, imageItem.height, imageItem.width, "img"));
                }
            }
        }
        return result;
    }

    @Override
    public String getContent() {
        return getOldContent();
    }

    @Override
    boolean needShowDialog() {
        // && binds tighter than ||, so a typed title counts only when checkAuth(2) holds, while
        // any non-empty content always prompts.
        return checkAuth(2) && titleET.getText().toString().length() > 0 || (getOldContent() != null && getOldContent().length() > 0);
    }
}
