/*
 * A PagerAdapter for banners. Each page is inflated from the subclass layout, stored in
 * mConvertView, filled by convert with the item at its position and added to the container.
 * setImage and setText act on mConvertView, the page inflated last, so they only target the right
 * page while convert is running.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe： banner 的 PagerAdapter，子类往 mDatas 放数据，每页由 getLayoutResID 布局和 convert 填充
 */
public abstract class BannerBaseAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected View mConvertView;
    protected List<T> mDatas = new ArrayList<>();

    public BannerBaseAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract int getLayoutResID();

    protected abstract void convert(View convertView, T data);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself serves as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each new page overwrites mConvertView, and a ViewPager may also instantiate neighboring
        // pages.
        mConvertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), container, false);
        convert(mConvertView, mDatas.get(position));
        container.addView(mConvertView);
        return mConvertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is removed and never reused.
        container.removeView((View) object);
    }

    public void setImage(int viewId, int resId) {
        ((ImageView) mConvertView.findViewById(viewId)).setImageResource(resId);
    }

    public void setText(int viewId, String text) {
        ((TextView) mConvertView.findViewById(viewId)).setText(text);
    }
}
