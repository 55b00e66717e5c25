/*
 * Holds company names as a plain String array; null until set.
 */
package com.android.caidkj.hangjs.bean;

public class CompanyBean {
    private String[] companyList;

    public String[] getCompanyList() {
        return companyList;
    }

    public void setCompanyList(String[] companyList) {
        this.companyList = companyList;
    }
}
