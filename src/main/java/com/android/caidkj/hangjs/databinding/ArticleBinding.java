/*
 * Shows a shared article or link as a gray card under a list item. The source is picked from a
 * PostBean's type, or from whichever bean a PostWidgetBean carries. initView, run from the base
 * constructor, finds the card views and hides the card. setData then routes to loadArticle or
 * loadLink, which fill the views, reveal the card and attach a click that opens the post detail
 * screen or a web page. Cases with nothing to show hide the card again.
 */
package com.android.caidkj.hangjs.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.ArticlesBean;
import com.android.caidkj.hangjs.bean.LinkBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.PostWidgetBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.sylaza.util.ImageUtils;

/**
 * 分享出来的文章或链接,显示在Item下面
 */
public class ArticleBinding extends BaseBinding {
    public ArticleBinding(View view) {
        super(view);
    }

    private ImageView articleIcon;
    private TextView titleTV, contentTV;
    private LinearLayout layout;


    @Override
    public void initView(View view) {
        layout = (LinearLayout) view.findViewById(R.id.hjs_article_layout);
        articleIcon = (ImageView) view.findViewById(R.id.home_my_subscribe_product_image);
        titleTV = (TextView) view.findViewById(R.id.gray_title_tv);
        contentTV = (TextView) view.findViewById(R.id.gray_content_tv);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof PostBean) {
            PostBean bean = (PostBean) obj;
            // Type 2 uses the attached article when there is one. Otherwise it falls through to
            // case 6 and is shown as a link, so a type-2 post without an article still shows its
            // link info. Every other type hides the card.
            switch (bean.getType()) {
                case 2:
                    if (bean.getTwitter() != null && bean.getTwitter().getArticle() != null) {
                        loadArticle(bean.getTwitter().getArticle());
                        return;
                    }
                    // 没有文章时按链接显示
                case 6:
                    // A null link leaves the card as it was, which on a fresh binding is hidden by
                    // initView.
                    loadLink(bean.getLinkInfo());
                    return;
            }
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        } else if (obj instanceof PostWidgetBean) {
            PostWidgetBean widgetBean = (PostWidgetBean) obj;
            if (widgetBean.getArticlesBean() != null) {
                loadArticle(widgetBean.getArticlesBean());
            } else if (widgetBean.getLinkBean() != null) {
                loadLink(widgetBean.getLinkBean());
            } else {
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 加载链接
     *
     */
    private void loadLink(final LinkBean linkBean) {
        // A link shows a title of up to two lines, a one-line short link and the image. Clicking
        // opens the full link in the web screen.
        if (linkBean != null) {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setMaxLines(2);
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setMaxLines(1);
            articleIcon.setVisibility(View.VISIBLE);

            titleTV.setText(linkBean.getTitle());
            contentTV.setText(linkBean.getShortLink());

            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }

            ImageUtils.loadBitMap(linkBean.getImg(),articleIcon);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanelForm.startWebActivity(null, linkBean.getFullLink(), null, true);

                }
            });
        }
    }

    /**
     * 加载文章
     *
     */
    private void loadArticle(final ArticlesBean articlesBean) {
        // An article needs both a title and an id. The title is the only text shown and the id is
        // what the click opens, so either being empty hides the card.
        if (articlesBean == null || TextUtils.isEmpty(articlesBean.getTitle()) || TextUtils.isEmpty(articlesBean.getId())) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            return;
        }

        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        if (titleTV != null) {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(articlesBean.getTitle());
            // An article allows three title lines, one more than a link, and the content line
            // below is hidden instead.
            titleTV.setMaxLines(3);
        }
        if (contentTV != null) {
            contentTV.setVisibility(View.GONE);
        }

        ImageUtils.loadBitMap(articlesBean.getPreviewImg(), articleIcon);

        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanelForm.startPostDetailActivity(articlesBean.getId());
                }
            });
        }
    }
}
