package com.android.caidkj.hangjs.event.ui;

/**
 * 文章，动态评论监听
 */

public class CommonBaseBeanAddCommonEvent extends CommonBaseBeanAddEvent {
}
