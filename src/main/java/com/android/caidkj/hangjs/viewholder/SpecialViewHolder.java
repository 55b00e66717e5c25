/*
 * Renders a special-topic card from a PostBean: an image sized to the usable screen width, a
 * title, content, a count line and an optional top section. Tapping the card opens the post detail
 * through PanelForm, and the more label opens the special list. Views are looked up once in the
 * constructor and filled on each setData call.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.SpecialBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.TextSetUtil;

public class SpecialViewHolder extends BaseViewHolder {
    public View topLayout;
    private TextView titleTV, contentTV, countTV;
    public ImageView homeSpeciaImg;
    public View line;
    PostBean bean;

    public SpecialViewHolder(LayoutInflater layoutInflater, ViewGroup parent, Activity activity) {
        super(R.layout.hjs_home_special_list_item, layoutInflater, parent, activity);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanelForm.startPostDetailActivity(bean.getId(), true);
            }
        });
        titleTV = (TextView) itemView.findViewById(R.id.title_tv);
        // content_tv is resolved from the library's R class, not the app's.
        contentTV = (TextView) itemView.findViewById(com.sylaza.R.id.content_tv);
        countTV = (TextView) itemView.findViewById(R.id.count_tv);
        TextView moreTV = (TextView) itemView.findViewById(R.id.more_tv);
        homeSpeciaImg = (ImageView) itemView.findViewById(R.id.home_special_img);
        topLayout = itemView.findViewById(R.id.top_layout);
        moreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanelForm.startSpeclalList();
            }
        });
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof PostBean) {
            bean = ((PostBean) obj);
            SpecialBean specialBean = bean.getSpecialBean();
            // The top section shows only when special data exists and asks for it. It is set on
            // every bind so that a reused card does not keep the previous state.
            topLayout.setVisibility(specialBean != null && specialBean.isShowTop() ? View.VISIBLE : View.GONE);
            if (specialBean != null) {
                // The width is the screen width minus twice the main_left_right margin minus 28dp.
                // For example, a 1080px screen with a 48px margin, and 28dp at 84px, gives 1080 -
                // 96 - 84 = 900px.
                float width = ScreenUtil.getScreenWidth() - itemView.getContext().getResources()
                        .getDimension(R.dimen.main_left_right) * 2 - ScreenUtil.dp2px(28);
                ImageUtils.loadBitMapWithOutWidth(specialBean.getImg(), (ImageView) homeSpeciaImg,
                        (int) width);
                TextSetUtil.setText(titleTV, specialBean.getTitle());
                TextSetUtil.setText(contentTV, specialBean.getContent());
                countTV.setText("观点" + specialBean.getArticleNum() + " · 总阅读" + specialBean
                        .getCnum());
            }
        }
    }
}
