/*
 * Builds the footer line of a post card and toggles its ad tag. The line starts with the post
 * time. It then adds the like count, comment count and read count, each only when non-zero, and a
 * 推荐 mark for recommended posts, all joined with STRING. loadData relies on countTV and adTV
 * having been found by init, which the BaseItem constructor runs first.
 */
package com.android.caidkj.hangjs.viewholder.item;

import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.sylaza.util.TextSetUtil;

/**
 * 发表话题样式
 */

public class BottomItem extends BaseItem {

    private TextView countTV;
    /**
     * May be missing from some layouts, so loadData checks it for null before use.
     */
    private View adTV;
    public static final String STRING = " · ";

    public BottomItem(View contentView) {
        super(contentView);
    }

    @Override
    public void init(View contentView) {
        countTV = (TextView) contentView.findViewById(R.id.ad_bottom_tv);
        adTV = contentView.findViewById(R.id.ad_tag_tv);
    }

    public void loadData(PostBean bean) {

        // A null bean leaves the views exactly as they were.
        if (bean != null) {
            // 发表时间。
            String bottomStr = bean.getTimeToShow();
            // Example: time T, 3 likes, 0 comments, not recommended gives T, STRING, then the
            // formatted like text; the zero comment count adds nothing.
            if (bean.getLikeNum() > 0) {
                bottomStr += STRING + String.format(App.getContext().getString(R.string.read_like), bean.getLikeNum());
            }

            if (bean.getCommentNum() > 0) {
                bottomStr += STRING + String.format(App.getContext().getString(R.string.comment_count), bean.getCommentNum());

            }

            UserBean userBean = bean.getUserByType();
            //只有认证用户才显示阅读量
            if (userBean != null && userBean.checkAuth(6) && bean.getReadNum() > 0) {
                bottomStr += STRING + String.format(App.getContext().getString(R.string.read_count), bean.getReadNum());
            }
            if (bean.isRecommend()) {
                bottomStr += STRING + "推荐";
            }
            TextSetUtil.setTextWithVisible(countTV, bottomStr);

            if (adTV != null) {
                adTV.setVisibility(bean.isAds() ? View.VISIBLE : View.GONE);
            }


        }
    }
}
