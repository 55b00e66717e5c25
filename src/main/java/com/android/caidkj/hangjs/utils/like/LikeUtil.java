/*
 * Sends a like request for an item and shows the result on a like icon and count label. One lazily
 * created shared instance is also the request callback, so the context and views stored by the
 * setLike overloads belong to whichever request ran last. Each setLike checks network, login and a
 * non-empty type, shows a loading dialog and calls SylaZaApi. On success the returned
 * LikeStateBean is posted on the event bus and drawn on any stored views; on both success and
 * error the dialog is hidden and the views are dropped. isLike only draws a given state and sends
 * no request.
 */
package com.android.caidkj.hangjs.utils.like;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.LikeStateBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.Utils;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.NetWorkUtil;
import com.sylaza.util.ToastUtil;

public class LikeUtil implements ICommonRequestHandler {



    private static LikeUtil likeUtil;
    /**
     * Set by the overloads that take a Context and kept until another such call replaces it; it is
     * used to show and hide the loading dialog.
     */
    private Context context;
    /**
     * Views to refresh from the next response; only the setLike overloads that take views set
     * them.
     */
    private ImageView likeIcon;
    private TextView likeText;

    public static LikeUtil getLikeUtil(){
        if(likeUtil==null){
            likeUtil=new LikeUtil();
        }
        return likeUtil;
    }

    private void setLikeStatus(ImageView leftIcon,TextView likeText,boolean isLiked,int likeCount){
        if(isLiked){
            likeText.setTextColor(App.getContext().getResources().getColor(R.color.cube_holo_red_dark));
            leftIcon.setImageResource(R.drawable.icon_like_50_2);
        }else{
            likeText.setTextColor(App.getContext().getResources().getColor(R.color.hjs_list_and_comment_99));
            leftIcon.setImageResource(R.drawable.icon_like_50_1);
        }

        // A count below 1 hides the label but still sets its text, e.g. 0 gives a hidden "0".
        if(likeCount<1){
            likeText.setVisibility(View.GONE);
        }else{
            likeText.setVisibility(View.VISIBLE);
        }
        likeText.setText(""+likeCount);
    }

    /**
     * 信息表示点赞状态
     * @param isLiked
     * @param likeCount
     * @param leftIcon
     * @param likeText
     */
    public void isLike(Context context,boolean isLiked,int likeCount,final ImageView leftIcon,final TextView likeText){
        // Storing the context here also makes later setLike calls without a context use it for the
        // dialog.
        this.context=context;
        setLikeStatus(leftIcon,likeText,isLiked,likeCount);
    }

    public void isLike(LikeStateBean bean,final ImageView leftIcon,final TextView likeText){
        setLikeStatus(leftIcon,likeText,bean.isLiked(),bean.getLikeNum());
    }

    public void setLike(String id,String likeType){
        // Utils.isLogin may switch to the login panel; with no network, no login or an empty type,
        // nothing is sent and no dialog is shown.
        if (!NetWorkUtil.isNetworkAvailable() || !Utils.isLogin() ||TextUtils.isEmpty(likeType)) {
            return;
        }
        startCommentSupport(id,likeType);
    }

    public void setLike(Context context,String id,String likeType){
        if (!NetWorkUtil.isNetworkAvailable() || !Utils.isLogin() ||TextUtils.isEmpty(likeType)) {
            return;
        }
        this.context=context;
        startCommentSupport(id,likeType);
    }

    public void setLike(String id,String likeType,ImageView commentLikeIcon,TextView commentLikeCount){
        if (!NetWorkUtil.isNetworkAvailable() || !Utils.isLogin() ||TextUtils.isEmpty(likeType)) {
            return;
        }
        this.likeIcon=commentLikeIcon;
        this.likeText=commentLikeCount;
        startCommentSupport(id,likeType);
    }

    public void setLike(Context context,String id,String likeType,ImageView commentLikeIcon,TextView commentLikeCount){
        if (!NetWorkUtil.isNetworkAvailable() || !Utils.isLogin() ||TextUtils.isEmpty(likeType)) {
            return;
        }
        this.context=context;
        this.likeIcon=commentLikeIcon;
        this.likeText=commentLikeCount;
        startCommentSupport(id,likeType);
    }

    private void startCommentSupport(String id,String likeType) {

        // context may come from an earlier call, or be null if no call has set it yet.
        TitleBaseActivity.showLoadingDialog(context);
        SylaZaApi.startCommentSupport(id,likeType,this);
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {

        TitleBaseActivity.hideLoadingDialog(context);
        if (commonRequestResult != null && commonRequestResult.getJson() != null) {
            // The result's JSON must already be a LikeStateBean; any other type throws
            // ClassCastException here.
            LikeStateBean likeBean = (LikeStateBean) commonRequestResult.getJson();
            BusProvider.getInstance().post(likeBean);

            if(likeText!=null&&likeIcon!=null&&likeBean!=null){
                likeText.setText("" + likeBean.getLikeNum());
                // The liked state here is the string field compared with "1", while isLike(bean)
                // uses bean.isLiked().
                setLikeStatus(likeIcon, likeText, "1".equals(likeBean.getLiked()) , likeBean.getLikeNum());
            }
        }
        // Stored views are cleared after every response, so they are used for one response only.
        this.likeIcon=null;
        this.likeText=null;
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg) {
        // The server message is shown before the dialog is hidden; the stored views keep their
        // previous state.
        ToastUtil.toastShow(errorMsg);
        TitleBaseActivity.hideLoadingDialog(context);
        this.likeIcon=null;
        this.likeText=null;
    }


}
