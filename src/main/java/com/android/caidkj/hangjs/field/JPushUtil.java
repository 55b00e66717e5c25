/*
 * Entry point that opens a post detail page from a message bean.
 */
package com.android.caidkj.hangjs.field;

import com.android.caidkj.hangjs.bean.XiaoxiListBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;

public class JPushUtil {

    /**
     * Always forwards bean.getPid() to PanelForm.startPostDetailActivity without checking any type
     * field; a null bean throws NullPointerException.
     */
    public static void startActivityByType(XiaoxiListBean bean ) {
        PanelForm.startPostDetailActivity ( bean.getPid () );
    }
}
