/*
 * Plain holder for the home list payload: one news object and three nullable lists, all null until
 * assigned.
 */
package com.android.caidkj.hangjs.net.response

import com.android.caidkj.hangjs.bean.AdInfoBean
import com.android.caidkj.hangjs.bean.PostTimeBean
import com.android.caidkj.hangjs.bean.TabloidBean
import com.android.caidkj.hangjs.bean.UserBean

import java.util.ArrayList

class HomeListResponse {
    var news: TabloidBean? = null
    var topics: ArrayList<PostTimeBean>? = null
    var jigouUsers: ArrayList<UserBean>? = null
    var banners: ArrayList<AdInfoBean>? = null
}
