/*
 * Groups communities under an industry: a name, a logo and a children list of CommunityBean
 * entries, null until set. The one-argument constructor sets only the name, leaving logo and
 * children null.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;
import java.util.List;

public class IndustryBean implements Serializable {
    private String name;
    private String logo;
    private List<CommunityBean> children;

    public IndustryBean() {
    }

    public IndustryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<CommunityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CommunityBean> children) {
        this.children = children;
    }
}
