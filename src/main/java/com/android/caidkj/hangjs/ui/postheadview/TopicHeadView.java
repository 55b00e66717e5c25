/*
 * Fills the header of a topic detail page. It takes a PostBean, keeps it, and binds its
 * SpecialBean to the head image, title, intro and vote view. The kept post also supplies a
 * related-articles list, which shows or hides the article section.
 */
package com.android.caidkj.hangjs.ui.postheadview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.SpecialBean;
import com.android.caidkj.hangjs.ui.RelatedArticlesView;
import com.android.caidkj.hangjs.ui.VoteView;
import com.android.caidkj.hangjs.utils.CustomGlide;

import java.util.List;

/**
 * 专题头部view
 */
public class TopicHeadView extends BaseHeadView {
    /**
     * Stored by setData(Object) and read by setData(SpecialBean) for the recommended topics, so it
     * must be set first.
     */
    PostBean bean;
    // 头图
    public ImageView topImg;
    // 标题
    private TextView title;
    // 简介
    private TextView content;

    public VoteView voteView;
    private View articleLayout;
    private RelatedArticlesView relatedArticlesView;

    public TopicHeadView(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.hjs_special_details_head_layout, this);
        topImg = (ImageView) findViewById(R.id.head_img);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        voteView = (VoteView) findViewById(R.id.vote_view);
        articleLayout=  findViewById(R.id.article_layout);
        relatedArticlesView = (RelatedArticlesView) findViewById(R.id.related_view);
        // The related list's title is fixed here, once, at construction.
        relatedArticlesView.setTitle(R.string.related_article);
    }



    /**
     * Precondition: bean must already hold the post, because its recommend topics are read here. A
     * null SpecialBean changes nothing.
     */
    public void setData(SpecialBean zhuantisBean) {
        if (zhuantisBean != null) {
            CustomGlide.setUrlGlide(topImg, zhuantisBean.getImg());
            title.setText(zhuantisBean.getTitle());
            // The intro is always shown with the "编辑导读：" prefix.
            content.setText("编辑导读："+zhuantisBean.getContent());
            voteView.setData(zhuantisBean.getVote());

            List<PostBean> beanList = bean.getRecommendTopics();
            // The section shows only for a non-null list with at least one post; otherwise it is
            // removed from layout with GONE.
            if(beanList != null && beanList.size() >= 1){
                articleLayout.setVisibility(View.VISIBLE);
                relatedArticlesView.setData(beanList);
            }
            else{
                articleLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setData(Object v){

        // Anything other than a PostBean, including null, is ignored and the previous bean stays.
        if(v instanceof PostBean){
            bean = (PostBean) v;
            setData(bean.getSpecialBean());
        }
    }
}
