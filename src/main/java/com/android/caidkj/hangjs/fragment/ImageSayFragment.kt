/*
 * Sets up a paged, pull-to-refresh list of posts from the IMAGE_SAY request, drawn without
 * dividers. The first request carries the common type parameters plus pageNum 0, and
 * getLoadMoreMap overwrites pageNum with the page index for each later page. Each response is
 * reduced to its topics, and every row shares one view type.
 */
package com.android.caidkj.hangjs.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.PostBean
import com.android.caidkj.hangjs.net.SylaZaApi
import com.android.caidkj.hangjs.net.RequestApiInfo
import com.android.caidkj.hangjs.net.response.PostsResponse
import com.android.caidkj.hangjs.viewholder.ViewHolderType
import com.sylaza.base.CommonRequestResult

class ImageSayFragment : ListBaseFragment() {
    override fun getParameterMap(): MutableMap<String, String> {
        var map = SylaZaApi.getCommonTypeMap()
        map.put("pageNum", "0")
        return map
    }

    override fun getRequestApiInfo(): RequestApiInfo {
        return RequestApiInfo.IMAGE_SAY
    }

    /**
     * Returns the topics of a PostsResponse unchanged. Null is returned for a missing result or
     * any other json.
     */
    override fun getCommonList(result: CommonRequestResult?, byUser: Boolean?): MutableList<PostBean>? {
        var json = result?.json
        var list: MutableList<PostBean>? = null
        if (json is PostsResponse) {
            var response: PostsResponse = json
            list = response.topics
        }
        return list
    }

    override fun getLoadMoreMap(map: MutableMap<String, String>, index: Int): MutableMap<String, String> {
        // Reuses the passed map with pageNum replaced. For example, index 1 sends pageNum "1".
        map.put("pageNum", index.toString())
        return map
    }

    /**
     * One view type for all rows, passed on to ViewHolderType when holders are created.
     */
    override fun getItemType(position: Int, `object`: Any): Int {
        return 59
    }

    override fun getItemViewHolderByType(viewType: Int, i: LayoutInflater, p: ViewGroup, a: Activity): BaseViewHolder<*> {
        return ViewHolderType.getViewHolderByType(viewType, i, p, a, false, false)
    }

    override fun enablePullToRefresh(): Boolean {
        return true
    }

    override fun enableDividerItemDecoration(): Boolean {
        return false
    }
}
