package com.android.caidkj.hangjs.event.ui;

/**
 * 关注、取消关注用户事件的基类
 */
public class SubScribePeopleEvent {
}
