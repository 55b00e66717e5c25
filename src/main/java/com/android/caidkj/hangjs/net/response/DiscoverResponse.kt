/*
 * Plain holder for the discover payload: six nullable lists of banners, posts, industries and
 * users, each null until assigned, so every reader must null-check.
 */
package com.android.caidkj.hangjs.net.response

import com.android.caidkj.hangjs.bean.AdInfoBean
import com.android.caidkj.hangjs.bean.IndustryBean
import com.android.caidkj.hangjs.bean.PostBean
import com.android.caidkj.hangjs.bean.UserBean

import java.util.ArrayList

class DiscoverResponse {
    var banners: ArrayList<AdInfoBean>? = null
    var topics: ArrayList<PostBean>? = null
    var classifys: ArrayList<IndustryBean>? = null
    var newProfessional: ArrayList<UserBean>? = null
    var zhuantis: ArrayList<PostBean>? = null
    var jigouUsers: ArrayList<UserBean>? = null
}
