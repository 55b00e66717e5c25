package com.android.caidkj.hangjs.event.ui;

/**
 * 网络地址上传失败
 */

public class ImageUploadFailEvent extends ImageUploadEvent {


}
