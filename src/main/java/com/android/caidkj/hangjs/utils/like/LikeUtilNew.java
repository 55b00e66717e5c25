/*
 * Sends like requests through one shared static handler and leaves the UI update to event-bus
 * subscribers. like posts type and pid to the V2_ZAN endpoint unless LoginUtil.isGotoLogin returns
 * true. The Context overload first shows a loading dialog if the context is a TitleBaseActivity.
 * The handler hides that dialog on success or error and posts the returned LikeStateBean on the
 * bus. updateLike copies such a bean's state into a matching list item, and setLike draws a state
 * on an icon and label.
 */
package com.android.caidkj.hangjs.utils.like;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CommonBaseBean;
import com.android.caidkj.hangjs.bean.LikeStateBean;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点赞的工具类,点赞的全局通用处理
 */
public class LikeUtilNew{






    /**
     * Holds the activity from the last like(context, ...) call. It is used to hide the loading
     * dialog and is cleared once the response arrives.
     */
    private static TitleBaseActivity activity;

    /**
     * All like calls share this handler, and activity is one static field, so overlapping requests
     * from different activities share it and the first response clears it.
     */
    private static ICommonRequestHandler likeHandler = new ICommonRequestHandler() {

        @Override
        public void onRequestSuccess(CommonRequestResult commonRequestResult) {
            TitleBaseActivity.hideLoadingDialog(activity);
            activity = null;
            if (commonRequestResult != null && commonRequestResult.getJson() != null) {
                LikeStateBean likeBean = (LikeStateBean) commonRequestResult.getJson();
                //将点赞的空间的id和内容创建post到eventbus,不好的地方
                BusProvider.getInstance().post(likeBean);

            }

        }

        @Override
        public void onRequestError(int errorCode, String errorMsg) {
            TitleBaseActivity.hideLoadingDialog(activity);
            activity = null;
        }
    };


    public static void like(String id,String type) {
        if (!LoginUtil.isGotoLogin()) {
            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("type", type);
            parameterMap.put("pid", id);
            // The item id is sent as pid, along with type.
            VolleyImpl.startVolley(RequestApiInfo.V2_ZAN, parameterMap, likeHandler);
        }
    }

    public static void like(Context context,String id,String type) {
        // A context that is not a TitleBaseActivity still sends the request but shows no dialog.
        if (context instanceof TitleBaseActivity) {
            activity = (TitleBaseActivity) context;
            TitleBaseActivity.showLoadingDialog(activity);
        }
       like(id, type);
    }

    /**
     * 根据likeBean的id更新列表中对应条目的点赞状态
     * @param likeBean
     * @param adapter
     */
    public static void updateLike(LikeStateBean likeBean,HaiBaseListAdapter adapter){
        if(likeBean == null){
            return;
        }
        List dataList = adapter.getDataList();
        // Stops at the first CommonBaseBean whose like id matches, so later duplicates keep their
        // old state; with no match the adapter is left untouched and not notified.
        for (int i = 0; i <dataList.size() ; i++) {
            if(dataList.get(i) instanceof CommonBaseBean){
                CommonBaseBean bean= (CommonBaseBean) dataList.get(i);
                if(likeBean.getId().equals(bean.getCLikeId())){
                    bean.setCLiked(likeBean.getLiked());
                    bean.setCLikedCount(likeBean.getLikeNum());
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public static void setLike(ImageView leftIcon, TextView likeText, boolean isLiked, int likeCount){
        if(isLiked){
            likeText.setTextColor(App.getContext().getResources().getColor(R.color.cube_holo_red_dark));
            leftIcon.setImageResource(R.drawable.icon_like_50_2);
        }else{
            likeText.setTextColor(App.getContext().getResources().getColor(R.color.hjs_list_and_comment_99));
            leftIcon.setImageResource(R.drawable.icon_like_50_1);
        }
        // Only a count of exactly 0 hides the label, so negative counts stay visible; LikeUtil
        // hides any count below 1.
        if(likeCount == 0){
            likeText.setVisibility(View.GONE);
        }else{
            likeText.setVisibility(View.VISIBLE);
        }
        likeText.setText(""+likeCount);
    }

}
