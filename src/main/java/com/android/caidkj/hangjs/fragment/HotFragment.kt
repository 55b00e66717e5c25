/*
 * Sets up a paged, pull-to-refresh list of posts from the HOT_ESSENCE request, drawn without
 * dividers. The first request sends pageNum 0 with the common type parameters, and getLoadMoreMap
 * overwrites pageNum with the page index for each later page. Each response is reduced to its
 * topics, and every row shares one view type.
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

class HotFragment : ListBaseFragment() {
    override fun getParameterMap(): MutableMap<String, String> {
        var map = SylaZaApi.getCommonTypeMap()
        map.put("pageNum", "0")
        return map
    }

    override fun getRequestApiInfo(): RequestApiInfo {
        return RequestApiInfo.HOT_ESSENCE
    }

    /**
     * Returns the topics of a PostsResponse unchanged, with no top spacing flag. Any missing or
     * other result gives null.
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
        // Replaces the pageNum set for the first page. For example, index 3 sends pageNum "3".
        map.put("pageNum", index.toString())
        return map
    }

    /**
     * The same type is returned for every position and item, and ViewHolderType builds the holder
     * from it.
     */
    override fun getItemType(position: Int, `object`: Any): Int {
        return 67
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
