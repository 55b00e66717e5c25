package com.android.caidkj.hangjs.bean;

/**
 * Foot Mark Bean
 */
public class FootMarkBean {

}
