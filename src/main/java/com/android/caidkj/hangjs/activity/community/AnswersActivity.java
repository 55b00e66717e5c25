/*
 * Shows one question's answers as a single, non-paginated list, fetched through ANSWER_LIST with
 * the "id" extra sent as answerSerialNum. When a result arrives, getCommonList shows the
 * add-answer button and the share icon. It also puts a question row and an answer-count row in
 * front of the answers, and keeps qaBean and qid for those buttons to use. Adding an answer needs
 * a login with expert or organization status; otherwise a dialog offers to apply. A PostAddEvent
 * from the bus inserts the new answer just below the two header rows. The bus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.android.caidkj.hangjs.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.BaseRecyclerViewActivity;
import com.android.caidkj.hangjs.bean.AnswerCountBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.QABean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.dialog.ShareDialog;
import com.android.caidkj.hangjs.event.ui.PostAddEvent;
import com.android.caidkj.hangjs.fragment.PostListFragment;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.ShareItemUtil;
import com.android.caidkj.hangjs.utils.ShareUtil;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;
import com.sylaza.util.BusProvider;
import com.orhanobut.dialogplus.DialogPlus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswersActivity extends BaseRecyclerViewActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_answer_list;
    }

    String id;

    @Override
    protected void initIntent() {
        super.initIntent();
        id = getIntent().getStringExtra("id");
    }

    View addAnswer;
    ImageView more;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addAnswer = findViewById(R.id.add_answer);
        // Stays hidden until the first load, because its click handler needs the qid and qaBean
        // that getCommonList sets.
        addAnswer.setVisibility(View.GONE);
        addAnswer.setAlpha(0.8f);
        addAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtil.isLogin() && LoginUtil.isExpertOrOrganization()) {
                    // Opens the composer in answer mode for this question, passing its bean along.
                    PanelForm.startSubmitPostActivity(qid, AddPostActivity.SUBMIT_TYPE_ANSWER, qaBean);
                } else {
                    // The dialog is kept in a field so the back key can close it.
                    dialog = DialogUtil.showCenterDialog(AnswersActivity.this, "提示", "您还没有回答权限，马上申请成为答主", "取消", -1, "去申请", R.color.hjs_main, Gravity.CENTER, new DialogUtil.DialogOnclick() {
                        @Override
                        public void click(DialogPlus dialog, boolean isOk) {
                            if (isOk) {
                                CommonWebViewActivity.startThisActivity("https://app.example/common/apply", null);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });

                }
            }
        });

        more = mTitleHeaderBar.getRightImageView();
        // The share icon stays hidden until data arrives, and the click also does nothing while
        // qaBean is null.
        more.setVisibility(View.GONE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qaBean != null) {
                    // Built on first use and reused after that.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(activity);
                        shareDialog.setShareItems(ShareItemUtil.getShareItems(16));
                    }
                    // Takes off the two header rows to get the answer count, so 5 rows give 3. A
                    // result of zero or less is raised to 1.
                    int count = getAdapter().getDataList().size() - 2;
                    if (count <= 0)
                        count = 1;
                    // With a question title, the result reads "<title> - 3位行家回答了该问题"; with an
                    // empty title, only the count text remains.
                    String title = TextUtils.isEmpty(qaBean.getWentiTitle()) ? "" : qaBean.getWentiTitle() + " - ";
                    title += count + "位行家回答了该问题";
                    // An empty question body falls back to the title as the share text.
                    String content = TextUtils.isEmpty(qaBean.getWentiContent()) ? title : qaBean.getWentiContent();
                    String pic = "drawable:2130837587";
                    // The share link uses this list's id, not qid.
                    String targetUrl = ShareUtil.getTargetUrl(4, id);
                    shareDialog.setValue(id, pic, title, content, targetUrl, false, 12);
                    shareDialog.show();
                }
            }
        });
        more.setImageResource(R.drawable.icon_top_right_more);
        BusProvider.register(this);
    }

    ShareDialog shareDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    DialogPlus dialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the share dialog, then the apply dialog, and only when neither is
        // showing falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
                return true;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return true;
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.ANSWER_LIST;
    }

    @Override
    public Map<String, String> getParameterMap() {
        Map<String, String> map = new HashMap<>();
        map.put("answerSerialNum", id);
        return map;
    }

    @Override
    public boolean disableLoadMore() {
        // The whole answer list comes back in a single request.
        return true;
    }

    String qid;
    QABean qaBean;

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isLoadMore) {
        addAnswer.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
        List postList = PostListFragment.getPostList(this, getAdapter(), result, true);
        if (postList == null)
            postList = new ArrayList();
        List list = new ArrayList();
        // The question and the answer count are shown above the answers
        if (postList.size() > 0 && postList.get(0) instanceof PostBean) {
            qaBean = ((PostBean) postList.get(0)).getAnswer();
            if (qaBean != null)
                qaBean.setViewHolderType(42);
            qid = ((PostBean) postList.get(0)).getId();
            list.add(qaBean);
            // The size is taken before the headers are added, so it counts answers only.
            list.add(new AnswerCountBean(postList.size()));
            // Placing the rows at index 0 keeps the order question, count, answers. This matches
            // the two-row offset used in the share count and in onEvent.
            postList.addAll(0, list);
        }
        return postList;
    }

    @Override
    public int getAddDelType() {
        return 41;
    }

    @Override
    public int getItemType(int position, Object object) {
        // Rows that carry their own type, such as the question row set above, use it. Other
        // PostBean rows, which are the answers, get 43, and anything else gets 0.
        if (object instanceof IViewHolderType)
            return ((IViewHolderType) object).getViewHolderType();
        else if (object instanceof PostBean) {
            return 43;
        }
        return 0;
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int itemType, LayoutInflater inflater, ViewGroup parent, Activity context) {
        return ViewHolderType.getViewHolderByType(itemType, inflater, parent, context, false, false);
    }

    public static void startActivity(String id) {
        // A null or empty id opens nothing.
        if (!TextUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            PanelManager.getInstance().switchPanel(70, bundle, null);
        }
    }


    @Subscribe
    public void onEvent(PostAddEvent event) {
        // Only events carrying an answer with a non-empty answer id are inserted.
        if (event != null && event.getBean() != null && event.getBean().getAnswer() != null && !TextUtils.isEmpty(event.getBean().getAnswer().getAnswerId())) {
            // Inserts at min(2, size): with 5 rows the new answer lands at index 2, just under the
            // headers, and with 0 rows it is appended.
            getAdapter().getDataList().add(Math.min(2, getAdapter().getDataList().size()), event.getBean());
            getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public int getPanelID() {
        return 70;
    }
}
