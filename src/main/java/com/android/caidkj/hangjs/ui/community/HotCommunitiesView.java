/*
 * Shows four tappable entry areas that open an expert list panel, and supports banners built from
 * ad data. Each area passes its position, 0 to 3, to startUserList. startUserList bundles that
 * index with a fixed list of four ExpertType entries and switches PanelManager to panel 58. The
 * first area also reports an analytics event before switching. initData turns ad records into
 * BannerBean items held in datas, and BannerAdapter renders such a bean into an item_banner page.
 */
package com.android.caidkj.hangjs.ui.community;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntegerRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.ExpertType;
import com.android.caidkj.hangjs.bean.SerializableListBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.viewholder.AdBaseViewHolder;
import com.android.caidkj.hangjs.views.BannerBaseAdapter;
import com.sylaza.util.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotCommunitiesView extends RelativeLayout {

    private List<BannerBean> datas = new ArrayList<>();

    public HotCommunitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotCommunitiesView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.item_six_communities, this);

        findViewById(R.id.ask_layout_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(App.getContext(), App.getContext().getString(R.string.ask_expert));
                startUserList(0);
            }
        });
        findViewById(R.id.ask_layout_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startUserList(1);
            }
        });
        findViewById(R.id.ask_layout_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startUserList(2);
            }
        });

        findViewById(R.id.ask_layout_4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startUserList(3);
            }
        });
        initBanner();
    }

    private void initBanner() {
    }

    private void initData(List<AdInfoBean> adInfoBeanList) {
        if (adInfoBeanList == null || adInfoBeanList.size() < 1) {
            return;
        }
        // The list is cleared only after the null/empty check, so an empty ad list keeps the
        // previous banners.
        datas.clear();
        for (AdInfoBean adInfoBean : adInfoBeanList) {
            // Uses only the image URL, so imageRes stays 0 and convert takes the URL branch.
            BannerBean b = new BannerBean(adInfoBean.getImageInfo().getImageUrl());
            b.onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own adInfoBean, so a banner tap acts on the ad it
                    // was built from.
                    AdBaseViewHolder.click(v.getContext(), adInfoBean);
                }
            };
            datas.add(b);
        }
    }


    public void startUserList(int index) {
        // The four entries are built fresh on each call. Their ids are not in list order (0, 2, 3,
        // 1), so positions 1 to 3 do not match their ids.
        ArrayList<ExpertType> industryList = new ArrayList<>();

        industryList.add(new ExpertType("机构", "0"));
        industryList.add(new ExpertType("LED", "2"));
        industryList.add(new ExpertType("显示", "3"));
        industryList.add(new ExpertType("照明", "1"));

        SerializableListBean industriesBean = new SerializableListBean(industryList);
        Bundle b = new Bundle();
        b.putInt("INDEX", index);
        b.putSerializable("industry_cid", industriesBean);

        // The target panel receives the tapped index under INDEX and the list under industry_cid.
        PanelManager.getInstance().switchPanel(58, b, null);
    }

    private class BannerAdapter extends BannerBaseAdapter<BannerBean> {


        public BannerAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResID() {
            return R.layout.item_banner;
        }

        @Override
        protected void convert(View convertView, BannerBean data) {
            // A positive resource id wins over a URL, and a bean with neither gets no image. The
            // title is set in every case and is null for beans built from a URL.
            if (data.imageRes > 0) {
                setImage(R.id.pageImage, data.imageRes);
            } else if (!TextUtils.isEmpty(data.imageUrl)) {
                ImageView v = mConvertView.findViewById(R.id.pageImage);

                ImageUtils.loadBitMap(data.imageUrl, v);
                // The click listener is attached only on the URL path, so resource-based banners
                // get no click handler here.
                if (data.onClickListener != null) {
                    v.setOnClickListener(data.onClickListener);
                }
            }
            setText(R.id.pageText, data.title);
        }
    }


    public void onPause() {

    }


    public void onResume() {

    }

    private class BannerBean implements Serializable {

        @IntegerRes
        public int imageRes;
        public String imageUrl;
        public String title;
        public OnClickListener onClickListener;

        public BannerBean(int imageRes, String title) {
            this.imageRes = imageRes;
            this.title = title;
        }

        public BannerBean(String iconMeta) {
            this.imageUrl = iconMeta;
        }
    }
}
