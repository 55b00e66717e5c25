/*
 * Builds a header with a row of topic cards from a list of posts, plus a "more" action. Each post
 * that carries a SpecialBean becomes one inflated card. The card shows title, content, image and a
 * counts line, and opens that post's detail when tapped. The card row is filled only once per view
 * instance. The "more" listener is set again on every non-null call.
 */
package com.android.caidkj.hangjs.ui.postheadview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.SpecialBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.ui.TagMoreLayout;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;

import java.util.List;

/**
 * 专题，话题头部View
 */

public class SpecialView extends RelativeLayout {
    /**
     * Holds the inflated cards; its child count decides whether setData still needs to build them.
     */
    LinearLayout specialLayout;
    TagMoreLayout tagMoreLayout;

    public SpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpecialView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_circle_topic_head, this);
        tagMoreLayout = (TagMoreLayout) findViewById(R.id.tag_more_layout);
        // The tag layout is given the value 8 through setLine before any data arrives.
        tagMoreLayout.setLine(8);
        specialLayout = (LinearLayout) findViewById(R.id.special_layout);
    }


    /**
     * A null list leaves the view untouched, and the "more" listener is not set either.
     */
    public void setData(final List<PostBean> list) {
        if (list != null) {

            // Cards are built only while the row is empty, so later calls keep the first list's
            // cards even if the list differs.
            if (specialLayout.getChildCount() < 1) {
                for (int i = 0; i < list.size(); i++) {
                    final PostBean postBean = list.get(i);
                    SpecialBean specialBean = postBean.getSpecialBean();
                    // Posts without a SpecialBean add no card. The margin check below still uses
                    // the list index, so if the final entry is skipped, the last card added keeps
                    // its right margin.
                    if (specialBean == null) continue;

                    // Inflated with no parent, so the layout params come from the addView call
                    // below.
                    View specialView = LayoutInflater.from(getContext()).inflate(R.layout.item_special_horizontal, null);
                    specialView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Captures this iteration's post, so each card opens its own post by
                            // id.
                            PanelForm.startPostDetailActivity(postBean.getId(), true);
                        }
                    });

                    ImageView specialIV = (ImageView) specialView.findViewById(R.id.special_icon);
                    TextView titleTV = (TextView) specialView.findViewById(R.id.title_tv);
                    TextView contentTV = (TextView) specialView.findViewById(R.id.content_tv);
                    TextView countTV = (TextView) specialView.findViewById(R.id.count_tv);
                    titleTV.setText(specialBean.getTitle());
                    contentTV.setText(specialBean.getContent());
                    ImageUtils.loadBitMap(specialBean.getImg(), specialIV);
                    // Builds the counts line from whichever parts are positive. For example,
                    // articleNum 12 and cnum 3400 gives "观点12 · 总阅读 3400". With cnum 3400 alone it
                    // gives "总阅读 3400". With neither, the text is set to null.
                    String cnum=null;
                    if(specialBean.getArticleNum()>0){
                        cnum="观点"+specialBean.getArticleNum();
                    }
                    if(specialBean.getCnum()>0){
                        cnum = cnum == null ? "" : cnum + " · ";
                        cnum+="总阅读 "+specialBean.getCnum();
                    }
                    countTV.setText(cnum);

                    // Every entry but the list's last gets a full-width param with a 20dp right
                    // margin between cards.
                    if (i < list.size() - 1) {
                        LinearLayout.LayoutParams liLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        liLp.rightMargin = ScreenUtil.dp2px(20);
                        specialLayout.addView(specialView, liLp);
                    } else {
                        specialLayout.addView(specialView);
                    }
                }
            }

            // Set on each non-null call; tapping switches to panel 69 with flag_fragment_type 30
            // in the bundle.
            tagMoreLayout.enableMore(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag_fragment_type", 30);
                    PanelManager.getInstance().switchPanel(69, bundle, null);
                }
            });

        }

    }
}
