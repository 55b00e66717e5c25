/*
 * Binds a community item whose features are chosen by bits of an authority int. bindView sets the
 * item click for bit 1, and getUserInfoView builds one binder per id, passing clicks on to
 * CommunityInfoP.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.mvp.presenter.CommunityInfoP;
import com.android.caidkj.hangjs.mvp.view.infoview.InfoBaseView;
import com.android.caidkj.hangjs.mvp.view.infoview.InfoTextView;
import com.sylaza.util.TextSetUtil;

public class CommunityInfoV {

    private CommunityInfoP presenter;

    private int authority = 0;

    public CommunityInfoV(CommunityInfoP presenter, int authority) {
        this.presenter = presenter;
        this.authority = authority;
    }

    public void bindView(View itemView) {
        // An authority of -1 binds nothing even though it has every bit set; a null item is
        // skipped too.
        if (itemView == null || authority == -1) {
            return;
        }
        getViewByAuthority(itemView);

    }

    public void getViewByAuthority(View itemView) {
        if (checkAuth(1)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.gotoPersonDetail();
                }
            });
        }
    }

    /**
     * The switch value comes from the static checkAuth called as checkAuth(id, authority), which
     * returns the second argument when the two share a bit and 0 otherwise. So getUserInfoView(2,
     * 2) gives the name binder, while getUserInfoView(2, 6) yields 6, matches no case and returns
     * null. The authority parameter hides the field of the same name.
     */
    public InfoBaseView<CommunityBean> getUserInfoView(int id, int authority) {
        InfoBaseView<CommunityBean> infoView = null;
        switch (checkAuth(id, authority)) {
            case 1:
                // Binder for bit 1 adds nothing to the base bindView, and its setData ignores the
                // data.
                infoView = new InfoBaseView<CommunityBean>() {
                    @Override
                    public void bindView(View itemView) {
                        super.bindView(itemView);
                    }

                    @Override
                    public void setData(CommunityBean data) {

                    }
                };
                break;
            case 2:
                infoView = new InfoTextView<CommunityBean>(R.id.community_info_name_tv) {
                    @Override
                    public void setData(CommunityBean data) {
                        view.setText(data.getName());
                    }
                };
                break;
            case 4:
                infoView = new InfoBaseView<CommunityBean>() {
                    @Override
                    public void bindView(View itemView) {
                        super.bindView(itemView);
                        // The quick-ask view has to exist in the item layout; its clicks go to
                        // presenter.quickAsk.
                        View qa = itemView.findViewById(R.id.community_info_qa_tv);
                        qa.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                presenter.quickAsk();
                            }
                        });
                    }

                    @Override
                    public void setData(CommunityBean data) {

                    }
                };
                break;
            case 8:
                infoView = new InfoTextView<CommunityBean>(R.id.community_info_count_tv) {
                    @Override
                    public void setData(CommunityBean data) {
                        TextSetUtil.setText(view, data.getTopTopic().getTitle());
                    }
                };
        }
        return infoView;
    }

    /**
     * True when any bit of check is set in the field authority; authority 5 passes checkAuth(1)
     * and checkAuth(4) but not checkAuth(2).
     */
    public boolean checkAuth(int check) {
        return (authority & check) != 0;
    }

    /**
     * Returns id when authority and id share a bit, else 0; checkAuth(6, 2) is 2 and checkAuth(6,
     * 8) is 0.
     */
    public static int checkAuth(int authority, int id) {
        return (authority & id) == 0 ? 0 : id;
    }

}
