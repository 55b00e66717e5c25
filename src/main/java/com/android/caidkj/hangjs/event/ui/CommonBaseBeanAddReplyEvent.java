package com.android.caidkj.hangjs.event.ui;

/**
 * 文章，动态评论回复监听
 */

public class CommonBaseBeanAddReplyEvent extends CommonBaseBeanAddEvent {
}
