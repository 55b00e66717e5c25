/*
 * Starts an APK download through the system DownloadManager into the app's external Downloads
 * folder. Before that, it reuses a stored download id if Utils.openDownApk succeeds. The enqueue
 * id and the manager are kept on the instance so cancelDownload can remove that same download.
 * cancelDownload relies on download having run first on the same instance.
 */
package com.android.caidkj.hangjs.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * 自定义下载manager
 */

public class CustomDownloadManege {
    private DownloadManager downManager;
    /**
     * Id returned by enqueue; it stays 0 until download enqueues a request.
     */
    private long id;
    /**
     * The version code is part of the name, so each app version gets its own file.
     */
    public static String fileName = "hangjiashuo" + SystemParameter.getVersionCode();

    public void download(Context context, String url) {
        // The stored id is read under "down_id" in "down_id_xml"; this class never writes it. If
        // openDownApk returns true, no new download starts.
        SharedPreferences sp = context.getSharedPreferences("down_id_xml", 0);
        long downId = sp.getLong("down_id", -1);
        if (downId != -1) {
            if (Utils.openDownApk(context, downId)) {
                return;
            }
        }

        DownloadManager.Request request = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            request = new DownloadManager.Request(Uri.parse(url));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            request.setTitle("行家说");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            request.setDescription("正在下载");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // The file goes to the app-specific external Downloads directory under fileName.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        }
        // 在后台请求下载
        downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // The manager assigns the id, which cancelDownload later passes to remove.
            id = downManager.enqueue(request);
        }
    }

    /**
     * 取消当前下载
     */
    public void cancelDownload() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            downManager.remove(id);
        }
    }
}
