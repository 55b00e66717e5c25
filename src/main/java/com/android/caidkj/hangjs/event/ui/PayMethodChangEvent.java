package com.android.caidkj.hangjs.event.ui;

/**
 * 更换支付方式完成事件
 */

public class PayMethodChangEvent {
}
