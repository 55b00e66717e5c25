/*
 * Shows an avatar, "name | time" and optionally a read count, for a PostBean, a XiaoxiListBean or
 * a UserReadCountBean. The post and read-count beans go through bindData. The XiaoxiListBean shows
 * the asker of its answer with a relative date and no read count. The avatar goes through a
 * UserIconBinding whose click opens that user's profile.
 */
package com.android.caidkj.hangjs.databinding;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.bean.UserReadCountBean;
import com.android.caidkj.hangjs.bean.XiaoxiListBean;
import com.android.caidkj.hangjs.utils.RelativeDateFormat;

/**
 * 头像+姓名+阅读量
 */
public class UserReadCountBinding extends BaseBinding {
    private UserIconBinding userIconBinding;

    public UserReadCountBinding(View view) {
        super(view);
    }

    private TextView nameTV, readCountTV;

    @Override
    public void initView(View view) {
        ImageView iconIV = (ImageView) view.findViewById(R.id.user_read_icon_iv);
        nameTV = (TextView) view.findViewById(R.id.user_read_name_tv);
        readCountTV = (TextView) view.findViewById(R.id.user_read_count_tv);

        userIconBinding = new UserIconBinding();
        // Only the icon is handed over; the name view is filled here, with the time appended.
        userIconBinding.setView(iconIV, null, null);
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof PostBean) {
            PostBean bean = (PostBean) obj;
            bindData(bean.getUserByType(), bean.getTimeToShow(), bean.getType(),bean.getReadNum());

        } else if (obj instanceof XiaoxiListBean) {
            // The count is hidden before the null checks, so a message without an answer or asker
            // hides it but leaves the name and avatar unchanged.
            readCountTV.setVisibility(View.GONE);
            XiaoxiListBean bean = (XiaoxiListBean) obj;
            if(bean.getAnswer()!=null&&bean.getAnswer().getTiwenUser()!=null)
            setUserInfoBean(bean.getAnswer().getTiwenUser(), RelativeDateFormat.format(bean.getAnswer().getDate()));
        }else if (obj instanceof UserReadCountBean) {
            UserReadCountBean bean = (UserReadCountBean) obj;
            bindData(bean.getUserBean(), bean.getTime(), bean.getPostType(),bean.getReadNum());
        }
    }

    private void bindData(UserBean userByType, String timeToShow, int type, int readNum) {
        setUserInfoBean(userByType, timeToShow);
        // The read count shows only when the user has auth flag 6, and it is formatted with the
        // read_count_1 string resource.
        if (userByType.checkAuth(6)) {
            readCountTV.setVisibility(View.VISIBLE);
            readCountTV.setText(String.format(App.getContext().getString(R.string.read_count_1),readNum));
        } else {
            readCountTV.setVisibility(View.GONE);
        }
    }

    private void setUserInfoBean(UserBean userBean, String time) {
        String name= userBean.getName();
        // Gossip users get the "匿名：" prefix before their name.
        if(userBean.isGossip()){
            name="匿名："+name;
        }
        // The combined text is parsed as HTML, so markup in the name or time is rendered rather
        // than shown literally.
        nameTV.setText(Html.fromHtml(name + " | " + time));
        userIconBinding.setData(userBean);
    }
}
