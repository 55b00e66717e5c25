/*
 * Immutable pair of a country's display name and code, both fixed at construction with no setters.
 */
package com.android.caidkj.hangjs.bean;

public class CountryBean {
    private String name;
    private String code;

    public CountryBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
