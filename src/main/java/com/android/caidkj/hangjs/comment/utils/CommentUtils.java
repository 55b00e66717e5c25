/*
 * Sends reply and delete requests for comments and updates a shared list adapter when they
 * succeed. The static makeComment checks login, then stores the target in CommentConstant and
 * opens a delete dialog for the user's own comment or a reply dialog for anyone else's.
 * replyComment later reads the stored prefix into the input field. The two handlers hide the
 * loading dialog, change the adapter and post results on the event bus. The position field links
 * deleteReComment to delReHandler, so it holds only the most recent delete.
 */
package com.android.caidkj.hangjs.comment.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.BaseActivity;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.bean.DelCommentBean;
import com.android.caidkj.hangjs.bean.OneCommentBean;
import com.android.caidkj.hangjs.comment.iml.ReplyComment;
import com.android.caidkj.hangjs.dialog.CommentAlertDialog;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanAddReplyEvent;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.listview.CommonListViewWrapper;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentUtils {

    /**
     * Row index of the pending delete; it is overwritten by each call to deleteReComment.
     */
    private int position;
    /**
     * Stays null when the context passed in is not a TitleBaseActivity; the show and hide dialog
     * helpers then pass null.
     */
    private TitleBaseActivity titleBaseActivity;
    private HaiBaseListAdapter adapter;

    public CommentUtils(Context context, CommonListViewWrapper mListViewWrapper, HaiBaseListAdapter listAdapter) {
        if(context instanceof TitleBaseActivity){
            titleBaseActivity = (TitleBaseActivity) context;
        }
        this.adapter = listAdapter;
    }

    public void addReComment(String twitterId,String type,String content,String reCommentId,String reCommentUserId){
        Map<String ,String> parameterMap = new HashMap<>();
        parameterMap.put("twitterId",twitterId);
        parameterMap.put("type",type);
        parameterMap.put("content",content);
        // reCommentId is sent only when it is non-empty, and reCommentUserId only when reCommentId
        // is also present. For example, with reCommentId "" and reCommentUserId "u1", neither is
        // sent.
        if(!TextUtils.isEmpty(reCommentId)) {
            parameterMap.put("reCommentId",reCommentId);
            if(!TextUtils.isEmpty(reCommentUserId))
                parameterMap.put("reCommentUserId",reCommentUserId);
        }
        VolleyImpl.startVolley(RequestApiInfo.COMMENT_TWITTER,parameterMap,addReCommentHandler);
    }

    private void showLoadingDialog(){
        TitleBaseActivity.showLoadingDialog(titleBaseActivity);
    }

    private void hideLoadingDialog(){
        TitleBaseActivity.hideLoadingDialog(titleBaseActivity);
    }

    public static void makeComment(BaseActivity baseActivity, CommentBean commentBean){
        // Does nothing when no user is logged in.
        if(!TextUtils.isEmpty(LoginUtil.getUid())){
            // A comment with a valid id opens the dialog. A null comment or one without an id goes
            // straight to the activity's replyComment.
            if(commentBean != null  && !TextUtils.isEmpty(commentBean.getId())){
                // Clears the previous target before the new one is stored, so old reply text or
                // ids do not carry over.
                CommentConstant.cleanData();
                // The activity must implement ReplyComment, or this cast throws.
                ReplyComment replyComment = (ReplyComment) baseActivity;
                // Comments by the current user get a delete option that stores only reCommentId.
                // Comments by others get a reply option that stores the prefix text and the
                // comment and author ids.
                if(LoginUtil.getUid() != null && LoginUtil.getUid().equals(commentBean.getUser().getId())){
                    CommentAlertDialog alertDialog = new CommentAlertDialog();
                    alertDialog.setDialog(baseActivity,baseActivity.getString(R.string.operation),CommentConstant.DEL,replyComment);
                    CommentConstant.reCommentId = commentBean.getId();
                }else{
                    CommentAlertDialog alertDialog = new CommentAlertDialog();
                    alertDialog.setDialog(baseActivity,baseActivity.getString(R.string.operation),CommentConstant.REPLY,replyComment);
                    CommentConstant.reply = "回复 "+commentBean.getUser().getName()+"：";
                    CommentConstant.reCommentId = commentBean.getId();
                    CommentConstant.reCommentUserId = commentBean.getUser().getId();
                    CommentConstant.reUserCommentId = commentBean.getId();
                }
            }else{
                ((ReplyComment)baseActivity).replyComment();
            }
        }
    }

    public void replyComment(EditText commentEdit,BaseActivity baseActivity){
        // The field is overwritten only when a reply prefix is stored; otherwise the text already
        // typed is kept.
        if(!TextUtils.isEmpty(CommentConstant.reply)){
            commentEdit.setText(CommentConstant.reply);
        }
        Utils.getEdiTextFocus(commentEdit);
        baseActivity.showKeyboardForCurrentFocus();
    }

    public void delReComment(String commentId,int position){
        showLoadingDialog();
        // Prefers the stored reUserCommentId. For example, if it holds "42", then "42" is deleted;
        // after cleanData it is "", so commentId is used. TextUtils.isEmpty also treats its
        // initial null as empty.
        String reId =  !TextUtils.isEmpty(CommentConstant.reUserCommentId) ? CommentConstant.reUserCommentId : commentId;
        deleteReComment(reId, "3",position);
    }

    public void deleteReComment(String twitterId,String type,int postion){
        // Stored for delReHandler, which removes this row when the server confirms the delete.
        this.position = postion;
        Map<String ,String> parameterMap = new HashMap<>();
        parameterMap.put("commentId",twitterId);
        parameterMap.put("type",type);
        VolleyImpl.startVolley(RequestApiInfo.DEL_COMMENT,parameterMap,delReHandler);
    }

    private ICommonRequestHandler addReCommentHandler = new ICommonRequestHandler() {
        @Override
        public void onRequestSuccess(CommonRequestResult commonRequestResult) {
            hideLoadingDialog();
            if (commonRequestResult != null && commonRequestResult.getJson() instanceof CommentBean) {
                // The row count is read before the new reply is added.
                int size = adapter.getDataList().size();
                if (adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                    if (adapter.getDataList().get(0) instanceof CommentBean) {
                    }
                }
                CommentBean commentBean = (CommentBean) commonRequestResult.getJson();
                BusProvider.getInstance().post(commentBean.getComment());
                // A page holds 20 replies, the same limit the details fragment requests. With 5
                // rows the reply is appended locally. With 0, 20 or 40 rows it is not appended.
                if (size > 0 && (size % 20) != 0) {
                    List<CommentBean> twitterBeenList = new ArrayList<>();
                    twitterBeenList.add(commentBean.getComment());
                    adapter.addDataList(twitterBeenList);
                }
                CommonBaseBeanAddReplyEvent commonBaseBeanAddReplyEvent = new CommonBaseBeanAddReplyEvent();
                commonBaseBeanAddReplyEvent.setCommonBaseBean(commentBean.getComment());
                BusProvider.getInstance().post(commonBaseBeanAddReplyEvent);
                hideLoadingDialog();
                adapter.notifyDataSetChanged();
                // Also posts the parent state returned with the reply on the bus.
                BusProvider.getInstance().post(commentBean.getParentState());
                // Clears the reply target so the next reply does not reuse the prefix or ids.
                CommentConstant.cleanData();
            }
        }

        @Override
        public void onRequestError(int code, String message) {
            hideLoadingDialog();
            // Failed replies also clear the stored target.
            CommentConstant.cleanData();
        }
    };

    private ICommonRequestHandler delReHandler = new ICommonRequestHandler() {
        @Override
        public void onRequestSuccess(CommonRequestResult commonRequestResult) {
            hideLoadingDialog();
            if (commonRequestResult != null && commonRequestResult.getJson() instanceof OneCommentBean) {
                OneCommentBean oneCommentBean = (OneCommentBean) commonRequestResult.getJson();
                    // Removes the row recorded by deleteReComment whether or not a parent state
                    // came back.
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                // The parent state is posted twice, once on its own and once wrapped in a
                // DelCommentBean.
                if(oneCommentBean.getParentState() != null ){
                    BusProvider.post(oneCommentBean.getParentState());
                    DelCommentBean  delCommentBean = new DelCommentBean();
                    delCommentBean.setParentState(oneCommentBean.getParentState());
                    BusProvider.post(delCommentBean);
                }
            }
        }

        @Override
        public void onRequestError(int code, String message) {
            // On error only the dialog is hidden; the adapter and CommentConstant are left
            // unchanged.
            hideLoadingDialog();
        }
    };

}
