/*
 * Submits a question post: it validates the title, uploads any picked images, then sends the
 * title, content and image info to AddNormalPostModel, with this presenter receiving the reply. On
 * success it shows a dialog and closes the screen once the user confirms; errors fall through to
 * the base class toast.
 */
package com.android.caidkj.hangjs.mvp.presenter.addpost;

import android.text.TextUtils;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.mvp.model.IAddNormalPostModel;
import com.android.caidkj.hangjs.mvp.model.IBaseAddPostModel;
import com.android.caidkj.hangjs.mvp.model.addpost.AddNormalPostModel;
import com.android.caidkj.hangjs.mvp.view.IAddNormalPostView;
import com.android.caidkj.hangjs.mvp.view.addpost.AddAskPostView;
import com.android.caidkj.hangjs.net.BaseUploader;
import com.android.caidkj.hangjs.net.FileUploadCallback;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.List;

public class AddAskPostPresenter extends BaseAddPostPresenter {

    /**
     * Same object as the base model field, cast once in the constructor. AddNormalPostModel must
     * implement IAddNormalPostModel or the cast throws.
     */
    private IAddNormalPostModel askModel;
    private IAddNormalPostView iView;


    public AddAskPostPresenter(TitleBaseActivity activity, AddAskPostView normalPostView) {
        super(activity, normalPostView);
        askModel = (IAddNormalPostModel) super.model;
        this.iView = normalPostView;
    }

    @Override
    public IBaseAddPostModel getIBaseSubmitPostModel() {
        return new AddNormalPostModel();
    }

    @Override
    public boolean startSubmit(final boolean nickname, final String title, final String content) {
        // Only the title is checked, at 5 to 50 characters; content is sent unchecked.
        if (TextUtils.isEmpty(title) || title.length() < 5 || title.length() > 50) {
            ToastUtil.toastShow(activity.getString(R.string.normal_post_title_hint_qa));
            return true;
        }
        List<ImageInfoBean> images = iView.getImages();
        // With no images the post is sent at once, passing the null or empty list as it is.
        if (images == null || images.size() < 1) {
            askModel.submitPost(nickname, title, content, images, AddAskPostPresenter.this);
        } else {
            new BaseUploader().startUpload(images, new FileUploadCallback() {
                @Override
                public void onUploading(int percent) {

                }

                // Runs only after the upload finishes, and submits the uploaded image info instead
                // of the local list.
                @Override
                public void onUploadComplete(List imageInfoBeanList) {
                    askModel.submitPost(nickname, title, content, imageInfoBeanList, AddAskPostPresenter.this);
                }

                @Override
                public void onUploadFailed(String hint) {
                    // A failed upload skips submission, and the loading dialog shown by
                    // super.startSubmit is closed here.
                    ToastUtil.toastShow(hint);
                    TitleBaseActivity.hideLoadingDialog(activity);

                }
            });
        }
        // Shows the loading dialog and returns true. It runs right after submitPost or startUpload
        // has been called.
        return super.startSubmit(nickname, title, content);
    }

    @Override
    public void onRequestSuccess(CommonRequestResult requestResult) {
        super.onRequestSuccess(requestResult);
        // Hides the dialog again through the static helper, after super has already hidden it.
        TitleBaseActivity.hideLoadingDialog(activity);
        DialogUtil.showCenterDialog(activity, "发布成功", "你提交的问题将在被回答后显示", null, -1, "知道了", R.color.hjs_main, 17, new DialogUtil.DialogOnclick() {

            @Override
            public void click(DialogPlus dialog, boolean isConfirmed) {
                if (isConfirmed) {
                    activity.finish();
                }
            }
        }, false);

    }

}
