/*
 * Abstract bottom bar view that inflates its own layout, holding like and comment bindings, a
 * share icon and a comment dialog. Subclasses decide what tapping the comment text and the share
 * icon does. Sending from the dialog calls addReplyComment with the constructor's source id, type
 * and event type plus any reply target set by showReplyDialog. The view also subscribes to
 * CommentChangeEventNew on the event bus and refreshes its comment binding when the event's parent
 * matches the current post. setData must run before events can match, and destroy unregisters from
 * the bus.
 */
package com.android.caidkj.hangjs.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.databinding.CommentBinding;
import com.android.caidkj.hangjs.databinding.LikeBinding;
import com.android.caidkj.hangjs.dialog.CommentDialog;
import com.android.caidkj.hangjs.event.ui.CommentChangeEventNew;
import com.android.caidkj.hangjs.home.homehjs.details.mode.BaseSendCallback;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;

public abstract class BottomCommentViewNew extends RelativeLayout {
    public CommentDialog dialog;
    public View rootView;
    CommentBinding commentBinding;
    LikeBinding likeBinding;
    PostBean bean;
    private Activity activity;
    private String sourceId;
    private String type;
    /**
     * mReCommentId and mReCommentUserId are the reply target. They are null for a top-level
     * comment, are set by showReplyDialog and are cleared when the comment text view is tapped.
     */
    private String mReCommentId;
    private String mReCommentUserId;
    /**
     * Not used here except to be passed unchanged to addReplyComment.
     */
    private int eventType;

    public BottomCommentViewNew(Activity baseActivity, String twitterId, String type, int eventType) {
        super(baseActivity);
        this.sourceId = twitterId;
        this.type = type;
        this.eventType = eventType;
        this.activity = baseActivity;
        // init reads activity and sourceId, so they are assigned before it runs.
        init();
        BusProvider.register(this);
    }

    public abstract void clickBottom();

    public abstract void clickRight();

    public void showReplyDialog(String id, String userId, String name) {
        this.mReCommentId = id;
        this.mReCommentUserId = userId;
        // A non-empty name prefills the edit text; an empty or null name leaves whatever text the
        // dialog already holds.
        if (!TextUtils.isEmpty(name)) {
            dialog.commentEditText.setText(name);
        }
        dialog.show();
    }

    private void init() {
        // Inflates into this view itself, so the findViewById calls below search its own children.
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_comment, this);
        initView();
        createDialog();
    }


    private void initView() {
        rootView = findViewById(R.id.bottom_comment);
        likeBinding = new LikeBinding(this);
        commentBinding = new CommentBinding(this);
        likeBinding.setActivity(activity);
        likeBinding.setSourceId(sourceId);
        // The like type "12" and type 2 are the same fixed values for every instance.
        likeBinding.setLikeType("12");
        likeBinding.setType(2);  //喜欢
        findViewById(R.id.share_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRight();
            }
        });
        findViewById(R.id.cshow_dialog_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog opens only when isGotoLogin returns false.
                        if (!LoginUtil.isGotoLogin()) {
                            dialog.show();
                        }
                    }
                });
            }
        });
        findViewById(R.id.comment_text_view).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the reply target before clickBottom means a dialog opened from here
                // sends a top-level comment, not a reply to an earlier target.
                mReCommentId = null;
                mReCommentUserId = null;
                clickBottom();
            }
        });

    }


    private void createDialog() {
        dialog = new CommentDialog(activity, new BaseSendCallback() {

            @Override
            public void send(String content, boolean isInviteFriend) {
                // Both casts require the host activity to be a TitleBaseActivity; any other
                // Activity throws ClassCastException when the user sends.
                TitleBaseActivity.showLoadingDialog((Context) activity);
                // The reply ids are whatever showReplyDialog last set, or null after a tap on the
                // comment text view.
                SylaZaApi.addReplyComment((TitleBaseActivity) activity, sourceId, type, mReCommentId, mReCommentUserId, eventType, content);
            }
        });
    }

    public void setData(PostBean bean) {
        this.bean = bean;
        // bean must be non-null. Storing it here is what lets onEvent match later events.
        likeBinding.setData(bean.getLikeState());
        commentBinding.setData(bean);
    }

    public void destroy() {
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onEvent(
            CommentChangeEventNew bean) {
        // Refreshes only when both ids are present and equal. For example, a post "p1" with an
        // event parent "p1" updates; a parent "p2", or no stored bean, is ignored.
        if (this.bean != null && !TextUtils.isEmpty(this.bean.getId()) && bean != null && bean.getParentState() != null && bean.getParentState().getId() != null && this.bean.getId().equals(bean.getParentState().getId())) {
            if (commentBinding != null) {
                commentBinding.setData(bean.getParentState());
            }
        }
    }
}
