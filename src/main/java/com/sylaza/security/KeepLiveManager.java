/*
 * Lazily created singleton that starts and stops KeepLiveService and starts or finishes
 * KeepLiveActivity through the context from App, plus a debug log helper under one tag.
 */
package com.sylaza.security;

import android.content.Intent;
import android.util.Log;

import com.sylaza.App;

public class KeepLiveManager {
    private static final String TAG = "keepLive";
    private static KeepLiveManager keepLiveManager;

    public static KeepLiveManager getInstance(){
        if(keepLiveManager==null){
            keepLiveManager = new KeepLiveManager();
        }
        return keepLiveManager;
    }

    public static void log(String msg){
        Log.d(TAG,msg);
    }

    public void startKeepLiveActivity(){
        Intent intent = new Intent(App.getContext(), KeepLiveActivity.class);
        // NEW_TASK lets the start work from a non-activity context; CLEAR_TOP clears activities
        // above an existing instance rather than stacking a second one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.getContext().startActivity(intent);
    }

    public void finishKeepLiveActivity(){
        // Finishing goes through the activity's static instance, so it does nothing when none is
        // recorded.
        if(KeepLiveActivity.getInstance()!=null){
            KeepLiveActivity.getInstance().finishThis();
        }
    }

    public void stopService(){
        Intent stopIntent = new Intent(App.getContext(),KeepLiveService.class);
        App.getContext().stopService(stopIntent);
    }

    public void startService(){
        Intent stopIntent = new Intent(App.getContext(),KeepLiveService.class);
        App.getContext().startService(stopIntent);
    }
}
