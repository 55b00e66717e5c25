/*
 * Backs a grid of share targets: setShareItems supplies the list, and getView shows each
 * ShareItem's icon resource and name in a recycled own_share_item cell. Until a list is set the
 * count is zero, so no cells are requested.
 */
package com.android.caidkj.hangjs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.ShareItem;

import java.util.List;

/**
 * 分享面板的格子：图标和名称
 */
public class ShareAdapter extends BaseAdapter {
    private Activity activity;
    public List<ShareItem> shareItems;

    public ShareAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the list and does not call notifyDataSetChanged, so a grid that is already
     * showing needs a refresh.
     */
    public void setShareItems(List<ShareItem> shareItems) {
        this.shareItems = shareItems;
    }

    @Override
    public int getCount() {
        return shareItems == null ? 0 : shareItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shareItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its layout, and the icon and name are rebound below, so each cell
        // shows its own item.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.own_share_item, parent, false);
        }
        ShareItem item = shareItems.get(position);
        ((ImageView) convertView.findViewById(R.id.own_share_icon)).setImageResource(item.imageId);
        ((TextView) convertView.findViewById(R.id.own_share_name)).setText(item.name);
        return convertView;
    }
}
