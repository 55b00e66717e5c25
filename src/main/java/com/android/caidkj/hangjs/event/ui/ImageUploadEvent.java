package com.android.caidkj.hangjs.event.ui;

/**
 * onComplete发射事件
 */

public class ImageUploadEvent {
}
