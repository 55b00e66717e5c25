package com.android.caidkj.hangjs.bean;

/**
 * Bus event: the user's material was saved.
 */
public class MySubsribeBean {
}
