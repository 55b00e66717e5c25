package com.android.caidkj.hangjs.event.ui;

/**
 * 文章，动态评论,删除监听
 */

public class CommonBaseBeanDelEvent extends CommonBaseBeanEvent {

}
