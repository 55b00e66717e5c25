package com.android.caidkj.hangjs.bean;

import com.sylaza.base.CommonRequestResult;

/**
 * Dis Bean
 */
public class DisBean extends CommonRequestResult {

}
