/*
 * Mutable record of an id, text fields, a logo, an optional ad and a list of headline strings, and
 * it implements IRVCountIn.
 */
package com.android.caidkj.hangjs.bean

import com.sylaza.base.recyclerview.IRVCountIn

import java.util.ArrayList

class TabloidBean : IRVCountIn {
    var id: Int = 0
    var title: String? = null
    var name: String? = null
    var time: String? = null
    var logo: String? = null
    var adInfo: AdInfoBean? = null
    var newsTitles: java.util.ArrayList<String>? = null
    var eventName: String? = null
    var url: String? = null

    /**
     * Always returns true, so every instance answers yes when asked whether to add and show a
     * footer.
     */
    override fun enableAddShowFooter(): Boolean {
        return true
    }
}
