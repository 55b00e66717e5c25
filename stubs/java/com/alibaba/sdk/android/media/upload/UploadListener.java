package com.alibaba.sdk.android.media.upload;

import com.alibaba.sdk.android.media.utils.FailReason;

/**
 * Stand-in for the Alibaba Wantu media SDK (not served): the listener of one upload.
 */
public interface UploadListener {
    void onUploading(UploadTask task);

    void onUploadFailed(UploadTask task, FailReason failReason);

    void onUploadComplete(UploadTask task);

    void onUploadCancelled(UploadTask task);
}
