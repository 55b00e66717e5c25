/*
 * Shows one post's detail screen as a single recycler list. The first load after creation or a
 * refresh fetches the post detail, and later loads fetch comment pages. getCommentList turns the
 * post response into an ordered row list (title, read count, type-specific body, pay, share,
 * author, ad, comment count and comments). getItemType maps each row to a view type, and
 * getItemViewHolderByType builds the holders it handles itself. A bottom comment bar and an Otto
 * observer share the adapter's data list, so replies and reply deletions posted on the bus are
 * applied to the matching comment rows in place. Type-5 posts get a topic header and no bottom
 * bar; a type-7 post with one document swaps the bar for download, read-online and share buttons
 * whose payment callbacks update the price labels.
 */
package com.android.caidkj.hangjs.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.BaseRecyclerViewActivity;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.bean.ArticlePayBean;
import com.android.caidkj.hangjs.bean.ArticlesBean;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.bean.CommentCountBean;
import com.android.caidkj.hangjs.bean.CommentListBean;
import com.android.caidkj.hangjs.bean.CustomHeightBean;
import com.android.caidkj.hangjs.bean.DelCommentBean;
import com.android.caidkj.hangjs.bean.DocDetailHeadBean;
import com.android.caidkj.hangjs.bean.DocInfoBean;
import com.android.caidkj.hangjs.bean.DocPostBean;
import com.android.caidkj.hangjs.bean.DocShareBean;
import com.android.caidkj.hangjs.bean.DocViewHolderData;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.bean.LinkDetailBean;
import com.android.caidkj.hangjs.bean.OneCommentBean;
import com.android.caidkj.hangjs.bean.PayInfoBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.PostDetailExpertBean;
import com.android.caidkj.hangjs.bean.PostDocCountBean;
import com.android.caidkj.hangjs.bean.PostDocPreviewBean;
import com.android.caidkj.hangjs.bean.PostTitleBean;
import com.android.caidkj.hangjs.bean.PostWidgetBean;
import com.android.caidkj.hangjs.bean.QABean;
import com.android.caidkj.hangjs.bean.QAHeadBean;
import com.android.caidkj.hangjs.bean.QuickSharePostBean;
import com.android.caidkj.hangjs.bean.ShareBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.bean.UserReadCountBean;
import com.android.caidkj.hangjs.bean.VideoBean;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.dialog.CommentClickDialog;
import com.android.caidkj.hangjs.dialog.InputEmailDialog;
import com.android.caidkj.hangjs.dialog.ShareDialog;
import com.android.caidkj.hangjs.event.ui.CommentChangeEventNew;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanAddReplyEvent;
import com.android.caidkj.hangjs.mvp.presenter.PayDialogP;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.PostResponse;
import com.android.caidkj.hangjs.ui.BottomCommentViewNew;
import com.android.caidkj.hangjs.ui.CommentDetailLayout;
import com.android.caidkj.hangjs.ui.postheadview.BaseHeadView;
import com.android.caidkj.hangjs.ui.postheadview.TopicHeadView;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.ShareItemUtil;
import com.android.caidkj.hangjs.utils.SoftInputUtil;
import com.android.caidkj.hangjs.utils.UtilKt;
import com.android.caidkj.hangjs.viewholder.CommentViewHolder;
import com.android.caidkj.hangjs.viewholder.DocDetailViewHolder;
import com.android.caidkj.hangjs.viewholder.ImageViewHolder;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;
import com.sylaza.util.BaseActivityManager;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ScreenUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostDetailsActivity extends BaseRecyclerViewActivity {
    /**
     * Separate bus subscriber that edits comment rows when replies are added or deleted; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    private ReCommentObserver observer = new ReCommentObserver();
    /**
     * True means the next getRequestApiInfo call returns the post detail API; that call flips it
     * to false, and onRefresh sets it back.
     */
    protected boolean isFirst = true;
    protected BottomCommentViewNew bottomCommentView;
    boolean isRegister = false;
    /**
     * The post from the latest detail response, null until the first detail load succeeds;
     * onClickTopRight, the share button and setBottomTextView all read it.
     */
    protected PostBean bean;
    /**
     * Set when a type-7 post has exactly one document; it drops the title, read count, quick-share
     * and comment rows, moves the author row to index 1 and replaces the bottom bar.
     */
    boolean isNewDoc = false;
    public ShareDialog dialog;
    private ShareDialog shareDialog;
    DialogPlus dialogPlus;
    TextView downloadTV;
    TextView onlineTV;
    PayDialogP payDialogP;
    /**
     * Email from the last successful download payment, handed to the email dialog on later
     * download taps.
     */
    private String emailTip;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout id, post id and the jump-to-comments flag are read from the intent before
        // super.onCreate, so they already hold their values while the base class sets up;
        // getSourceId later gives this id to the bottom comment bar.
        layoutId = R.layout.base_title_activity_titlebar;
        id = getActivity().getIntent().getStringExtra("id");
        gotoBottom = getActivity().getIntent().getBooleanExtra("goto_bottom", false);
        super.onCreate(savedInstanceState);
        // Without MainActivity in the activity registry the screen finishes right after base
        // setup, and the bar, like handling and bus registration are skipped; isRegister then
        // stays false so onDestroy does not unregister an observer Otto never saw, which Otto
        // rejects with an exception.
        if (BaseActivityManager.hashActivity.get(MainActivity.class.getSimpleName()) == null) {
            finish();
        } else {
            initBottomCommentView();
            enableLikeEvent(getLikeType());
            isRegister = true;
            BusProvider.register(observer);
            presenter.mView.rootLinearLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
            enableUMShare = true;
        }
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegister) {
            BusProvider.unregister(observer);
        }
        if (bottomCommentView != null) {
            bottomCommentView.destroy();
        }
        JCVideoPlayer.backPress();
    }


    @Override
    public int getPanelID() {
        return 62;
    }

    @Override
    public Map<String, String> getLoadMoreMap(Map map, int type) {
        // A null base map is passed through as null; otherwise a tid key is renamed to twitterId
        // and a missing type is filled with the comment type, "8" here.
        Map<String, String> result = super.getLoadMoreMap(map, type);
        if (result == null) {
            return null;
        }
        if (isChangeId(result, "tid")) {

        }
        if (result.get("type") == null) {
            result.put("type", getCommentType());
        }
        return result;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.comment_empty_view;
    }

    @Override
    public void onRefresh(Boolean isRefresh) {
        // Resetting isFirst makes a refresh reload the post detail first instead of only asking
        // for comments.
        isFirst = true;
        super.onRefresh(isRefresh);
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        // After creation or a refresh the first call returns getDetailApi(); every later call
        // returns COMMENT_LIST until onRefresh resets the flag.
        if (isFirst) {
            isFirst = false;
            return getDetailApi();
        }
        return RequestApiInfo.COMMENT_LIST;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isLoadMore) {
        // A comment page arrives as CommentListBean and yields only its comments; any other
        // payload goes to getCommentList, which builds the full post row list or returns null when
        // the payload is not a PostResponse or the post is type 5.
        Object data = result.getJson();
        if (data instanceof CommentListBean) {
            return ((CommentListBean) data).getCommentList();
        } else {
            return getCommentList(result);
        }
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    protected String getLikeType() {
        return "13";
    }

    /**
     * Moves the value under oldKey to twitterId and removes oldKey, returning true only if the key
     * was present; a null map or absent key leaves everything untouched. Example: {tid=42} becomes
     * {twitterId=42}.
     */
    boolean isChangeId(Map<String, String> map, String oldKey) {
        boolean isChange = false;
        if (map != null) {
            String value = map.get(oldKey);
            if (value != null) {
                map.put("twitterId", value);
                map.remove(oldKey);
                isChange = true;
            }
        }
        return isChange;
    }

    protected void initBottomCommentView() {
        // The bar is built from the post id and this class's comment and add/delete types, so id
        // must already be read; its bottom tap scrolls to the comment count row and its right tap
        // goes to clickRight.
        bottomCommentView = new BottomCommentViewNew(getActivity(), getSourceId(), getCommentType(), getAddDelType()) {
            @Override
            public void clickBottom() {
                PostDetailsActivity.this.gotoCommentTop();
            }

            @Override
            public void clickRight() {
                PostDetailsActivity.this.clickRight();
            }

            // Otto只查找注册对象自身类里声明的订阅方法
            @Subscribe
            public void onEvent(CommentChangeEventNew bean) {
                super.onEvent(bean);
            }
        };
        presenter.mView.rootLinearLayout.addView(bottomCommentView);
        // Added hidden; LoadDataComplete shows it after a load unless the post is type 5, and
        // onRefreshRequestError hides it again.
        bottomCommentView.setVisibility(View.GONE);
    }


    /**
     * 跳转到帖子底部、评论位置
     */
    protected void gotoCommentTop() {
        // Scrolls to the first CommentCountBean row; a list without one, such as the
        // single-document layout, leaves the position unchanged.
        List dataList = getAdapter().getDataList();
        if (dataList != null && dataList.size() >= 1) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof CommentCountBean) {
                    presenter.mView.getOnScrollListener().scrollToPosition(i, false);
                    break;
                }
            }
        }
    }


    private BaseHeadView headView;

    /**
     * Only type 5 gets a header, a new TopicHeadView on each call, and loses the empty-comments
     * footer; other types leave headView as it was.
     */
    private void initHeadView() {
        if (bean != null) {
            switch (bean.getType()) {
                case 5:
                    presenter.mView.mFooterView.removeEmptyFooterView();
                    headView = new TopicHeadView(getActivity());
                    break;
            }
        }
    }


    private String id;

    @Override
    public Map<String, String> getParameterMap() {
        // Detail request parameters come only from the post id taken from the intent.
        return SylaZaApi.getTopic(id);
    }


    public List getCommentList(CommonRequestResult result) {
        List<Object> objectList = null;
        if (result.getJson() instanceof PostResponse) {
            bean = ((PostResponse) result.getJson()).getTopic();
            initHeadView();
            if (headView != null) {
                // The header count check keeps a refresh from adding a second header, while
                // setData still pushes the fresh post into headView each time.
                if (getRecyclerView().getHeaderViewsCount() < 1) {
                    getRecyclerView().addHeaderView(headView);
                }
                headView.setData(bean);
            }

            PostBean postBean = ((PostResponse) result.getJson()).getTopic();
            // Type 5 returns null rows and hides the bottom bar; every other type builds the list
            // below.
            if (postBean.getType() == 5) {
                if (bottomCommentView != null) {
                    bottomCommentView.setVisibility(View.GONE);
                }
            } else {
                // A type-7 post with exactly one document switches to the document layout. Nothing
                // in the shown code resets isNewDoc to false, so later refreshes keep this layout.
                if (postBean.getType() == 7 && postBean.getDocPostBean() != null) {
                    if (postBean.getDocPostBean().getDocumentInfos() != null && postBean.getDocPostBean().getDocumentInfos().size() == 1) {
                        isNewDoc = true;
                        loadDocBottom(presenter.mView.rootLinearLayout);

                    }
                }

                // In the single-document layout the bar has already been detached by
                // loadDocBottom, so it is not given the post.
                if (!isNewDoc && bottomCommentView != null) {
                    bottomCommentView.setData(bean);
                }
                objectList = new ArrayList<>();

                UserBean userBean = postBean.getUserByType();

                PostTitleBean postTitleBean = new PostTitleBean(postBean.getType(), postBean.getTitle(), 19);
                UserReadCountBean userReadCountBean = new UserReadCountBean(postBean);

                if (!isNewDoc) {
                    objectList.add(postTitleBean);
                    objectList.add(userReadCountBean);
                }
                // Each type appends its body rows after the title and read count; unlisted types
                // add no body and keep only what addBottom appends.
                switch (postBean.getType()) {
                    case 1:
                        getArticleList(postBean, objectList);
                        break;
                    case 2:
                        getTwitterList(postBean, objectList);
                        break;
                    case 3:
                        getQAlist(postBean, objectList, postTitleBean, userReadCountBean);
                        break;
                    case 4:
                        getVideoList(postBean, objectList);
                        break;
                    case 7:
                        getDocList(postBean, objectList);
                        break;
                    case 6:
                        getLinkList(postBean, objectList);
                        break;
                }

                // Pay, share, spacer, author, ad and comment rows come after the body, except that
                // the single-document layout inserts the author row at index 1.
                addBottom(postBean, objectList, userBean);
            }

        }


        return objectList;
    }

    /**
     * Reached only when the document list held exactly one entry, so get(0) is that document; its
     * pay info objects are captured by the listeners below, changed on payment, and read again by
     * setBottomTextView.
     */
    private void loadDocBottom(ViewGroup rootLayout) {

        if (bottomCommentView != null) {
            bottomCommentView.setVisibility(View.GONE);
        }

        final DocInfoBean docInfoBean = (DocInfoBean) bean.getDocPostBean().getDocumentInfos().get(0);
        presenter.mView.removeEmptyFooterView();
        // Every child of the root layout, including the bottom comment bar, is removed before the
        // document bar is inflated into it.
        rootLayout.removeAllViews();
        rootLayout.addView(UtilKt.createView(rootLayout, R.layout.item_doc_detail_bottom));
        // One ShareDialog is reused across taps, with its value and items refreshed from the
        // current post each time; the shown DialogPlus is kept in dialogPlus.
        rootLayout.findViewById(R.id.share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                ShareBean shareBean = new ShareBean(bean);
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(PostDetailsActivity.this);
                }
                shareDialog.setValue(shareBean);
                shareDialog.setShareItems(ShareItemUtil.getShareItems(0));
                dialogPlus = shareDialog.show();
            }
        });
        downloadTV = (TextView) rootLayout.findViewById(R.id.download_price_tv);
        onlineTV = (TextView) rootLayout.findViewById(R.id.online_price_tv);
        downloadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//下载pdf

                // When LoginUtil.isGotoLogin() returns true the tap stops here.
                if (LoginUtil.isGotoLogin()) {
                    return;
                }
                PayInfoBean emailPayInfoBean = docInfoBean.getEmailPayInfo();
                // A paid download first asks for an email; only a non-empty stored email after
                // that step opens the payment dialog. Otherwise the email dialog opens straight
                // away, given emailTip from the last payment.
                if (emailPayInfoBean.isNeedPay()) {

                    InputEmailDialog dialog = new InputEmailDialog(PostDetailsActivity.this, LoginUtil.getEmail()) {
                        @Override
                        public void paySuccess() {
                            SoftInputUtil.hideSoftInput(PostDetailsActivity.this);
                            String email = LoginUtil.getEmail();
                            if (!email.isEmpty()) {
                                PostDetailsActivity.this.payDialogP = new PayDialogP(PostDetailsActivity.this, docInfoBean.getEmailPayInfo(),docInfoBean.getFileName(), email) {
                                    @Override
                                    public void paySuccess(String email) {
                                        // A paid download counts toward both pay counters, so
                                        // counters at 0 both become 1, then the labels are rebuilt
                                        // and the email is remembered.
                                        super.paySuccess(email);
                                        PayInfoBean payInfoBean = docInfoBean.getEmailPayInfo();
                                        payInfoBean.setPayTimes(payInfoBean.getPayTimes() + 1);
                                        PayInfoBean readPayInfoBean = docInfoBean.getReadPayInfo();
                                        readPayInfoBean.setPayTimes(readPayInfoBean.getPayTimes() + 1);
                                        PostDetailsActivity.this.setBottomTextView();
                                        PostDetailsActivity.this.emailTip = email;
                                    }
                                };
                                PostDetailsActivity.this.dialogPlus = PostDetailsActivity.this.payDialogP.show();
                            }
                        }
                    };
                    dialog.show();
                } else {
                    dialogPlus = DocDetailViewHolder.showEmailDialog(PostDetailsActivity.this, docInfoBean, emailTip);
                }


            }
        });
        onlineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//在线阅读
                // Read-online payments raise only the read counter; when no payment is needed the
                // document URL opens directly.
                PayInfoBean readPayInfoBean = docInfoBean.getReadPayInfo();
                if (readPayInfoBean.isNeedPay()) {
                    payDialogP = new PayDialogP(PostDetailsActivity.this, readPayInfoBean, docInfoBean.getFileName()) {
                        @Override
                        public void paySuccess(String email) {
                            super.paySuccess(email);
                            PayInfoBean readPayInfoBean = docInfoBean.getReadPayInfo();
                            readPayInfoBean.setPayTimes(readPayInfoBean.getPayTimes() + 1);
                            PostDetailsActivity.this.setBottomTextView();
                        }
                    };
                    dialogPlus = payDialogP.show();
                } else {
                    DocDetailViewHolder.openDocUrl(docInfoBean);
                }
            }
        });

        // The share button and its divider show only when the document has share-earning info; the
        // label joins the prefix, the amount parsed as HTML and the unit into one string.
        if (docInfoBean.getShareEarnInfo() == null) {
            rootLayout.findViewById(R.id.share_layout).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.line_left).setVisibility(View.GONE);
        } else {
            rootLayout.findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
            rootLayout.findViewById(R.id.line_left).setVisibility(View.VISIBLE);
            DocShareBean docShareBean = docInfoBean.getShareEarnInfo();
            TextView sharePayTV = (TextView) rootLayout.findViewById(R.id.share_pay_tv);
            Spanned spanned = Html.fromHtml("分享赚" +docShareBean.getAmount());
            sharePayTV.setText(spanned+"元");
        }

        // Labels are filled last, once both TextViews are assigned.
        setBottomTextView();

    }

    /**
     * 设置费用显示
     */
    private void setBottomTextView() {
        // Returns early until loadDocBottom has assigned both TextViews, and while the post has no
        // document; only the first document is read.
        if (downloadTV == null || onlineTV == null || bean.getDocPostBean() == null || bean.getDocPostBean().getDocumentInfos() == null || bean.getDocPostBean().getDocumentInfos().size() < 1) {
            return;
        }
        DocInfoBean docInfoBean=(DocInfoBean) bean.getDocPostBean().getDocumentInfos().get(0);
        if (docInfoBean.getEmailPayInfo() == null) {//无下载信息，无需显示
            downloadTV.setVisibility(View.GONE);
        } else {//显示费用信息
            downloadTV.setVisibility(View.VISIBLE);
            // Example: a download needing payment with amount 9.9 shows "¥9.9" above "下载PDF";
            // without a needed payment only "下载PDF" shows.
            downloadTV.setText((docInfoBean.getEmailPayInfo().isNeedPay() ? ("¥" + docInfoBean.getEmailPayInfo().getAmount() + "\n") : "") + "下载PDF");
        }
        if (docInfoBean.getReadPayInfo() != null) {//显示费用信息
            onlineTV.setText(
                    (!docInfoBean.getReadPayInfo().isNeedPay() ? "" : ("¥" + docInfoBean.getReadPayInfo().getAmount() + "\n")) + "在线阅读");
        } else {//不显示费用信息
            // Without read pay info the button is blanked and its listener removed, so tapping it
            // does nothing.
            onlineTV.setText("");
            onlineTV.setOnClickListener(null);
        }
    }

    @Override
    public boolean enableEmptyFooter() {
        // The empty-comments footer is turned off in the single-document layout.
        return !isNewDoc;
    }

    /**
     * 添加帖子底部内容：付费、分享、作者信息、广告及评论
     */
    private void addBottom(PostBean postBean, List<Object> objectList, UserBean userBean) {
        // Rows appended in order: pay row when pay info exists, quick-share row, a 15dp spacer,
        // author row, bottom ad, then comment count and the post's embedded comments.
        PayInfoBean payInfoBean = postBean.getPayInfo();
        if (payInfoBean != null) {
            objectList.add(new ArticlePayBean(postBean));
        }
        if (!isNewDoc) {
            objectList.add(new QuickSharePostBean(postBean));
        }
        objectList.add(new CustomHeightBean(ScreenUtil.dp2px(15)));


        // The author row is skipped when there is no user or the user is gossip; index 1 puts it
        // right after the DocDetailHeadBean that getDocList placed at index 0.
        if (userBean != null && !userBean.isGossip()) {//问答，圈子，作者信息
            if (isNewDoc) {
                objectList.add(1, new PostDetailExpertBean(userBean));
            } else {
                objectList.add(new PostDetailExpertBean(userBean));
            }
        }
        if (postBean.getBottomAD() != null) {//底部图片
            // The ad's holder type follows its image type: 3 gives 64, anything else 63, and
            // getItemType returns that value because it is nonzero.
            if (postBean.getBottomAD().getImageInfo().getType() == 3) {
                postBean.getBottomAD().setViewHolderType(64);
            } else {
                postBean.getBottomAD().setViewHolderType(63);
            }

            objectList.add(postBean.getBottomAD());
        }

        // Comment count and comment rows exist only outside the single-document layout, which is
        // why gotoCommentTop finds nothing to scroll to there.
        if (!isNewDoc) {
            objectList.add(new CommentCountBean(postBean.getCommentNum()));
            if (postBean.getCommentList() != null) {
                objectList.addAll(postBean.getCommentList());
            }
        }
    }

    /**
     * 显示视频
     */
    private void getVideoList(PostBean postBean, List<Object> objectList) {
        // A video post without a video object adds no body rows, not even its text content.
        if (postBean.getVideo() != null) {
            objectList.add(postBean.getVideo());
            objectList.addAll(PostBean.getContentList(postBean));
        }
    }

    /**
     * 链接
     */
    private void getLinkList(PostBean postBean, List<Object> objectList) {
        // Text content goes before the link card, and both are skipped when the post has no link
        // info.
        if (postBean.getLinkInfo() != null) {
            objectList.addAll(PostBean.getContentList(postBean));
            objectList.add(new LinkDetailBean(postBean.getLinkInfo()));
        }
    }

    /**
     * 文档
     */
    private void getDocList(PostBean postBean, List<Object> objectList) {
        if (postBean.getDocPostBean() != null) {
            // In the single-document layout the doc header goes to index 0, ahead of everything,
            // and no per-document rows are added.
            if (isNewDoc) {
                objectList.add(0, new DocDetailHeadBean(postBean.getImage(), postBean.getTitle(), postBean.getContent()));
            } else {
                addContentList(postBean, objectList);
            }

            DocPostBean docBean = postBean.getDocPostBean();
            if (docBean.getDocumentInfos() != null && docBean.getDocumentInfos().size() > 0 && !isNewDoc) {//显示PDF
                // One row per document, with top spacing on every row after the first. Example:
                // three documents give topSpace false, true, true.
                for (int i = 0; i < docBean.getDocumentInfos().size(); i++) {
                    DocInfoBean docInfoBean = (DocInfoBean) docBean.getDocumentInfos().get(i);
                    DocViewHolderData docViewHolderData = new DocViewHolderData();
                    if (i != 0) {
                        docViewHolderData.setTopSpace(true);
                    }
                    docViewHolderData.setPostBean(postBean);
                    docViewHolderData.setDocInfoBean(docInfoBean);
                    objectList.add(docViewHolderData);
                }
            }

            if (docBean.getPreviewImgs() != null && docBean.getPreviewImgs().size() > 0) {
                objectList.add(new PostDocPreviewBean());
                objectList.addAll(docBean.getPreviewImgs());
                // The page-count row appears only in the single-document layout and reads the
                // first document's page count.
                if (isNewDoc) {
                    objectList.add(new PostDocCountBean(((DocInfoBean) docBean.getDocumentInfos().get(0)).getFilePage()));
                }
            }
        }
    }

    /**
     * 问答
     */
    private void getQAlist(PostBean postBean, List<Object> objectList, PostTitleBean postTitleBean, UserReadCountBean userReadCountBean) {
        // The QA header replaces the title row at index 0, so the list reads header, read count,
        // content; answer count and id go to the read-count row only when an answer id is present.
        if (postBean.getAnswer() != null) {
            objectList.remove(postTitleBean);
            QABean qa = postBean.getAnswer();
            objectList.add(0, new QAHeadBean(qa));
            objectList.addAll(PostBean.getContentList(postBean));
            if (!TextUtils.isEmpty(qa.getAnswerId())) {
                userReadCountBean.setAnswerNum(qa.getAnswerNum());
                userReadCountBean.setAnswersId(qa.getAnswerId());
            }
        }
    }

    /**
     * 文章
     */
    private void getArticleList(PostBean postBean, List<Object> objectList) {

        // Article content blocks are added as they are; getItemType maps each by its type string
        // to image, video or text.
        if (postBean.getArticle() != null) {
            ArticlesBean article = postBean.getArticle();

            objectList.addAll(article.getContent());

            if (postBean.getArticleBottomAD() != null) {//文章底部链接
                // Holder type 11 makes the bottom link render through the image holder built in
                // getItemViewHolderByType.
                objectList.add(postBean.getArticleBottomAD().setViewHolderType(11));
            }

        }
    }

    /**
     * 文字
     */
    private void getTwitterList(PostBean postBean, List<Object> objectList) {
        addContentList(postBean, objectList);
        // Text content comes first; a widget row carrying the post id and the twitter article
        // follows only when that article exists.
        if (postBean.getTwitter() != null && postBean.getTwitter().getArticle() != null) {
            PostWidgetBean widgetBean = new PostWidgetBean();
            widgetBean.setId(postBean.getId());
            widgetBean.setArticlesBean(postBean.getTwitter().getArticle());
            objectList.add(widgetBean);
        }
    }

    /**
     * A post without a content list adds nothing.
     */
    private void addContentList(PostBean postBean, List<Object> objectList) {
        List contentList = PostBean.getContentList(postBean);
        if (contentList != null) {
            objectList.addAll(contentList);
        }
    }

    @Override
    public int getItemType(int typePosition, Object object) {

        // Checks run in order and the first match wins; -1 means no match and falls back to the
        // base class. Example: an ArticleContentBean typed "img" gives 11, "video" 12, anything
        // else 13; an IViewHolderType reporting 0 moves on to the VideoBean and CommentBean
        // checks.
        int type = -1;
        if (object instanceof ArticleContentBean) {
            ArticleContentBean bean = ((ArticleContentBean) object);
            if ("img".equals(bean.getType())) {
                type = 11;
            } else if ("video".equals(bean.getType())) {
                type = 12;
            } else {
                type = 13;
            }
        } else if (object instanceof ImageInfoBean) {
            type = 11;
        } else if (object instanceof IViewHolderType && ((IViewHolderType) object).getViewHolderType() != 0) {
            type = ((IViewHolderType) object).getViewHolderType();
        } else if (object instanceof VideoBean) {
            type = 27;
        } else if (object instanceof CommentBean) {
            type = 22;
        }
        if (type == -1) {
            type = super.getItemType(typePosition, object);
        }
        return type;
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        BaseViewHolder base;
        switch (viewType) {

            case 11:
                // Images get the flag false only for article posts (type 1); any other type, or no
                // post yet, passes true.
                ImageViewHolder imageHolder = new ImageViewHolder(inflater, parent, activity, bean != null && bean.getType() == 1 ? false : true);
                imageHolder.setAdapter(getAdapter());
                base = imageHolder;
                break;

            case 22:
                CommentViewHolder commentViewHolder = new CommentViewHolder(inflater, parent, activity);
                // Comment holders take the comment type "8" and like type "13" from the getters,
                // which subclasses can override.
                commentViewHolder.setCommentType(getCommentType());
                commentViewHolder.setLikeType(getLikeType());
                base = commentViewHolder;
                break;
            default:
                base = super.getItemViewHolderByType(viewType, inflater, parent, activity);

        }
        return base;
    }

    @Override
    public boolean onFooterClick(View view) {
        // Every path returns true, including when the login check stops the tap.
        if (LoginUtil.isGotoLogin()) {
            return true;
        }
        if (bottomCommentView != null) {
            bottomCommentView.dialog.show();
        }
        return true;
    }

    @Override
    public void onItemClick(TRecyclerView adapterView, View view, int index, long id) {
        // Comment rows open an operation dialog after the login check; user rows open that user's
        // info.
        Object object = getAdapter().getItem(index);
        if (object instanceof CommentBean) {
            if (LoginUtil.isGotoLogin()) {
                return;
            }
            final CommentBean bean = (CommentBean) object;

            final CommentClickDialog dialog = new CommentClickDialog(getActivity());
            // The comment's author, matched by user id, gets a delete action; anyone else gets a
            // reply action.
            if (LoginUtil.getUid() != null && bean.getUser() != null && LoginUtil.getUid().equals(bean.getUser().getId())) {
                dialog.setTitleText(getString(R.string.operation));
                dialog.setSureText(getString(R.string.delete));
                dialog.setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion sends the comment id together with the comment type and
                        // add/delete type 31.
                        SylaZaApi.delComment((TitleBaseActivity) getActivity(), bean.getId(), getCommentType(), getAddDelType());
                        dialog.dismiss();

                    }
                });
            } else {
                dialog.setTitleText(getString(R.string.operation));
                dialog.setSureText(getString(R.string.reply));
                dialog.setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomCommentView != null) {
                            // A reply targets the comment id and its author id, null when the
                            // comment has no user.
                            bottomCommentView.showReplyDialog(bean.getId(), bean.getUser() != null ? bean.getUser().getId() : null, "");
                            dialog.dismiss();
                        }
                    }
                });

            }
            dialog.setDialog();
        } else if (object instanceof UserBean) {
            UserIconBinding.startUserInfo((UserBean) object);
        }
    }


    public String getCommentType() {
        return "8";
    }

    public String getSourceId() {
        return id;
    }

    protected RequestApiInfo getDetailApi() {
        return RequestApiInfo.V3_POST_DETAIL;
    }

    @Override
    public int getAddDelType() {
        return 31;
    }


    public class ReCommentObserver {

        @Subscribe
        public void updateReplyComment(CommonBaseBeanAddReplyEvent bean) {
            // Only events of type -1 or this screen's add/delete type 31 are handled, and a reply
            // with a null type is dropped.
            if (bean.getType() == -1 || bean.getType() == getAddDelType()) {
                CommentBean item = (CommentBean) bean.getCommonBaseBean();
                String type = item.getType();
                if (type == null) {
                    return;
                }
                // The reply type is rewritten before the compare: "2" to "1", "3" to "2", "1" to
                // "3", others unchanged. With getCommentType() returning "8", only a reply typed
                // "8" passes; a subclass returning "1" matches replies typed "2".
                if (type.equals("2")) {// 2 评论回复3
                    type = "1";
                } else if (type.equals("3")) {// 3 评论回复1（回复对方回复，实际上是直接回复该评论）
                    type = "2";
                } else if (type.equals("1")) {// 1 一级回复，即回复对方评论
                    type = "3";

                }
                if (type.equals(getCommentType())) {
                    // 评论
                    List list = getAdapter().getDataList();
                    Object obj = null;
                    // The parent is the first CommentBean whose id equals the reply's reCommentId;
                    // with no match the event changes nothing.
                    for (Object objItem : list) {
                        if (objItem instanceof CommentBean) {
                            CommentBean itemTem = (CommentBean) objItem;
                            if (itemTem.getId().equals(item.getReCommentId())) {
                                obj = objItem;
                                break;
                            }
                        }
                    }
                    if (obj != null) {//找到被回复的评论
                        CommentBean com = (CommentBean) obj;
                        // The parent count rises by one and the reply is appended to its child
                        // list, created on the first reply, before the whole adapter redraws.
                        com.setCommentNum(com.getCommentNum() + 1);
                        List<CommentBean> commentList = com.getCommentList();
                        if (commentList == null) {
                            commentList = new ArrayList<>();
                            com.setCommentList(commentList);
                        }
                        commentList.add(item);
                        getAdapter().notifyDataSetChanged();
                        return;
                    }
                }
            }


        }

        @Subscribe
        public void onReplyCommentDelete(DelCommentBean bean) {
            // Handled only when the deleted reply's parent type equals the comment type.
            String type = bean.getParentState().getType();
            if (type.equals(getCommentType())) {
                // 评论
                OneCommentBean item = bean.getParentState();
                List list = getAdapter().getDataList();
                // The reply's parent row is found by index, using the static
                // CommentDetailLayout.position1 minus the header rows, not by id. If the row at that
                // index is not a CommentBean, the delete is ignored.
                Object obj = list.get(CommentDetailLayout.position1 - getRecyclerView().getHeaderViewsCount());
                if (obj instanceof CommentBean) {
                    CommentBean com = (CommentBean) obj;
                    // The parent count drops by one even when no child with the matching id is
                    // found.
                    com.setCommentNum(com.getCommentNum() - 1);
                    if (com.getCommentList() != null) {
                        for (CommentBean itemT : com.getCommentList()) {
                            if (item.getPid().equals(itemT.getId())) {
                                // Returning right after the remove ends the for-each loop before
                                // it steps over the changed list, which would throw
                                // ConcurrentModificationException.
                                com.getCommentList().remove(itemT);
                                getAdapter().notifyDataSetChanged();
                                return;
                            }

                        }
                    }
                }

            }


        }
    }

    /**
     * The bar's right tap and the title-bar more icon both end in onClickTopRight.
     */
    protected void clickRight() {
        onClickTopRight();
    }


    public void onClickTopRight() {
        // Sharing happens only once a post has loaded.
        if (bean != null) {
            bean.share(this, dialog);
        }
    }

    /**
     * Read from the goto_bottom extra and consumed once by LoadDataComplete.
     */
    private boolean gotoBottom;

    @Override
    public void LoadDataComplete() {
        super.LoadDataComplete();
        // The bar is shown after each successful load unless the post is type 5; in the
        // single-document layout it is no longer in the layout, so this has no effect on screen.
        if (bottomCommentView != null && (bean == null || bean.getType() != 5)) {
            bottomCommentView.setVisibility(View.VISIBLE);
        }
        initHead();
        // The jump to the comments happens after the first completed load only; clearing the flag
        // keeps later loads in place.
        if (gotoBottom) {
            gotoCommentTop();
            gotoBottom = false;
        }
    }

    @Override
    public void onRefreshRequestError() {
        super.onRefreshRequestError();
        if (bottomCommentView != null) {
            bottomCommentView.setVisibility(View.GONE);
        }
    }

    private void initHead() {

        // The title bar's right icon becomes a more button bound to onClickTopRight; this runs
        // after every completed load and binds the same action again.
        TitleBaseActivity activity = (TitleBaseActivity) getActivity();
        ImageView more = (ImageView) activity.mTitleHeaderBar.getRightImageView();
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopRight();
            }
        });
        more.setImageResource(R.drawable.icon_top_right_more);

    }
}
