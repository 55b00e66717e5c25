package com.alibaba.sdk.android.media.upload;

/**
 * Stand-in for the Alibaba Wantu media SDK (not served): where an upload goes.
 */
public class UploadOptions {
    private final String dir;

    private UploadOptions(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }

    public static class Builder {
        private String dir = "";

        public Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public UploadOptions build() {
            return new UploadOptions(dir);
        }
    }
}
