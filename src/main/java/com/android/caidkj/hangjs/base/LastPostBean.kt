/*
 * Serializable record of a post's id, display time, numeric type and title.
 */
package com.android.caidkj.hangjs.base

import java.io.Serializable

class LastPostBean : Serializable {
    var id: String? = null

    var timeToShow: String? = null

    var type: Int = 0

    var title: String? = null
}
