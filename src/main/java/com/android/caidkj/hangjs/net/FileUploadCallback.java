/*
 * Reports upload progress as a count, the finished list, or an error code.
 */
package com.android.caidkj.hangjs.net;

import java.util.List;

public interface FileUploadCallback {
    void onUploading(int count);

    void onUploadComplete(List photoBeen);

    void onUploadFailed(String errorCode);
}
