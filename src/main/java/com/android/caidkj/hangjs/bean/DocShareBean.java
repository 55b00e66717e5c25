/*
 * Holds an amount and its description text for a document's share info; amount is a String, so it
 * is shown as given rather than computed.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

public class DocShareBean implements Serializable {
    private String amount;
    private String desc;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
