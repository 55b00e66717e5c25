package com.mob;

import android.content.Context;

/**
 * Stand-in for the Mob SDK (not served): initialisation. The stand-in SMS and deep-link parts need no app key.
 */
public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }
}
