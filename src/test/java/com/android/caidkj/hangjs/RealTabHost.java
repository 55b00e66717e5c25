package com.android.caidkj.hangjs;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run under Robolectric (registered in robolectric.properties). Robolectric's own ShadowTabHost
 * puts the tab indicators beside the TabWidget, so a tab could not be found or tapped as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** the real TabHost.TabSpec too, for the same reason */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
