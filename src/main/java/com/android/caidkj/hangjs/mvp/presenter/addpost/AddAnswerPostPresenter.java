/*
 * Drives submission of either an answer or a plain rich post from the rich editor, depending on
 * the isAnswer flag. startSubmit checks lengths and pulls the image blocks out of the editor data.
 * When there are images it uploads them through BaseUploader, then hands everything to
 * AddAnswerModel with this presenter as the request handler. On a server reply the base class
 * clears the view and hides the loading dialog. onRequestSuccess here then either broadcasts
 * answer events and closes the screen, or shows a pending-review dialog.
 */
package com.android.caidkj.hangjs.mvp.presenter.addpost;

import android.text.TextUtils;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.event.ui.PostAddEvent;
import com.android.caidkj.hangjs.event.ui.QaAnswerEvent;
import com.android.caidkj.hangjs.mvp.model.IBaseAddPostModel;
import com.android.caidkj.hangjs.mvp.model.addpost.AddAnswerModel;
import com.android.caidkj.hangjs.mvp.view.IOldContent;
import com.android.caidkj.hangjs.mvp.view.addpost.AddRichPostView;
import com.android.caidkj.hangjs.net.BaseUploader;
import com.android.caidkj.hangjs.net.FileUploadCallback;
import com.android.caidkj.hangjs.net.response.PostResponse;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

public class AddAnswerPostPresenter extends BaseAddPostPresenter {


    /**
     * Hides the base class's view field of the same name and holds the same object typed as
     * IOldContent, so getEditData and getOldContent can be called on it.
     */
    IOldContent view;
    /**
     * When true, the title check is skipped and success posts answer events instead of showing the
     * review dialog.
     */
    private boolean answer = false;


    public AddAnswerPostPresenter(TitleBaseActivity activity, AddRichPostView view, boolean isAnswer) {
        super(activity, view);
        this.view = view;
        this.answer = isAnswer;
    }

    @Override
    public IBaseAddPostModel getIBaseSubmitPostModel() {
        return new AddAnswerModel();
    }


    @Override
    public boolean startSubmit(final boolean nickname, final String title, final String content) {

        // A title is required only for non-answers and must be 5 to 50 characters, so a
        // 4-character title is rejected. The method returns true after the toast, the same value a
        // started submit returns.
        if (!answer && (TextUtils.isEmpty(title) || title.length() < 5 || title.length() > 50)) {
            ToastUtil.toastShow(R.string.normal_post_title_hint);
            return true;
        }

        // Content must be 5 to 20000 characters in both modes; only the toast text differs.
        if (TextUtils.isEmpty(content) || content.length() < 5 || content.length() > 20000) {
            if (answer)
                ToastUtil.toastShow(R.string.content_tip);
            else
                ToastUtil.toastShow(R.string.normal_post_content_hint);
            return true;
        }

        // model is created by getIBaseSubmitPostModel during base construction, so it is an
        // AddAnswerModel here.
        if (model instanceof AddAnswerModel) {
            final List<ArticleContentBean> contentBeanList = view.getEditData();
            List<ArticleContentBean> imageList = null;
            // Only entries whose type is "img" are uploaded. A null or empty editor list leaves
            // imageList null and takes the no-upload branch.
            if (contentBeanList != null && contentBeanList.size() > 0) {
                imageList = new ArrayList<>();
                for (ArticleContentBean articleContentBean : contentBeanList) {
                    if ("img".equals(articleContentBean.getType())) {
                        imageList.add(articleContentBean);
                    }
                }
            }
            if (imageList != null && imageList.size() > 0) {
                activity.showLoadingDialog();
                new BaseUploader().startUpload(imageList, new FileUploadCallback() {

                    @Override
                    public void onUploading(int percent) {

                    }

                    // Submission waits for the upload to finish. The uploaded image info list and
                    // the full editor list are both passed to the model.
                    @Override
                    public void onUploadComplete(final List imageInfoBeanList) {
                        ((AddAnswerModel) model).submitPost(answer, nickname, title, view.getOldContent(), imageInfoBeanList, contentBeanList, AddAnswerPostPresenter.this);
                    }

                    @Override
                    public void onUploadFailed(String hint) {
                        // A failed upload never reaches the model, so the loading dialog has to be
                        // closed here.
                        activity.hideLoadingDialog();
                        ToastUtil.toastShow(hint);

                    }

                });
            } else {
                activity.showLoadingDialog();
                ((AddAnswerModel) model).submitPost(answer, nickname, title, view.getOldContent(), null, contentBeanList, this);
            }
        }
        // Shows the loading dialog again through the base class and returns true.
        return super.startSubmit(nickname, title, content);
    }

    @Override
    public void onRequestSuccess(CommonRequestResult requestResult) {

        super.onRequestSuccess(requestResult);
        // By now super has already cleared the view and hidden the loading dialog.
        if (answer) {

            // A PostAddEvent goes out only when the reply parsed as a PostResponse; the toast and
            // QaAnswerEvent are sent either way.
            if (requestResult.getJson() instanceof PostResponse) {
                PostAddEvent postAddEvent = new PostAddEvent(((PostResponse) requestResult.getJson()).getTopic());
                BusProvider.post(postAddEvent);
            }
            ToastUtil.toastShow("问题已回答");
            // The cId comes from the "id" intent extra read in the base constructor.
            BusProvider.post(new QaAnswerEvent(this.model.getCId()));
            activity.finish();

        } else {
            DialogUtil.showCenterDialog(activity, "发布内容已提交", "你提交的内容将在审核后显示", null, -1, "知道了", R.color.hjs_main, 17, new DialogUtil.DialogOnclick() {
                @Override
                public void click(DialogPlus dialog, boolean isConfirmed) {
                    // Dismissing the dialog without confirming keeps the screen open.
                    if (isConfirmed) {
                        activity.finish();
                    }
                }
            }, false);
        }

    }

}
