/*
 * Shows one comment with its replies. onCreate reads the comment id, source id, comment type and
 * like type from the host activity's intent and builds the header control. onCreateView then sets
 * up the list wrapper, adds the header and requests the comment detail. On success, the header
 * gets the parent comment and the list gets its replies. Item taps record the position and open
 * the reply or delete dialog through CommentUtils. startSunmitComment and delComment depend on
 * commentUtils and listAdapter, which exist only after the view has been created.
 */
package com.android.caidkj.hangjs.comment.details.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.CommentDetailsListAdapter;
import com.android.caidkj.hangjs.base.BaseActivity;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.comment.details.control.CommentListHeadControl;
import com.android.caidkj.hangjs.comment.utils.CommentConstant;
import com.android.caidkj.hangjs.comment.utils.CommentUtils;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.interfaces.RequestData;
import com.android.caidkj.hangjs.net.listview.CommonListViewWrapper;
import com.sylaza.base.CommonRequestResult;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailsListFragment extends Fragment implements ICommonRequestHandler, RequestData {

    public CommentUtils commentUtils;
    private CommonListViewWrapper mListViewWrapper;
    public CommentDetailsListAdapter listAdapter;
    private TRecyclerView mTRecyclerViewList;
    /**
     * All four stay null when the intent has no extras, and the request is then sent with a null
     * commentId.
     */
    private String commentId,sourceId,commentTypeId,likeType;
    /**
     * Set on each item tap and read later by delComment to find the row to delete.
     */
    private int clickPosition;
    /**
     * Author id of the parent comment, taken from the last successful load; replies sent by
     * startSunmitComment target this user.
     */
    private String reCommentUserId;
    private CommentListHeadControl commentListHeadControl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the host activity's intent rather than fragment arguments, so the activity must
        // carry these extras.
        Intent intent = getActivity().getIntent();
        if(intent.getExtras() != null){
            commentId = intent.getExtras().getString("commentId");
            sourceId = intent.getExtras().getString("id");
            commentTypeId = intent.getExtras().getString("comment_submit_type_id");
            likeType = intent.getExtras().getString("comment_submit_like_type");
        }
        // Created here rather than in initUi because initUi adds its head view to the list.
        commentListHeadControl = new CommentListHeadControl(getContext(),likeType);
    }

    protected int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(getLayoutId(), container, false);
        initUi(mRootView,inflater,container);
        setOnItemClickListener();
        return mRootView;
    }

    protected void initUi(View rootView,LayoutInflater inflater,ViewGroup container) {
        mListViewWrapper = new CommonListViewWrapper(getActivity());
        mTRecyclerViewList = (TRecyclerView) rootView.findViewById(R.id.rv_list);
        // Puts the head view built in onCreate at the top of the recycler list, ahead of the
        // replies.
        mTRecyclerViewList.addHeaderView(commentListHeadControl.getHeadView());
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listAdapter = new CommentDetailsListAdapter(getActivity());
        // Uses the same adapter as the wrapper, so the reply and delete handlers in CommentUtils
        // change the rows that are displayed.
        commentUtils = new CommentUtils(getContext(),mListViewWrapper,listAdapter);
        mListViewWrapper.setListView(mTRecyclerViewList)
                .setListAdapter(listAdapter)
                .setLayoutManager(mLayoutManager).init();
        // 这里已经给把需要的参数都填充过了
        startRequestData();
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {
        // The loading dialog shown in startRequestData is hidden on every success callback,
        // including ones whose payload is not a CommentBean.
        TitleBaseActivity.hideLoadingDialog(getActivity());
        if(commonRequestResult != null){
            // instanceof also rejects a null payload, so only a parsed CommentBean updates the
            // header and list.
            if(commonRequestResult.getJson() instanceof CommentBean){
                CommentBean commentBean = (CommentBean) commonRequestResult.getJson();
                reCommentUserId = commentBean.getUser().getId();
                commentListHeadControl.setData(commentBean);
                // The replies are nested inside the parent comment returned by the detail request.
                List<CommentBean> commentBeanList = commentBean.getCommentList();
                mListViewWrapper.updateListData(commentBeanList);
                // size - 1 >= 0 is the same as a non-empty list. For example, with 3 replies the
                // date of the reply at index 2 is passed to the wrapper.
                if(commentBeanList != null && commentBeanList.size() -1 >= 0){
                    mListViewWrapper.setDate(commentBeanList.get(commentBeanList.size() -1).getDate());
                }
            }
        }

    }

    @Override
    public void onRequestError(int code, String message) {
        // 即使出错也需要隐藏，否则无法操作界面
        TitleBaseActivity.hideLoadingDialog(getActivity());
        // Passes null data so the wrapper still goes through its list update after a failed load.
        mListViewWrapper.updateListData(null);
    }

    @Override
    public void startRequestData() {
        TitleBaseActivity.showLoadingDialog(getActivity());
        Map<String ,String> parameterMap = new HashMap<>();
        // Asks for 20 replies per request.
        parameterMap.put("limit","20");
        parameterMap.put("commentId",commentId);
        // startQuery records the API, the parameters and this fragment as the result handler;
        // startVolley, on the next line, then sends the request.
        mListViewWrapper.startQuery(RequestApiInfo.V2_COMMENT_DETAIL,parameterMap,this);
        mListViewWrapper.startVolley();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void setOnItemClickListener(){
        mTRecyclerViewList.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                clickPosition = position;
                // Requires the host activity to be a BaseActivity; makeComment also casts it to
                // ReplyComment.
                CommentUtils.makeComment((BaseActivity)getActivity(),(CommentBean) listAdapter.getDataList().get(position));
            }
        });
    }

    /**
     * Replies go to the comment this screen was opened for, using the fragment's own commentId and
     * the parent author id from the last load. CommentConstant.reCommentId is set to the same id
     * before the request.
     */
    public void startSunmitComment(String editText){
        TitleBaseActivity.showLoadingDialog(getActivity());
        CommentConstant.reCommentId = commentId;
        commentUtils.addReComment(sourceId,commentTypeId,editText,commentId,reCommentUserId);
    }

    public void delComment(){
        // Looks up the id of the last tapped row; delReComment sends
        // CommentConstant.reUserCommentId instead if one is set.
        commentUtils.delReComment(listAdapter.getItem(clickPosition).getId(),clickPosition);
    }

}
