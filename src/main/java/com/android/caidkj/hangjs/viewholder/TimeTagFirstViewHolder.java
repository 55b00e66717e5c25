/*
 * Heads a time-grouped list with the group's time and a label naming the selected categories. The
 * label is built from LocalValue's category list and stored ids when the holder is created or
 * reattached, and again whenever a CategorySelectEvent arrives on the bus. Tapping the label opens
 * SelectCategoryDialog once a bean is bound. Bus registration follows window attachment, and the
 * registered flag keeps register or unregister from running twice in a row.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.HomeTimeBean;
import com.android.caidkj.hangjs.dialog.SelectCategoryDialog;
import com.android.caidkj.hangjs.event.ui.CategorySelectEvent;
import com.android.caidkj.hangjs.utils.LocalValue;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class TimeTagFirstViewHolder extends BaseViewHolder {
    HomeTimeBean bean;
    private TextView timeTV, selectCategoryTV;
    /**
     * Mirrors the bus subscription state. It starts true because the constructor registers.
     */
    private boolean registered;

    public TimeTagFirstViewHolder(LayoutInflater inflater, ViewGroup parent, final Activity
            activity) {
        super(com.android.caidkj.hangjs.R.layout.vh_home_time_first, inflater, parent, activity);
        timeTV = (TextView) itemView.findViewById(R.id.time_tv);
        selectCategoryTV = (TextView) itemView.findViewById(com.android.caidkj.hangjs.R.id.select_category);
        selectCategoryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after setData has bound a HomeTimeBean.
                if (bean != null) {
                    new SelectCategoryDialog(activity).show();
                }
            }
        });
        // Registered in the constructor so selection changes reach this holder from its creation
        // on, and kept only while its view is attached.
        BusProvider.register(this);
        registered = true;
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!registered) {
                    BusProvider.register(TimeTagFirstViewHolder.this);
                    registered = true;
                    // Events posted while the view was detached are missed, so the label is
                    // rebuilt from the stored ids on reattach.
                    setCateGoryText(LocalValue.Companion.getInstance().getCategoryIds());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (registered) {
                    BusProvider.unregister(TimeTagFirstViewHolder.this);
                    registered = false;
                }
            }
        });
        setCateGoryText(LocalValue.Companion.getInstance().getCategoryIds());
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof HomeTimeBean) {
            bean = (HomeTimeBean) obj;
            timeTV.setText(bean.getTime());
        }
    }

    private void setCateGoryText(ArrayList<String> selectCateIds) {
        ArrayList<String> selectCates = new ArrayList<>();
        // Null ids mean no selection is stored, and every category name is listed. Otherwise only
        // categories whose non-empty id appears in the list are shown, in LocalValue's order
        // rather than the order of the ids.
        if (selectCateIds == null) {
            for (LocalValue.SelectCategory selectCategory : LocalValue.Companion.getInstance()
                    .getCategorys()) {
                selectCates.add(selectCategory.getName());
            }
        } else {
            for (LocalValue.SelectCategory selectCategory : LocalValue.Companion.getInstance()
                    .getCategorys()) {
                if (!TextUtils.isEmpty(selectCategory.getId()) && selectCateIds.contains
                        (selectCategory.getId())) {
                    selectCates.add(selectCategory.getName());
                }
            }
        }
        // Names are joined with " · ": for example [A, B, C] gives "A · B · C", a single name
        // gives just that name, and an empty list gives an empty label.
        String cateGoryText = "";
        for (int i = 0; i < selectCates.size(); i++) {
            if (i == 0) {
                cateGoryText = selectCates.get(i);
            } else {
                cateGoryText = cateGoryText + " · " + selectCates.get(i);
            }
        }
        selectCategoryTV.setText(cateGoryText);
    }

    @Subscribe
    public void onEvent(CategorySelectEvent event) {
        ArrayList<String> selectCateIds = event.getIds();
        setCateGoryText(selectCateIds);
    }
}
