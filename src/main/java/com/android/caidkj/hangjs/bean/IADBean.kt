/*
 * Serializable contract for ad items that expose a mutable path and a download URL.
 */
package com.android.caidkj.hangjs.bean

import java.io.Serializable

interface IADBean : Serializable {

    var path: String

    fun getDownloadUrl(): String
}
