/*
 * Shows one saved search entry and turns taps into bus events. Tapping the row posts the entry's
 * content as a click event, and tapping the close icon posts a delete event carrying the whole
 * bean. Both listeners read the bean field that setData sets, so they act on whichever entry was
 * bound last.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.SearchHistoryBean;
import com.android.caidkj.hangjs.event.ui.ClickSearchHistoryEvent;
import com.android.caidkj.hangjs.event.ui.DelSearchHistoryEvent;
import com.sylaza.util.BusProvider;

public class SearchHistoryViewHolder extends BaseViewHolder {
    /**
     * This field initializer runs after the superclass constructor has returned, so itemView is
     * already inflated when the lookup happens.
     */
    private TextView searchHistoryText = (TextView) itemView.findViewById(R.id.search_history_text);
    SearchHistoryBean bean;

    public SearchHistoryViewHolder(LayoutInflater inflater, ViewGroup parent, Activity
            activity) {
        super(R.layout.search_history_view_holder, inflater, parent, activity);
        itemView.findViewById(R.id.image_close).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View view) {
                BusProvider.post(new DelSearchHistoryEvent(bean));
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.post(new ClickSearchHistoryEvent(bean.getContent()));
            }
        });
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof SearchHistoryBean) {
            bean = (SearchHistoryBean) obj;
            searchHistoryText.setText(bean.getContent());
        }
    }
}
