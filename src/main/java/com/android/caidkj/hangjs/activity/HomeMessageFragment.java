package com.android.caidkj.hangjs.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.user.SimpleListActivity;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.bean.IHostFragmentResume;
import com.android.caidkj.hangjs.bean.MSGListResponse;
import com.android.caidkj.hangjs.bean.MsgListBean;
import com.android.caidkj.hangjs.bean.SimpleListEnum;
import com.android.caidkj.hangjs.bean.UnreadMessageBean;
import com.android.caidkj.hangjs.event.ui.LoginEvent;
import com.android.caidkj.hangjs.event.ui.PageUpdateEvent;
import com.android.caidkj.hangjs.instance.UnreadInstance;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Message tab list. It loads a single page and refreshes on login or page-update events.
 */
public class HomeMessageFragment extends BaseRecyclerViewFragment implements IHostFragmentResume {
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The view is cached, so bus registration happens once per fragment instance. onDestroy
        // undoes it.
        if (view == null) {
            BusProvider.register(this);
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.MSG_LIST;
    }

    @Override
    public Map<String, String> getParameterMap() {
        return SylaZaApi.getCommonTypeMap();
    }

    @Override
    public List getCommonList(CommonRequestResult requestData, Boolean isClickLoad) {
        // Any other response type yields null instead of failing on the cast.
        if (!(requestData.getJson() instanceof MSGListResponse)) {
            return null;
        }
        return ((MSGListResponse) requestData.getJson()).getMsgList();
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public boolean disableLoadMore() {
        return true;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int finalPosition, long id) {
        super.onItemClick(parent, view, finalPosition, id);
        if (LoginUtil.isGotoLogin()) {
            return;
        }

        // The header adapter wraps the real one. finalPosition is used directly as an index into
        // the wrapped data list.
        if (parent.getAdapter() instanceof TRecyclerView.HeaderViewListAdapter) {
            if (((TRecyclerView.HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter() instanceof HaiBaseListAdapter) {
                HaiBaseListAdapter commonAdapter = (HaiBaseListAdapter) ((TRecyclerView.HeaderViewListAdapter)
                        parent.getAdapter()).getWrappedAdapter();
                List data = commonAdapter.getDataList();
                if (data == null || finalPosition > data.size()) {
                    return;
                }
                if (data.get(finalPosition) instanceof MsgListBean) {
                    MsgListBean msgListBean = (MsgListBean) data.get(finalPosition);
                    // Marked read locally before the scan below, so the clicked item no longer
                    // counts as unread.
                    msgListBean.setUnRead(0);
                    // Type codes map to list screens. Unlisted types open nothing but are still
                    // marked read.
                    switch (msgListBean.getType()) {
                        case 6:
                            SimpleListActivity.startThisActivity(SimpleListEnum.SYS_NOTICE);
                            break;
                        case 1:
                            SimpleListActivity.startThisActivity(SimpleListEnum.MSG_LIST_LIKE,
                                    msgListBean.getTitle());
                            break;
                        case 2:
                            SimpleListActivity.startThisActivity(SimpleListEnum.MSG_LIST_COMMENT,
                                    msgListBean.getTitle());
                            break;
                        case 4:
                            SimpleListActivity.startThisActivity(SimpleListEnum.MSG_LIST_QUESTION,
                                    msgListBean.getTitle());
                            break;

                        case 5:
                            SimpleListActivity.startThisActivity(SimpleListEnum.MY_COUNT_IN,
                                    msgListBean.getTitle());
                            break;
                    }
                }

                // 列表中已无未读消息时清除未读标记
                boolean needChangeCount = true;
                // Non-message entries are skipped. Finding a single unread item keeps the stored
                // flag.
                for (Object object : data) {
                    if (!(object instanceof MsgListBean)) {
                        continue;
                    }
                    if (((MsgListBean) object).getUnRead() > 0) {
                        needChangeCount = false;
                        break;
                    }
                }
                if (needChangeCount) {
                    UnreadMessageBean messageBean = LoginUtil.getUnreadCount();
                    // Nothing is cleared when LoginUtil has no stored unread bean.
                    if (messageBean != null) {
                        messageBean.setUnreadMsg(false);
                        LoginUtil.setCustomMessage(messageBean);
                    }
                }
                // Redraws only the clicked row, so its unread mark disappears.
                commonAdapter.notifyItemChanged(finalPosition);
            }

        }
    }

    @Override
    public int getItemType(int position, Object dataItem) {
        return ViewHolderType.getItemType(dataItem);
    }

    private void resume() {
        UnreadInstance.getInstance().getPresenter().checkUnread();
    }

    @Subscribe
    public void loginComplete(LoginEvent event) {
        // After login, the list reloads and the message dot is hidden.
        setRefreshing(true);
        UnreadInstance.getInstance().getPresenter().hideMessageReadPoint();
    }

    @Subscribe
    public void OnUpdatePage(PageUpdateEvent event) {
        // Only index 2 triggers a refresh here. Other indices and null events are ignored.
        if (event != null && event.getIndex() == 2) {
            setRefreshing(true);
        }
    }

    @Override
    public void onFragmentResume() {
        resume();
    }

    @Override
    public boolean enableErrorRefreshLayout() {
        return true;
    }
}
