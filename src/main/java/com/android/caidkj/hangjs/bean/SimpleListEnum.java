/*
 * Each constant configures one simple list screen: a title, the request API, request parameters
 * from getMap, extraction of the row list from the parsed response through getCommonList, and each
 * row's view holder type through getItemType. Overridable hooks cover item clicks, divider
 * decoration, disabling load-more and event handling. Enum constants are singletons, so title, the
 * per-constant key and the static iRefreshLoadMoreM are shared state. setTitle, setKey and
 * setIRefreshLoadMoreM overwrite that state for every later use of the constant.
 */
package com.android.caidkj.hangjs.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.android.caidkj.hangjs.activity.user.SimpleListActivity;
import com.android.caidkj.hangjs.event.ui.QaAnswerEvent;
import com.android.caidkj.hangjs.event.ui.QaDeleteEvent;
import com.android.caidkj.hangjs.event.ui.QaEvent;
import com.android.caidkj.hangjs.fragment.ListBaseFragment;
import com.android.caidkj.hangjs.mvp.model.IRefreshLoadMoreM;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.PostsResponse;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @see SimpleListActivity
 */
public enum SimpleListEnum implements Serializable {
    /**
     * Top-level message list. Each row is a MsgListBean, and the row's type chooses which detail
     * list to open.
     */
    MSG_LIST("我的消息", RequestApiInfo.MSG_LIST) {
        @Override
        public Map<String, String> getMap() {
            return SylaZaApi.getCommonTypeMap();
        }

        @Override
        public List getCommonList(CommonRequestResult result) {
            // Returns null when the parsed JSON is not an MSGListResponse.
            return result.getJson() instanceof MSGListResponse
                    ? ((MSGListResponse) result.getJson()).getMsgList()
                    : null;
        }

        @Override
        public void onItemClick(TRecyclerView parent, View view, int position, long id) {
            super.onItemClick(parent, view, position, id);
            // Acts only when the list is a HeaderViewListAdapter wrapping a HaiBaseListAdapter;
            // otherwise the click does nothing.
            if (parent.getAdapter() instanceof TRecyclerView.HeaderViewListAdapter
                    && (((TRecyclerView.HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter() instanceof HaiBaseListAdapter)) {
                HaiBaseListAdapter adapter = (HaiBaseListAdapter) ((TRecyclerView.HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
                List data = adapter.getDataList();
                // position indexes the wrapped adapter's data directly. A null list or an
                // out-of-range position ends the click.
                if (data == null || position >= data.size())
                    return;
                if (data.get(position) instanceof MsgListBean) {
                    MsgListBean bean = (MsgListBean) data.get(position);
                    // Marks the row read before navigating; notifyItemChanged at the end redraws
                    // it.
                    bean.setUnRead(0);
                    // Copies the row's title into the target constant before starting it, so the
                    // detail screen shows that title. Types other than 1, 2, 4, 5 and 6 open
                    // nothing, but the row is still marked read.
                    switch (bean.getType()) {
                        case 1:
                            SimpleListEnum.MSG_LIST_LIKE.setTitle(bean.getTitle());
                            SimpleListActivity.startThisActivity(SimpleListEnum.MSG_LIST_LIKE);
                            break;
                        case 2:
                            SimpleListEnum.MSG_LIST_COMMENT.setTitle(bean.getTitle());
                            SimpleListActivity.startThisActivity(SimpleListEnum.MSG_LIST_COMMENT);
                            break;
                        case 4:
                            SimpleListEnum.MSG_LIST_QUESTION.setTitle(bean.getTitle());
                            SimpleListActivity.startThisActivity(SimpleListEnum.MSG_LIST_QUESTION);
                            break;
                        case 5:
                            SimpleListEnum.MY_COUNT_IN.setTitle(bean.getTitle());
                            SimpleListActivity.startThisActivity(SimpleListEnum.MY_COUNT_IN);
                            break;
                        case 6:
                            SimpleListEnum.SYS_NOTICE.setTitle(bean.getTitle());
                            SimpleListActivity.startThisActivity(SimpleListEnum.SYS_NOTICE);
                            break;
                    }
                }
                // Only whether some row still has an unread count of at least 1 matters here, so
                // the loop stops at the first one it finds.
                int unread = 0;
                for (Object object : data) {
                    // 查找是否还有未读消息
                    if (object instanceof MsgListBean && ((MsgListBean) object).getUnRead() > 0) {
                        unread = ((MsgListBean) object).getUnRead();
                        break;
                    }
                }
                // When no unread rows remain, clears the unread-message flag in the
                // UnreadMessageBean that LoginUtil returns and stores it back through LoginUtil.
                if (unread < 1) {
                    UnreadMessageBean bean = LoginUtil.getUnreadCount();
                    if (bean != null) {
                        bean.setUnreadMsg(false);
                        LoginUtil.setCustomMessage(bean);
                    }
                }
                adapter.notifyItemChanged(position);
            }
        }

        // The message list loads once, with no paging.
        @Override
        public boolean disableLoadMore() {
            return true;
        }
    },
    // 消息 详情列表 start
    MSG_LIST_LIKE("赞", RequestApiInfo.MESSAGE_LIST) {
        @Override
        public List getCommonList(CommonRequestResult result) {
            return getMsgDetailList(result);
        }

        // The type string "1" matches case 1 in MSG_LIST's click handler. The other detail lists
        // pass "2", "4", "5" and "6" in the same way.
        @Override
        public Map<String, String> getMap() {
            return SylaZaApi.getCommonTypeMap("1");
        }

        // Every row uses type 40 whatever the object is, replacing the default lookup through
        // IViewHolderType.
        @Override
        public int getItemType(int position, Object object) {
            return 40;
        }
    },
    MSG_LIST_COMMENT("评论", RequestApiInfo.MESSAGE_LIST) {
        @Override
        public List getCommonList(CommonRequestResult result) {
            return getMsgDetailList(result);
        }

        @Override
        public Map<String, String> getMap() {
            return SylaZaApi.getCommonTypeMap("2");
        }

        @Override
        public int getItemType(int position, Object object) {
            return 40;
        }
    },
    /**
     * Unlike the other detail lists, it uses row type 41, draws dividers and handles question
     * events to update rows in place.
     */
    MSG_LIST_QUESTION("收到的提问", RequestApiInfo.MESSAGE_LIST) {
        @Override
        public List getCommonList(CommonRequestResult result) {
            return getMsgDetailList(result);
        }

        @Override
        public Map<String, String> getMap() {
            return SylaZaApi.getCommonTypeMap("4");
        }

        @Override
        public boolean enableDividerItemDecoration() {
            return true;
        }

        @Override
        public int getItemType(int position, Object object) {
            return 41;
        }

        // Turns on onSubscribe below; the base method returns false.
        @Override
        public boolean enableEvent() {
            return true;
        }

        @Override
        public void onSubscribe(Object eventObject) {
            super.onSubscribe(eventObject);
            if (eventObject instanceof QaEvent) {
                QaEvent event = (QaEvent) eventObject;
                // Events without an id are ignored, because rows are matched by comparing the
                // event id with each row's pid.
                if (!TextUtils.isEmpty(event.getId())) {
                    // Reads the adapter from the static iRefreshLoadMoreM, so setIRefreshLoadMoreM
                    // must have been called with this screen's model first. A null adapter skips
                    // the update.
                    BaseRecyclerViewAdapter adapter = iRefreshLoadMoreM.getAdapter();
                    if (adapter != null) {
                        List data = adapter.getDataList();
                        // Only the first row whose pid matches is changed in either branch.
                        if (event instanceof QaDeleteEvent) {
                            // 删除问题
                            for (Object object : data) {
                                if (object instanceof XiaoxiListBean) {
                                    XiaoxiListBean xiaoxiListBean = (XiaoxiListBean) object;
                                    if (!TextUtils.isEmpty(xiaoxiListBean.getPid())
                                            && event.getId().equals(xiaoxiListBean.getPid())) {
                                        // 问题被删除则移除该项
                                        if (((QaDeleteEvent) event).isDeleteQuestion()) {
                                            // Removing inside the for-each relies on the break
                                            // below. Advancing the iterator after a structural
                                            // change throws ConcurrentModificationException on
                                            // lists such as ArrayList.
                                            data.remove(object);
                                        } else {
                                            // 回答被删除则标记为未回答
                                            xiaoxiListBean.getAnswer().setAnswered(false);
                                        }
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        } else if (event instanceof QaAnswerEvent) {
                            // 回答问题
                            for (Object object : data) {
                                if (object instanceof XiaoxiListBean) {
                                    XiaoxiListBean xiaoxiListBean = (XiaoxiListBean) object;
                                    if (!TextUtils.isEmpty(xiaoxiListBean.getPid())
                                            && event.getId().equals(xiaoxiListBean.getPid())) {
                                        // An answer event marks the matching row as answered, the
                                        // reverse of the answer-deleted branch above.
                                        xiaoxiListBean.getAnswer().setAnswered(true);
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    },
    MY_COUNT_IN("收益通知", RequestApiInfo.MESSAGE_LIST) {
        @Override
        public List getCommonList(CommonRequestResult result) {
            return getMsgDetailList(result);
        }

        @Override
        public Map<String, String> getMap() {
            return SylaZaApi.getCommonTypeMap("5");
        }

        @Override
        public int getItemType(int position, Object object) {
            return 40;
        }
    },
    SYS_NOTICE("系统通知", RequestApiInfo.MESSAGE_LIST) {
        @Override
        public List getCommonList(CommonRequestResult result) {
            return getMsgDetailList(result);
        }

        @Override
        public Map<String, String> getMap() {
            return SylaZaApi.getCommonTypeMap("6");
        }

        @Override
        public int getItemType(int position, Object object) {
            return 40;
        }
    },
    // 消息 详情列表 end
    USER_LSIT("更多用户", RequestApiInfo.POST_LIST) {
        // Search key stored through setKey. Because the constant is a singleton, the key persists
        // until it is replaced.
        String key;

        @Override
        public List getCommonList(CommonRequestResult result) {
            // Takes the users from a PostsResponse, and falls back to ListBaseFragment.getPostList
            // for any other JSON.
            return result.getJson() instanceof PostsResponse
                    ? ((PostsResponse) result.getJson()).getUsers()
                    : ListBaseFragment.getPostList(result, true);
        }

        @Override
        public Map<String, String> getMap() {
            // The key goes in the fourth argument position here, while DOC_LSIT passes it third;
            // the other arguments are fixed.
            return SylaZaApi.getPostList(String.valueOf(2), 0, null, key, null);
        }

        @Override
        public int getItemType(int position, Object object) {
            return 29;
        }

        @Override
        public SimpleListEnum setKey(String key) {
            this.key = key;
            return this;
        }
    },
    DOC_LSIT("", RequestApiInfo.POST_LIST) {
        String key;

        @Override
        public List getCommonList(CommonRequestResult result) {
            // Takes topics instead of users from a PostsResponse, with the same fallback as
            // USER_LSIT.
            return result.getJson() instanceof PostsResponse
                    ? ((PostsResponse) result.getJson()).getTopics()
                    : ListBaseFragment.getPostList(result, true);
        }

        @Override
        public Map<String, String> getMap() {
            return SylaZaApi.getPostList(String.valueOf(2), 10, key, null, null);
        }

        @Override
        public int getItemType(int position, Object object) {
            return 68;
        }

        @Override
        public SimpleListEnum setKey(String key) {
            this.key = key;
            return this;
        }
    };

    /**
     * Public and mutable. setTitle changes it for every later use of the constant.
     */
    public String title;
    public RequestApiInfo apiInfo;
    /**
     * Static, so one model is shared by all constants. The latest setIRefreshLoadMoreM call
     * decides it, whichever constant it was called on.
     */
    private static IRefreshLoadMoreM iRefreshLoadMoreM;

    /**
     * Used by all five message detail lists. Returns null when the parsed JSON is not a
     * MyMessageBeanV2.
     */
    @Nullable
    private static List getMsgDetailList(CommonRequestResult result) {
        return result.getJson() instanceof MyMessageBeanV2
                ? ((MyMessageBeanV2) result.getJson()).getXiaoxiList()
                : null;
    }

    public abstract List getCommonList(CommonRequestResult result);

    SimpleListEnum(String title, RequestApiInfo apiInfo) {
        this.title = title;
        this.apiInfo = apiInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public abstract Map<String, String> getMap();

    /**
     * Default row type is the bean's own IViewHolderType value, or 0 for any other object.
     * Constants that override this ignore the object.
     */
    public int getItemType(int position, Object object) {
        return object instanceof IViewHolderType
                ? ((IViewHolderType) object).getViewHolderType() : 0;
    }

    /**
     * Does nothing by default; MSG_LIST is the only constant here that overrides it.
     */
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {

    }

    public boolean enableDividerItemDecoration() {
        return false;
    }

    public boolean disableLoadMore() {
        return false;
    }

    /**
     * Default false. MSG_LIST_QUESTION alone returns true, which pairs with its onSubscribe.
     */
    public boolean enableEvent() {
        return false;
    }

    public void onSubscribe(Object object) {

    }

    /**
     * An instance method that writes a static field, so calling it on any constant sets the model
     * for all of them.
     */
    public void setIRefreshLoadMoreM(IRefreshLoadMoreM iRefreshLoadMoreM) {
        SimpleListEnum.iRefreshLoadMoreM = iRefreshLoadMoreM;
    }

    /**
     * By default the key is ignored and this is returned, so chained calls compile for every
     * constant. Only USER_LSIT and DOC_LSIT store the key.
     */
    public SimpleListEnum setKey(String key) {
        return this;
    }
}
