/*
 * Lists posts under a TagMoreLayout header, one RelatedPostView per post, with only rows after the
 * first showing their divider. Posts come either as a plain list or from a SpecialBean's article
 * list, and the view makes itself visible once rows are added.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.SpecialBean;

import java.util.List;

public class RelatedArticlesView extends RelativeLayout {

    public RelatedArticlesView(Context context) {
        super(context);
        initView();
    }

    public RelatedArticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    TagMoreLayout tagMoreLayout;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_related_recommendation, this);
        tagMoreLayout = (TagMoreLayout) findViewById(R.id.tag_more_layout);
    }

    public void setTitle(int res) {
        tagMoreLayout.setTitle(res);
    }

    public void setData(List<PostBean> data) {
        // A null or empty list returns early, leaving both the existing rows and the current
        // visibility untouched.
        if (data == null || data.size() < 1) {
            return;
        }
        if (tagMoreLayout != null) {
            // Old rows are cleared first, so repeated calls replace the list rather than adding to
            // it.
            tagMoreLayout.removeAllContentView();
        }
        setVisibility(View.VISIBLE);
        for (int i = 0; i < data.size(); i++) {
            PostBean bean = data.get(i);
            RelatedPostView relatedArticleView = new RelatedPostView(getContext());
            // Hiding the first row's line means that, for example with three posts, only rows 1
            // and 2 show a divider.
            if (i == 0) {
                relatedArticleView.setLineVisibility(View.GONE);
            }
            relatedArticleView.setData(bean);
            tagMoreLayout.addContentLayout(relatedArticleView);
        }
    }

    public void setData(SpecialBean bean) {
        // Unlike the list overload, this path does not remove existing rows. A missing or empty
        // article list hides the whole view.
        if (bean != null && bean.getArticleList() != null && bean.getArticleList().size() >= 1) {

            int listSize = bean.getArticleList().size();
            setVisibility(View.VISIBLE);
            for (int i = 0; i < listSize; i++) {
                // Each element is cast to PostBean, so the article list must hold only PostBean
                // entries or a ClassCastException is thrown.
                PostBean data = (PostBean) bean.getArticleList().get(i);
                RelatedPostView relatedArticleView = new RelatedPostView(getContext());
                if(i == 0){
                    relatedArticleView.setLineVisibility(View.GONE);
                }
                relatedArticleView.setData(data);
                tagMoreLayout.addContentLayout(relatedArticleView);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
