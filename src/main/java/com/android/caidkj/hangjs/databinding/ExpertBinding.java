/*
 * Binds an expert row: remarks, tag and popularity count in its own text views, and the avatar and
 * name through a UserDataBinding on the expert_layout child, whose click opens the user's profile.
 * initView must run before setData, and before setContext has any effect. Calling setNewExpert
 * before setData hides the count. The static setTag styles a tag view from a user's auth flags and
 * can be used on its own.
 */
package com.android.caidkj.hangjs.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.utils.UserUtil;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.TextSetUtil;

/**
 * 专家
 */
public class ExpertBinding {
    private TextView labelTV;// 备注
    private TextView tagTV;// 专家标签
    private TextView countTV;// 人气
    private UserDataBinding userDataBinding;
    private UserBean bean;
    /**
     * When true, setCount hides the popularity view instead of filling it through UserUtil.
     */
    private boolean newExpert=false;//是否隐藏人气

    public void initView(View view) {
        labelTV = (TextView) view.findViewById(R.id.expert_label_tv);
        tagTV = (TextView) view.findViewById(R.id.expert_tag_tv);
        countTV = (TextView) view.findViewById(R.id.expert_count_tv);

        userDataBinding = new UserDataBinding();
        userDataBinding.setContext(view.getContext());
        userDataBinding.bindingView(view.findViewById(R.id.expert_layout));
        userDataBinding.enableOnclickListener();
    }

    public void setContext(Context context) {
        if (userDataBinding != null)
            userDataBinding.setContext(context);
    }

    /**
     * A null bean is ignored and leaves the previous values in place.
     */
    public void setData(UserBean bean) {
        if (bean != null) {
            this.bean = bean;
            TextSetUtil.setTextWithVisible(labelTV, this.bean.getRemarks());
            setCount();
            userDataBinding.bindingData(bean);
        }
    }

    /**
     * 人气（答问）或者 答问数量
     */
    private void setCount() {
        if (newExpert){
            countTV.setVisibility(View.GONE);
        }else {
            UserUtil.setCounts(bean, countTV);
        }

        TextSetUtil.setTextWithVisible(tagTV, this.bean.getTag());
    }

    /**
     * 设置专家tag
     * @param bean
     * @param tagTV
     * @param big 内边距样式
     */
    public static void setTag(UserBean bean, TextView tagTV,boolean big) {
        if (tagTV == null) {
            return;
        }

        // Flags 14, 16 and 15 are checked in that order, so a user holding several gets the first
        // match. The outer test guarantees one of them matches, so drawable is never left at 0.
        if (bean.checkAuth(14) || bean.checkAuth(16) || bean.checkAuth(15)) {
            String tag = null;
            int drawable = 0;
            if (bean.checkAuth(14)) {
                tag = "认证答主";
                drawable = R.drawable.expert_qa;
            } else if (bean.checkAuth(16)) {
                tag = "认证作者";
                drawable = R.drawable.expert_qa;
            } else if (bean.checkAuth(15)) {
                tag = "认证机构";
                drawable = R.drawable.expert_tag;
            }

            TextSetUtil.setTextWithVisible(tagTV, tag);
            tagTV.setBackgroundResource(drawable);
            setPadding(tagTV,big);

        } else if (bean.checkAuth(1)) {
            tagTV.setBackgroundResource(R.drawable.expert_tag);
            TextSetUtil.setTextWithVisible(tagTV, bean.getTag());
            setPadding(tagTV,big);
        } else {
            // With no matching flag, the tag is plain gray 12sp text, and padding, background and
            // compound drawables are removed. This clears any badge styling the view had before.
            TextSetUtil.setTextWithVisible(tagTV, bean.getTag());
            tagTV.setPadding(0,0,0,0);
            tagTV.setTextSize(12);
            tagTV.setBackground(null);
            tagTV.setTextColor(tagTV.getContext().getResources().getColor(R.color.hjs_list_and_comment_99));
            tagTV.setCompoundDrawables(null,null,null,null);

        }
    }

    private static void setPadding(TextView tagTV,boolean big){
        // big gives the tighter padding: 6/2.5/7/2.5 dp (left/top/right/bottom), against 7/3/8/3
        // dp otherwise.
        if (big) {
            tagTV.setPadding(ScreenUtil.dp2px(6.0), ScreenUtil.dp2px(2.5), ScreenUtil.dp2px(7.0), ScreenUtil.dp2px(2.5));
        }else {
            tagTV.setPadding(ScreenUtil.dp2px(7.0), ScreenUtil.dp2px(3.0), ScreenUtil.dp2px(8.0), ScreenUtil.dp2px(3.0));

        }
    }

    public void setNewExpert(boolean newExpert) {
        this.newExpert = newExpert;
    }
}
