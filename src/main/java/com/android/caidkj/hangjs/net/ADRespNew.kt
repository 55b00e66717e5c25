/*
 * Holds a set of ad definitions and a play list of ad ids, with currentIndex pointing into that
 * list. getCurrentAD maps the id at the index to its ad object, and the whole response is
 * Serializable.
 */
package com.android.caidkj.hangjs.net

import android.text.TextUtils

import com.android.caidkj.hangjs.bean.AdInfoBean

import java.io.Serializable
import java.util.ArrayList

class ADRespNew : Serializable {
    var version: Long = -1
    var ads: ArrayList<AdInfoBean>? = null
    var playList: ArrayList<String>? = null
    var currentIndex: Int = 0

    /**
     * Returns the first ad whose id equals the play list entry at currentIndex. It returns null if
     * either list is null, the entry is empty, or no ad matches. An index past the end wraps to 0
     * and is stored (index 3 in a list of 3 becomes 0), and this method never moves the index
     * forward.
     */
    fun getCurrentAD(): AdInfoBean? {
        var currentAD: AdInfoBean? = null
        if (playList != null && ads != null) {
            if (currentIndex >= playList!!.size) {
                currentIndex = 0
            }
            // an empty play list has no entry at index 0
            val currentId = playList!!.getOrNull(currentIndex)
            if (!TextUtils.isEmpty(currentId)) {
                if (ads != null) {
                    for (ad in ads!!) {
                        if (currentId == ad.id) {
                            currentAD = ad
                            break
                        }
                    }
                }
            }
        }
        return currentAD
    }
}
