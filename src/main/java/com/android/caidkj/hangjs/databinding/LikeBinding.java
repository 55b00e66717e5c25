/*
 * Binds a like button: an icon and a count taken from a LikeStateBean, plus a click handler. For a
 * logged-in user, the click sends a like request for sourceId and likeType and redraws from the
 * state the server returns. The caller must set sourceId, likeType and the activity, which the
 * loading dialog uses, before a click. type selects the icon size and acts as an index into the
 * icon arrays.
 */
package com.android.caidkj.hangjs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.LikeStateBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;

public class LikeBinding extends BaseBinding{
    /**
     * Values for type; each is one more than its index in likedIcon and unlikeIcon.
     */
    public static final int LIST = 1;
    public static final int BOTTOM_COMMENT = 2;

    public LikeBinding(View view) {
        super(view);
    }

    private View likeLayout;
    private TextView likeCount;
    private ImageView likeIcon;
    private String sourceId;
    private  String likeType;
    private int type = LIST;

    /**
     * Indexed by type - 1: LIST (1) picks the 40 icons and BOTTOM_COMMENT (2) picks the 60 icons.
     */
    private static final int[] likedIcon={R.drawable.icon_liked_40,R.drawable.icon_liked_60};
    private static final int[] unlikeIcon={R.drawable.icon_like_40,R.drawable.icon_like_60};

    public void setLikeLayout(View likeLayout) {
        this.likeLayout = likeLayout;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * This also resets the unliked text color, so setUnlikeTextColor must be called after setType
     * for a custom color to last.
     */
    public void setType(int type) {
        this.type = type;

        setUnlikeTextColor(R.color.hjs_title_and_input_33);
    }

    @Override
    public void initView(View view) {
        likeLayout = view.findViewById(R.id.like_layout);
        likeIcon = (ImageView) view.findViewById(R.id.like_icon);
        likeCount = (TextView) view.findViewById(R.id.like_count_tv);

        // The listener is attached only if the layout exists. Calling setLikeLayout later changes
        // the field but does not move this listener.
        if (likeLayout!=null){
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isGotoLogin returns true, no request is sent.
                    if(!LoginUtil.isGotoLogin()) {
                        TitleBaseActivity.showLoadingDialog(activity);
                        // The dialog is hidden on both success and error. A result whose payload
                        // is not a LikeStateBean leaves the icon as it was.
                        SylaZaApi.startCommentSupport(sourceId,likeType,new ICommonRequestHandler() {
                            @Override
                            public void onRequestSuccess(CommonRequestResult result) {
                                TitleBaseActivity.hideLoadingDialog(activity);
                                if (result.getJson() instanceof LikeStateBean) {
                                    isLike((LikeStateBean) result.getJson(), likeIcon, likeCount);
                                }
                            }

                            @Override
                            public void onRequestError(int error, String message) {
                                TitleBaseActivity.hideLoadingDialog(activity);
                                ToastUtil.toastShow(message);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof LikeStateBean) {
            isLike((LikeStateBean) obj, likeIcon, likeCount);
        }
    }

    private void isLike(LikeStateBean likeStateBean, ImageView likeIcon, TextView likeCount) {
        setLikeStatus(likeIcon, likeCount, likeStateBean.isLiked(), likeStateBean.getLikeNum());
    }

    int likedTextColor= R.color.cube_holo_red_dark;
    private int unlikeTextColor=R.color.hjs_list_and_comment_99;

    public void setUnlikeTextColor(int unlikeTextColor){
        this.unlikeTextColor=unlikeTextColor;
    }

    private void setLikeStatus(ImageView likeIcon, TextView likeCount, boolean isLike, int num) {
        if (isLike) {
            likeCount.setTextColor(App.getContext().getResources().getColor(likedTextColor));
            // A type outside 1..2 keeps the current image; only the text color changes.
            if (type>0&&type-1<likedIcon.length) {
                likeIcon.setImageResource(likedIcon[type-1]);
            }
        } else {
            likeCount.setTextColor(App.getContext().getResources().getColor(unlikeTextColor));
            if (type>0&&type-1<unlikeIcon.length) {
                likeIcon.setImageResource(unlikeIcon[type-1]);
            }
        }
        String snum = String.valueOf(num);

        // Both branches hide the count when it is below 1: 0 is hidden and 3 shows "3". Any other
        // type leaves visibility as it was, and the text is set in every case.
        if (type == LIST) {
            if (num < 1) {
                likeCount.setVisibility(View.GONE);
            } else {
                likeCount.setVisibility(View.VISIBLE);
            }
        } else if (type == BOTTOM_COMMENT) {
            if (num > 0) {
                likeCount.setVisibility(View.VISIBLE);
            } else {
                likeCount.setVisibility(View.GONE);
            }
        }
        likeCount.setText(snum);
    }

}
