/*
 * Holds a list of IndustryBean entries in its datas field, read and written through a getter and
 * setter.
 */
package com.android.caidkj.hangjs.net.response;

import com.android.caidkj.hangjs.bean.IndustryBean;

import java.util.List;

public class AllCommunityResponse {
    private List<IndustryBean> datas;

    public List<IndustryBean> getDatas() {
        return datas;
    }

    public void setDatas(List<IndustryBean> datas) {
        this.datas = datas;
    }
}
