/*
 * Hosts a comment-details list fragment under a title bar, with a bottom comment input. Text sent
 * from the bottom view reaches the fragment's submit call only when the user is logged in. The
 * ReplyComment callbacks route reply and delete actions to the same fragment.
 */
package com.android.caidkj.hangjs.comment.details;

import android.os.Bundle;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.comment.details.fragment.CommentDetailsListFragment;
import com.android.caidkj.hangjs.comment.iml.ReplyComment;
import com.android.caidkj.hangjs.home.homehjs.details.mode.BaseSendCallback;
import com.android.caidkj.hangjs.ui.BottomCommentView;
import com.android.caidkj.hangjs.utils.Utils;

public class CommentDetailsListActivity extends TitleBaseActivity implements ReplyComment {

    private CommentDetailsListFragment commentDetailsListFragment;
    private BottomCommentView commentView;

    BaseSendCallback sendCallback ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hjs_comment_details_list_fragment_layout);
        initUi();
    }

    private void initUi() {
        setHeaderTitle("");
        // Built before the BottomCommentView because the view takes this callback in its
        // constructor. With no login the content is dropped here and no submit call is made.
        sendCallback = new BaseSendCallback() {
            @Override
            public void send(String content, boolean needToPublish) {
                if(Utils.isLogin()) {
                    commentDetailsListFragment.startSunmitComment(content);
                }
            }
        };
        commentView = new BottomCommentView(this, sendCallback);
        commentDetailsListFragment = new CommentDetailsListFragment();
        setFragment(R.id.contnet_fragment_layout, commentDetailsListFragment);
    }

    @Override
    protected boolean enableBusProvider() {
        return  true;
    }

    @Override
    public int getPanelID() {
        return 57;
    }

    /**
     * Lets the fragment's commentUtils prepare the dialog's edit text before the dialog is shown.
     * Both objects are created in initUi, so this must not run before onCreate.
     */
    @Override
    public void replyComment() {
        commentDetailsListFragment.commentUtils.replyComment(commentView.dialog.commentEditText, this);
        commentView.dialog.show();
    }

    @Override
    public void delComment() {
        // The loading dialog is shown before the fragment starts the delete; nothing in this class
        // dismisses it.
        TitleBaseActivity.showLoadingDialog(this);
        commentDetailsListFragment.delComment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commentView is null if initUi never ran.
        if (commentView != null) {
            commentView.destroy();
        }
    }

}
