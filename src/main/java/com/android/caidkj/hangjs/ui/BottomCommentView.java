/*
 * Connects the bottom comment bar already present in the activity's layout to a comment dialog. A
 * tap on the comment text view first checks login, then resets shared comment data and shows the
 * dialog. The dialog hands sent text to the supplied callback. The constructor registers the
 * object on the event bus, so callers must call destroy to unregister it.
 */
package com.android.caidkj.hangjs.ui;

import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.BaseActivity;
import com.android.caidkj.hangjs.comment.utils.CommentConstant;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.dialog.CommentDialog;
import com.android.caidkj.hangjs.home.homehjs.details.mode.BaseSendCallback;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.util.BusProvider;

public class BottomCommentView implements View.OnClickListener {
    public CommentDialog dialog;
    public View rootView;
    public View commentTextView;
    private BaseActivity baseActivity;
    private BaseSendCallback baseSendCallback;

    public BottomCommentView(BaseActivity baseActivity, BaseSendCallback baseSendCallback) {
        this.baseActivity = baseActivity;
        this.baseSendCallback = baseSendCallback;
        initView();
        createDialog();
        // Registration happens after the views and dialog exist; destroy is its matching
        // unregister.
        BusProvider.register(this);
    }


    private void initView() {
        // Both views are looked up in the activity, so its layout must contain these ids; a
        // missing comment_text_view makes the next lines throw.
        rootView = baseActivity.findViewById(R.id.bottom_comment);
        commentTextView = baseActivity.findViewById(R.id.comment_text_view);
        commentTextView.setOnClickListener(this);
        setCollectShare();
    }

    private void setCollectShare() {

    }

    @Override
    public void onClick(View v) {
        // A logged-out user is sent to panel 7 by checkLogin, and the click stops there.
        if (checkLogin()) {
            switch (v.getId()) {
                case R.id.comment_text_view:
                    // A second gate: the dialog is shown only when LoginUtil.isGotoLogin returns
                    // false.
                    if (!LoginUtil.isGotoLogin()) {
                        // CommentConstant's shared data is reset before every show.
                        CommentConstant.cleanData();
                        dialog.show();
                    }
                    break;

            }
        }

    }

    /**
     * Returns true only when logged in; otherwise it switches to panel 7 as a side effect and
     * returns false.
     */
    private boolean checkLogin() {
        boolean isLogin = false;
        if (!LoginUtil.isLogin()) {
            PanelManager.getInstance().switchPanel(7, null, null);
        } else {
            isLogin = true;
        }
        return isLogin;
    }


    private void createDialog() {
        dialog = new CommentDialog(baseActivity, baseSendCallback);
    }

    public void destroy() {
        BusProvider.unregister(this);
    }
}
