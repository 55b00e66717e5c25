/*
 * Reads the active network from the system ConnectivityManager through the application context.
 * Availability needs a connected active network, and WIFI also needs that network's type to be
 * Wi-Fi. Each call queries again; nothing is cached.
 */
package com.sylaza.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylaza.App;

/**
 * 网络状态
 */
public class NetWorkUtil {

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWIFI() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
