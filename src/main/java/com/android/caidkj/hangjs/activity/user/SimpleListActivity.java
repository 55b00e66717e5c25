/*
 * Generic list screen whose content and behaviour come from a SimpleListEnum passed in the
 * launching intent. The enum supplies the request API and parameters, turns each result into a
 * list, picks item types, reacts to clicks and switches dividers and load-more, while
 * BaseRecyclerViewActivity calls these hooks. startThisActivity packs the enum and an optional
 * title into a Bundle and switches to panel 68, the same id getPanelID reports. When the enum
 * enables events, the screen stays registered on the Otto bus until onDestroy and forwards each
 * QaEvent to the enum.
 */
package com.android.caidkj.hangjs.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.BaseRecyclerViewActivity;
import com.android.caidkj.hangjs.bean.SimpleListEnum;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.event.ui.QaEvent;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;
import java.util.Map;

public class SimpleListActivity extends BaseRecyclerViewActivity {

    /**
     * Set in onCreate from the "common_view_holder" extra. Most hooks below use it without a null
     * check, so the screen depends on being opened with that extra.
     */
    SimpleListEnum simpleListEnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enum is read and given this activity before super.onCreate, so it is already in
        // place when the base class's onCreate runs.
        Intent intent = getIntent();
        if (intent != null) {
            simpleListEnum = (SimpleListEnum) intent
                    .getSerializableExtra("common_view_holder");
            simpleListEnum.setIRefreshLoadMoreM(this);
        }
        super.onCreate(savedInstanceState);
        // A non-empty "flag_title" extra wins; otherwise the enum's own title is shown.
        // startThisActivity only adds that extra when the title is non-empty.
        String title = getIntent().getStringExtra("flag_title");
        if (TextUtils.isEmpty(title)) {
            title = simpleListEnum.title;
        }
        setHeaderTitle(title);
        // The same enableEvent check guards unregistering in onDestroy. Both checks must stay in
        // step so that every register call is matched by an unregister.
        if (simpleListEnum != null && simpleListEnum.enableEvent()) {
            BusProvider.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (simpleListEnum != null && simpleListEnum.enableEvent()) {
            BusProvider.unregister(this);
        }
    }

    @Override
    public int getPanelID() {
        return 68;
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return simpleListEnum.apiInfo;
    }

    @Override
    public Map<String, String> getParameterMap() {
        return simpleListEnum.getMap();
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean byUser) {
        return simpleListEnum.getCommonList(result);
    }

    @Override
    public int getItemType(int position, Object object) {
        return simpleListEnum.getItemType(position, object);
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType,
            LayoutInflater inflater, ViewGroup parent, Activity activity) {
        // Every item type is built by the shared ViewHolderType factory, with both trailing flags
        // false.
        return ViewHolderType.getViewHolderByType(viewType, inflater, parent,
                activity, false, false);
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position,
            long id) {
        // The base class handles the click first, then the enum reacts to the same position.
        super.onItemClick(parent, view, position, id);
        simpleListEnum.onItemClick(parent, view, position, id);
    }

    public static void startThisActivity(SimpleListEnum commonViewHolder) {
        startThisActivity(commonViewHolder, null);
    }

    /**
     * A null enum opens nothing. The bundle keys here must match the ones onCreate reads back.
     */
    public static void startThisActivity(SimpleListEnum commonViewHolder,
            String title) {
        if (commonViewHolder != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("common_view_holder",
                    commonViewHolder);
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("flag_title", title);
            }
            PanelManager.getInstance().switchPanel(
                    68, bundle,
                    null);
        }
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return simpleListEnum.enableDividerItemDecoration();
    }

    @Override
    public boolean disableLoadMore() {
        return simpleListEnum.disableLoadMore();
    }

    @Subscribe
    public void onEvent(QaEvent qaEvent) {
        if (simpleListEnum != null) {
            simpleListEnum.onSubscribe(qaEvent);
        }
    }
}
