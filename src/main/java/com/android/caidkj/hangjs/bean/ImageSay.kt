/*
 * Plain holder for an id, a title, a URL and an optional list of image infos.
 */
package com.android.caidkj.hangjs.bean

import java.util.ArrayList

class ImageSay {

    var id: String? = null

    var title: String? = null

    var url: String? = null

    var imgs: ArrayList<ImageInfoBean>? = null
}
