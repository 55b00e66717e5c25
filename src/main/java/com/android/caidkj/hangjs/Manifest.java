/*
 * Declares the JPush message permission name as a string constant inside a nested permission
 * class.
 */
package com.android.caidkj.hangjs;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.android.caidkj.hangjs.permission.JPUSH_MESSAGE";
    }
}
