/*
 * Serializable holder that only gets and sets a list of industry entries; the list stays null
 * until setIndustryBeanList is called.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;
import java.util.List;

public class IndustriesBean implements Serializable{
    private List<IndustryBean> industryBeanList;

    public void setIndustryBeanList(List<IndustryBean> industryBeanList) {
        this.industryBeanList = industryBeanList;
    }

    public List<IndustryBean> getIndustryBeanList() {
        return industryBeanList;
    }
}
