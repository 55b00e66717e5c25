/*
 * Turns an integer existence field into a boolean that is true only for values above zero.
 */
package com.android.caidkj.hangjs.bean;

/**
 * Check Tel Bean
 */
public class CheckTelBean {

    private int exist;

    public void setExist(int exist) {
        this.exist = exist;
    }

    public boolean isExist() {
        return exist > 0;
    }
}
