/*
 * Holds an order's payment details read through fastjson, and decides from the two pay-count
 * fields whether payment is still required.
 */
package com.android.caidkj.hangjs.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PayInfoBean {
    /**
     * fastjson maps the JSON key orderId onto this field.
     */
    @JSONField(name = "orderId")
    String id;
    private int type;
    private String amount;
    private int numberOfPayTimes;
    private int payTimes;
    private AttachBean attach;

    private String customServiceInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getNumberOfPayTimes() {
        return numberOfPayTimes;
    }

    public void setNumberOfPayTimes(int numberOfPayTimes) {
        this.numberOfPayTimes = numberOfPayTimes;
    }

    public int getPayTimes() {
        return payTimes;
    }

    public void setPayTimes(int payTimes) {
        this.payTimes = payTimes;
    }

    public AttachBean getAttach() {
        return attach;
    }

    public void setAttach(AttachBean attach) {
        this.attach = attach;
    }

    public String getCustomServiceInfo() {
        return customServiceInfo;
    }

    public void setCustomServiceInfo(String customServiceInfo) {
        this.customServiceInfo = customServiceInfo;
    }

    /**
     * Returns false when numberOfPayTimes is negative, -1 included, or when it is positive and
     * payTimes has reached it; a limit of 0, or a positive limit not yet reached, gives true. For
     * example, numberOfPayTimes 3 with payTimes 2 gives true, with payTimes 3 gives false, and
     * numberOfPayTimes 0 gives true whatever payTimes is.
     */
    public boolean isNeedPay() {
        if(this.numberOfPayTimes == -1) {
            return  false;
        } else if(numberOfPayTimes != 0 && ((numberOfPayTimes <= 0) || (payTimes >= numberOfPayTimes))){
            return false;
        }
        return true;
    }
}
