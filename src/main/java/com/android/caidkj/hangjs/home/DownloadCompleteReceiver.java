/*
 * Handles the system's download-complete broadcast and routes each finished download by its id. If
 * the id matches the ad that ADControlModel reports as downloading, the file's local path is
 * looked up in two steps. First a DownloadManager query gives the local URI, then a
 * content-resolver query reads that URI's DATA column. The ad is then updated and saved. Any other
 * id is written to preferences and handed to Utils.openDownApk.
 */
package com.android.caidkj.hangjs.home;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.bean.AdBean;
import com.android.caidkj.hangjs.mvp.model.ADControlModel;
import com.android.caidkj.hangjs.utils.Utils;

import java.io.File;

/**
 * 当系统下载完成后, 会发送一个广播,广播Action为 DownloadManager.ACTION_DOWNLOAD_COMPLETE;
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // A broadcast without the id extra yields 0, which then goes down the ordinary
            // download path.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            Log.d("download", "id = " + id);
            // The id of the pending welcome-ad download goes to the ad check; any other id is
            // stored under "down_id" and passed to Utils.openDownApk.
            AdBean downloadingAd = ADControlModel.getDownloadingAd();
            if (downloadingAd != null && id == downloadingAd.getDownloadId()) {
                // completeWelcomeAdVideo fetches the downloading ad again and repeats the id check
                // before it changes anything.
                completeWelcomeAdVideo(context, id);
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences("down_id_xml",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("down_id", id);
                // commit writes synchronously, so the stored id is in place before
                // Utils.openDownApk runs.
                edit.commit();

                Utils.openDownApk(context, id);
            }
        }
    }

    private void completeWelcomeAdVideo(Context context, long id) {
        AdBean exitBean = ADControlModel.getDownloadingAd();
        if (exitBean != null && id == exitBean.getDownloadId()) {
            String filename = getDownloadPath(context, id);
            Log.d("ADControl", "下载完成 = " + filename + " exist = " + (filename != null && new File(filename).exists()));
            // When no path can be resolved, the ad keeps its download id and is not marked for
            // display.
            if (!TextUtils.isEmpty(filename)) {
                // Replacing the download id with -1 means the ad no longer compares equal to the
                // finished id.
                exitBean.setDownloadId(-1l);
                exitBean.setPath(filename);
                exitBean.setNeedShow(true);
                // The path and the show flag only take effect through this save.
                ADControlModel.saveAd(exitBean);
            }
        }
    }

    public static String getDownloadPath(Context context, long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        // 查询该下载任务
        Cursor c = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        try {
            if (c.moveToFirst()) {
                String fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                Log.d("ADControl", "COLUMN_LOCAL_URI = " +fileUri);
                if(!TextUtils.isEmpty(fileUri))
                {
                    // The resolver comes from App.getContext(), not from the context passed in.
                    return getFilePathFromContentUri(Uri.parse(fileUri),App.getContext().getContentResolver());
                }
            }
        } finally {
            // The finally block closes the cursor on every exit, including the early return above.
            c.close();
        }
        return null;
    }


    /**
     * Queries only the MediaStore DATA column for the given URI and returns its value from the
     * first row. Returns null when the resolver gives back no cursor.
     */
    public static String getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);

        if(cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
            return filePath;
        }

        return null;
    }
}
