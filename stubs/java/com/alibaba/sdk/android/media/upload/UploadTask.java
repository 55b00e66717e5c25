package com.alibaba.sdk.android.media.upload;

/**
 * Stand-in for the Alibaba Wantu media SDK (not served): one upload and, once done, its result.
 */
public class UploadTask {
    public static class Result {
        public String url;
    }

    private final Result result = new Result();

    public UploadTask(String url) {
        result.url = url;
    }

    public Result getResult() {
        return result;
    }
}
