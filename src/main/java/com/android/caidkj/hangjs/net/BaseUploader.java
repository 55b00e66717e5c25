/*
 * Uploads a queue of images one at a time through WantuService, replacing each item's local path
 * with the returned URL. startUpload stores the list and callback, and fetches a token first when
 * none is cached. upload sends the head item, and the listener's completion handler records it,
 * removes it and calls upload again until the queue is empty, then passes completeList to the
 * callback. GIFs are sent as files, while other images are recompressed to JPEG at quality 30.
 * Items may be Strings, ImageInfoBean or ArticleContentBean.
 */
package com.android.caidkj.hangjs.net;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.response.ALiTokenResponse;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseUploader {

    private UploadOptions options;

    /**
     * Holds the caller's own list, whose head is removed after each completed upload, so the
     * caller sees it shrink.
     */
    protected List waitingUpload;
    /**
     * Created lazily on the first completed upload and cleared at each new startUpload.
     */
    protected List completeList;
    /**
     * The item currently in flight, which is always the head of waitingUpload.
     */
    protected Object uploadingImage;
    protected FileUploadCallback callback;

    public BaseUploader() {

        options = new UploadOptions.Builder().dir("/dir").build();
    }

    public void startUpload(Object path, FileUploadCallback callback) {

        // A single item becomes a one-element queue, so both overloads share the same path.
        List<Object> list = new ArrayList<>();
        list.add(path);

        startUpload(list, callback);
    }

    public void startUpload(List paths, FileUploadCallback callback) {

        this.callback = callback;

        if (completeList != null) {
            completeList.clear();
        }

        waitingUpload = paths;

        // A cached token skips the request, and an empty one triggers a fetch that starts upload
        // on success.
        if (TextUtils.isEmpty(ALiToken.token)) {
            getToken();
        } else {
            upload();
        }
    }

    private void getToken() {

        SylaZaApi.getAliUploaderToken(new ICommonRequestHandler() {

            @Override
            public void onRequestSuccess(CommonRequestResult result) {

                // Any other payload starts no upload and calls no callback.
                if (result.getJson() != null && result.getJson() instanceof ALiTokenResponse) {
                    ALiTokenResponse response = (ALiTokenResponse) result.getJson();
                    ALiToken.token = response.getToken();
                    // Upload starts only after a token arrives; on a request error the callback
                    // reports a failure.
                    upload();
                }
            }

            @Override
            public void onRequestError(int httpCode, String message) {
                if (callback != null) {
                    callback.onUploadFailed("上传失败");
                }
            }
        });
    }

    private void upload() {

        // An empty queue returns without calling the callback.
        if (waitingUpload == null || waitingUpload.size() < 1) {
            return;
        }
        uploadingImage = waitingUpload.get(0);
        String path = getFirstPath(uploadingImage);

        // Types that getFirstPath does not recognise give null and stop the queue here silently.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (file.exists()) {
            // GIFs are uploaded as files because decoding to a Bitmap and compressing would keep
            // only one frame.
            if (ImageUtils.isGIF(file.getAbsolutePath())) {
                ALiToken.wantuService.upload(file, uploadListener, ALiToken.token);
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                //设置位图的压缩格式，质量为30%，并放入字节数组输出流中
                Bitmap bitmap = getBitmap(String.valueOf(file.getAbsolutePath()));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                //将字节数组输出流转化为字节数组byte[]
                byte[] data = bos.toByteArray();
                bitmap.recycle();
                // The object name is the current millis, an underscore and the uid, for example
                // 123_42, and only this branch passes the "/dir" options.
                ALiToken.wantuService.upload(data, String.valueOf(System.currentTimeMillis()) + "_" + LoginUtil.getUid(), options, uploadListener, ALiToken.token);
            }
        } else if (callback != null) {
            callback.onUploadFailed("文件不存在");
        }
    }

    protected Bitmap getBitmap(String path) {
        return ImageUtils.initImage(path);
    }


    /**
     * Maps a queue item to its local path: beans supply their URL or text field, Strings are used
     * directly, and anything else yields null.
     */
    protected String getFirstPath(Object firstObject) {

        String path = null;

        if (firstObject instanceof ImageInfoBean) {
            path = ((ImageInfoBean) firstObject).getImageUrl();
        } else if (firstObject instanceof String) {
            path = (String) firstObject;
        } else if (firstObject instanceof ArticleContentBean) {
            path = ((ArticleContentBean) firstObject).getText();
        }
        return path;
    }

    private void completeOne(String url) {
        // Strings cannot be updated in place, so the URL itself goes into the results, while beans
        // are modified and added.
        if (uploadingImage instanceof String) {
            uploadingImage = url;
            completeList.add(uploadingImage);
        } else if (uploadingImage instanceof ImageInfoBean) {
            ((ImageInfoBean) uploadingImage).setImageUrl(url);
            completeList.add(uploadingImage);
        } else if (uploadingImage instanceof ArticleContentBean) {
            ((ArticleContentBean) uploadingImage).setText(url);
            completeList.add(uploadingImage);
        }
    }


    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void onUploading(UploadTask task) {
        }

        @Override
        public void onUploadFailed(UploadTask task, FailReason failReason) {

            // Failure leaves the item at the head of the queue, so the next startUpload begins
            // with the caller's new list.
            if (callback != null) {
                callback.onUploadFailed("上传失败");
            }
        }

        @Override
        public void onUploadComplete(UploadTask task) {

            UploadTask.Result res = task.getResult();

            if (completeList == null) {
                completeList = new ArrayList();
            }
            // completeOne reads uploadingImage, so it must run before the head is removed below.
            completeOne(res.url);

            waitingUpload.remove(0);

            // Each completion starts the next upload, which keeps the uploads strictly sequential.
            if (waitingUpload.size() > 0) {
                upload();
            } else {
                if (callback != null) {
                    callback.onUploadComplete(completeList);
                }
                // The list is cleared after the callback returns, once the whole queue is done.
                completeList.clear();
            }
        }

        @Override
        public void onUploadCancelled(UploadTask task) {
        }
    };
}
