package com.android.caidkj.hangjs.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment
import com.android.caidkj.hangjs.bean.PostBean
import com.android.caidkj.hangjs.net.SylaZaApi
import com.android.caidkj.hangjs.net.RequestApiInfo
import com.android.caidkj.hangjs.net.response.PostResponse
import com.android.caidkj.hangjs.viewholder.ImageSayDetailViewHolder
import com.sylaza.base.CommonRequestResult

/**
 * The id comes in through a constructor argument and is kept in the arguments Bundle, so a
 * fragment that the system recreates through the no-argument constructor still has it. Lint's
 * ValidFragment check on the constructor argument is suppressed.
 */
@SuppressLint("ValidFragment")
open class ImageSayDetailFragment() : BaseRecyclerViewFragment() {
    open var bean: PostBean? = null
    var id: String? = null

    @SuppressLint("ValidFragment")
    constructor(id: String?) : this() {
        this.id = id
        arguments = Bundle().apply { putString("id", id) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        id = arguments?.getString("id")
        super.onCreate(savedInstanceState)
    }

    override fun getRequestApiInfo(): RequestApiInfo {
        return RequestApiInfo.V3_POST_DETAIL
    }

    override fun getParameterMap(): MutableMap<String, String> {
        return SylaZaApi.getTopic(id)
    }

    /**
     * The topic is stored in bean whatever its type. Only a type 11 topic with a non-null tuShuo
     * yields rows; anything else returns null.
     */
    override fun getCommonList(result: CommonRequestResult, byUser: Boolean?): List<*>? {
        var json = result.json
        if (json is PostResponse) {
            var bean = json.topic
            this.bean = bean
            // type 11 posts carry their images in tuShuo
            if (bean.type == 11) {
                if (bean.tuShuo != null) {
                    return bean.tuShuo.imgs
                }
            }
        }
        return null
    }

    /**
     * Every image row uses type 60. getItemViewHolderByType ignores viewType and always builds
     * ImageSayDetailViewHolder.
     */
    override fun getItemType(position: Int, `object`: Any?): Int {
        return 60
    }

    override fun enableDividerItemDecoration(): Boolean {
        return false
    }

    override fun getItemViewHolderByType(viewType: Int, i: LayoutInflater?, p: ViewGroup?, a: Activity?): BaseViewHolder<*> {
        return ImageSayDetailViewHolder(i, p, a)
    }
}
