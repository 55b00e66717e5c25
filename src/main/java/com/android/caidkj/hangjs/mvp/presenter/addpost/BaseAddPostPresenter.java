/*
 * Shared base for the add-post presenters, and the request handler for their model submissions.
 * The constructor asks the subclass for its model and copies the "id" and "qid" intent extras into
 * it. Subclasses validate and submit, then call startSubmit here last to show the loading dialog.
 */
package com.android.caidkj.hangjs.mvp.presenter.addpost;

import android.text.TextUtils;

import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.model.IBaseAddPostModel;
import com.android.caidkj.hangjs.mvp.view.IBaseAddPostView;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;

public abstract class BaseAddPostPresenter implements ICommonRequestHandler {
    public IBaseAddPostModel model;
    protected TitleBaseActivity activity;
    IBaseAddPostView view;


    public BaseAddPostPresenter(TitleBaseActivity activity, IBaseAddPostView view) {
        this.activity = activity;
        this.view = view;
        // Runs from the constructor, so subclass fields are still unset when
        // getIBaseSubmitPostModel is called; implementations must not rely on them.
        this.model = getIBaseSubmitPostModel();
        String cid = activity.getIntent().getStringExtra("id");
        String qId = activity.getIntent().getStringExtra("qid");
        // A missing or empty extra leaves the matching model id untouched.
        if (!TextUtils.isEmpty(qId)) {
            model.setQId(qId);
        }
        if (!TextUtils.isEmpty(cid)) {
            model.setCId(cid);
        }

    }

    public void onResume() {

    }

    /**
     * Always returns true, and the subclasses here also return true when validation fails.
     */
    public boolean startSubmit(boolean nickname, String title, String content) {
        activity.showLoadingDialog();
        return true;
    }

    /**
     * None of the subclasses here override this overload; it shows no dialog and returns false.
     */
    public boolean startSubmit() {
        return false;
    }

    public abstract IBaseAddPostModel getIBaseSubmitPostModel();


    @Override
    public void onRequestSuccess(CommonRequestResult requestResult) {
        // Clears the form before hiding the dialog. Subclasses call this first and then add their
        // own success handling.
        view.clear();
        activity.hideLoadingDialog();
    }

    @Override
    public void onRequestError(int errorType, String errorMessage) {
        activity.hideLoadingDialog();
        ToastUtil.toastShow(errorMessage);
    }
}
