/*
 * Receives a MobLink scene restore, stores its type and id in package-level static fields, and
 * opens the target through JpReceiver.jump. It then closes itself; MainActivity clears those
 * fields on its first resume.
 */
package com.android.caidkj.hangjs.activity;

import android.support.v4.app.FragmentActivity;

import com.android.caidkj.hangjs.home.JpReceiver;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

public class UriActivity extends FragmentActivity implements SceneRestorable {

    static String type;
    static String id;

    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null && scene.params != null) {
            type = ((String) scene.params.get("type"));
            id = (String) scene.params.get("id");

            JpReceiver.jump(type, id, null);

            finish();
        }
    }
}
