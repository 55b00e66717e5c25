package com.alibaba.sdk.android.media.utils;

/**
 * Stand-in for the Alibaba Wantu media SDK (not served): why an upload failed.
 */
public class FailReason {
    private final String message;

    public FailReason(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
