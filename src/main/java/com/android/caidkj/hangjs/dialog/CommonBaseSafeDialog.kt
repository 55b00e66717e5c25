/*
 * Both show and dismiss do nothing once the owning activity reports isFinishing, so neither call
 * touches the window then.
 */
package com.android.caidkj.hangjs.dialog

import android.app.Activity
import android.app.Dialog

/**
 * activity正在关闭时不显示也不关闭的对话框
 */
open class CommonBaseSafeDialog(val activity: Activity) : Dialog(activity) {

    override fun show() {
        if (!activity.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
        }
    }
}
