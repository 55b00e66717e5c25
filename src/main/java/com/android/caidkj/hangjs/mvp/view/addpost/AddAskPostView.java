/*
 * Question composer built on the plain title-and-content form. It picks its labels from the
 * intent, supplies an AddAskPostPresenter, and turns the photos chosen in photoLayout into
 * ImageInfoBean records for the presenter; needShowDialog reports whether anything has been typed.
 */
package com.android.caidkj.hangjs.mvp.view.addpost;

import android.text.TextUtils;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.mvp.presenter.addpost.AddAskPostPresenter;
import com.android.caidkj.hangjs.mvp.presenter.addpost.BaseAddPostPresenter;
import com.android.caidkj.hangjs.mvp.view.IAddNormalPostView;
import com.sylaza.util.ImageUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AddAskPostView extends BaseAddPostView implements IAddNormalPostView {
    @Override
    int getAuthority() {
        return 166;
    }

    public AddAskPostView(TitleBaseActivity activity, int formTag) {
        super(activity, formTag);
    }

    @Override
    int[] getTexts() {
        // The "BOOLEAN" extra, false when absent, swaps only the third entry, the content hint;
        // the title, title hint and anonymous hint stay fixed.
        boolean toMore = activity.getIntent().getBooleanExtra("BOOLEAN", false);
        return new int[]{R.string.normal_post_title_qa, R.string.normal_post_title_hint_qa,
                toMore ? R.string.normal_post_content_hint_qa_to_more :
                        R.string.normal_post_content_hint_qa,
                R.string.normal_post_anonymous_hint_qa};
    }

    @Override
    BaseAddPostPresenter getPresenter() {
        return new AddAskPostPresenter(activity, this);
    }

    @Override
    boolean needShowDialog() {
        // Text is not trimmed, so a field holding only spaces still counts as typed.
        return !TextUtils.isEmpty(titleET.getText().toString()) ||
                !TextUtils.isEmpty(contentET.getText().toString());
    }

    @Override
    public List<ImageInfoBean> getImages() {
        List<ImageItem> selectedList = photoLayout.getData();
        // Stays null rather than becoming an empty list when nothing is selected, so callers get
        // null for a post without photos.
        List<ImageInfoBean> waitingUpload = null;
        if (selectedList != null && selectedList.size() >= 1) {
            waitingUpload = new ArrayList<>();
            for (ImageItem photoInfo : selectedList) {
                ImageInfoBean infoBean = new ImageInfoBean();
                infoBean.setImageUrl(photoInfo.path);
                // Type 2 marks a GIF and 1 any other image; for example a.gif and b.jpg give types
                // 2 and 1, each keeping the picker's width and height.
                infoBean.setType(ImageUtils.isGIF(photoInfo.path) ? 2 : 1);
                infoBean.setWidth(photoInfo.width);
                infoBean.setHeight(photoInfo.height);
                waitingUpload.add(infoBean);
            }
        }
        return waitingUpload;
    }
}
