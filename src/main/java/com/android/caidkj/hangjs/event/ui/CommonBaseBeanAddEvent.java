/*
 * Event that holds one CommonBaseBean. The Common and Reply subclasses in this package inherit it
 * unchanged, so all three share the same getter and setter.
 */
package com.android.caidkj.hangjs.event.ui;

import com.android.caidkj.hangjs.bean.CommonBaseBean;

/**
 * 文章，动态评论监听
 */

public class CommonBaseBeanAddEvent extends CommonBaseBeanEvent {

    /**
     * Has no constructor setter, so it stays null until setCommonBaseBean is called.
     */
    private CommonBaseBean commonBaseBean;

    public CommonBaseBean getCommonBaseBean() {
        return commonBaseBean;
    }

    public void setCommonBaseBean(CommonBaseBean commonBaseBean) {
        this.commonBaseBean = commonBaseBean;
    }


}
