package com.android.caidkj.hangjs.mvp.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.activity.community.DetailsActivity;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.DocPostBean;
import com.android.caidkj.hangjs.bean.LinkBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.VideoBean;
import com.android.caidkj.hangjs.databinding.ArticleBinding;
import com.android.caidkj.hangjs.viewholder.item.BottomItem;
import com.android.caidkj.hangjs.viewholder.item.PostTopItem;
import com.android.caidkj.hangjs.views.CommentFlowLayout;
import com.sylaza.R;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;

public class PostViewHolderV {

    private PostTopItem postTopItem;
    private BottomItem bottomItem;
    private BaseViewHolder viewHolder;
    private TextView contentTV;

    private TextView docTitleTV;
    private ImageView videoCover, icon;

    private TextView linkTV;
    private CommentFlowLayout commentTextLayout;
    private View rootView;
    private ArticleBinding articleBinding;
    private View topSpaceView;

    public PostViewHolderV(BaseViewHolder viewHolder, View rootView) {
        this.viewHolder = viewHolder;
        this.rootView = rootView;

        bindView();
    }

    private void bindView() {
        postTopItem = new PostTopItem(rootView);
        bottomItem = new BottomItem(rootView);

        contentTV = (TextView) rootView.findViewById(R.id.content_tv);
        topSpaceView = rootView.findViewById(com.android.caidkj.hangjs.R.id.post_top_space);
    }

    public void setEnableTypeTip(boolean enableTypeTip) {
        postTopItem.setAddTypeTip(enableTypeTip);
    }

    public void setShowNicknameTip(boolean showNicknameTip) {
        postTopItem.setShowNicknameTip(showNicknameTip);
    }

    public void setData(PostBean postBean) {
        if (postBean == null) {
            return;
        }

        if (viewHolder.getAdapterPosition() == 1 && viewHolder.mActivity instanceof DetailsActivity) {
            topSpaceView.setVisibility(View.VISIBLE);
        } else {
            topSpaceView.setVisibility(postBean.isShowTopSpace() ? View.VISIBLE : View.GONE);
        }

        postTopItem.loadData(postBean);
        bottomItem.loadData(postBean);
        TextSetUtil.setTextWithVisible(contentTV, postBean.getContent());

        loadComment(postBean);
    }

    public void loadVideo(VideoBean videoBean) {
        if (videoCover == null) {
            videoCover = (ImageView) rootView.findViewById(com.sylaza.base.R.id.image_view);
        }

        if(videoCover != null){
            ImageUtils.loadBitMap(videoBean.getPreviewImg(), videoCover);
        }
    }

    public void loadOldArticle(PostBean postBean) {
        if (postBean == null) {
            return;
        }

        if (articleBinding == null) {
            articleBinding = new ArticleBinding(rootView);
        }

        articleBinding.setData(postBean);
    }

    public void loadDocLinkInfo(PostBean postBean) {
        if (postBean == null) {
            return;
        }

        if (icon == null) {
            icon = (ImageView) rootView.findViewById(com.android.caidkj.hangjs.R.id.icon);
        }

        if (docTitleTV == null) {
            docTitleTV = (TextView) rootView.findViewById(com.android.caidkj.hangjs.R.id.doc_title_tv);
        }

        // type 7: document post
        if (postBean.getType() == 7 && postBean.getDocPostBean() != null) {
            if (icon != null) {
                String logo = null;

                if (postBean.getDocPostBean() != null) {
                    logo = postBean.getDocPostBean().getLogo();
                }

                if (TextUtils.isEmpty(logo)) {
                    icon.setVisibility(View.GONE);
                } else {
                    ImageUtils.loadBitMap(logo, icon);
                    icon.setVisibility(View.VISIBLE);
                }
            }

            DocPostBean docPostBean = postBean.getDocPostBean();
            TextSetUtil.setTextWithVisible(docTitleTV, docPostBean.getFileName());

            return;
        }

        // type 6: link post
        if (postBean.getType() == 6 && postBean.getLinkInfo() != null) {
            LinkBean linkBean = postBean.getLinkInfo();

            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(linkBean.getImg())) {
                if (icon != null) {
                    icon.setImageResource(com.android.caidkj.hangjs.R.drawable.icon_link);
                }
            }else{
                ImageUtils.loadBitMap(linkBean.getImg(), icon);
            }
            
            TextSetUtil.setTextWithVisible(docTitleTV, linkBean.getTitle());
        }
    }

    public void loadComment(PostBean bean) {
        if (bean == null || (!bean.isEnablePreComment() && commentTextLayout == null)) {
            return;
        }

        if (commentTextLayout == null) {
            ViewStub viewStub = (ViewStub) rootView.findViewById(com.android.caidkj.hangjs.R.id.view_stub_comment);
            viewStub.inflate();

            commentTextLayout = (CommentFlowLayout) rootView.findViewById(com.android.caidkj.hangjs.R.id.comment_layout);
        }

        if (commentTextLayout != null) {
            commentTextLayout.setVisibility(bean.isEnablePreComment() ? View.VISIBLE : View.GONE);

            if (bean.isEnablePreComment()) {
                commentTextLayout.setDate(bean);
            }
        }
    }


}
