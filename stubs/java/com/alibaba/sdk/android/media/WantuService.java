/*
 * The upload stays on the device: no network request is made, and enableHttpDNS and enableLog do
 * nothing here, whereas the real Alibaba media SDK sends the data to its cloud storage.
 */
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Alibaba Wantu media SDK (not served): "uploads" by storing the file in the app's files folder
 * (under the options' dir) and reports its file:// URL through onUploadComplete on the main thread, or
 * onUploadFailed on an IOException. The token is not checked.
 */
public class WantuService {
    private static WantuService instance;
    private Context context;

    public static void enableHttpDNS() {
    }

    public static void enableLog() {
    }

    public static WantuService getInstance() {
        if (instance == null) {
            instance = new WantuService();
        }
        return instance;
    }

    public void asyncInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public void upload(File file, UploadListener listener, String token) {
        try {
            store(new FileInputStream(file), file.getName(), "", listener);
        } catch (IOException e) {
            report(listener, null, e);
        }
    }

    public void upload(byte[] data, String name, UploadOptions options, UploadListener listener, String token) {
        store(new ByteArrayInputStream(data), name, options.getDir(), listener);
    }

    private void store(InputStream in, String name, String dir, UploadListener listener) {
        File folder = new File(context.getFilesDir(), dir);
        File target = new File(folder, name);
        folder.mkdirs();
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            report(listener, null, e);
            return;
        }
        report(listener, "file://" + target.getAbsolutePath(), null);
    }

    private void report(final UploadListener listener, final String url, final IOException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onUploadComplete(new UploadTask(url));
                } else {
                    listener.onUploadFailed(new UploadTask(null), new FailReason(error.getMessage()));
                }
            }
        });
    }
}
