/*
 * Sets up a paged, pull-to-refresh list of posts from the FILE_LIST request, drawn without
 * dividers. The first request sends pageNum 0 along with the common type parameters, and
 * getLoadMoreMap replaces pageNum with the page index for later pages. Each response is reduced to
 * its topics list. On the first load, the first topic is also flagged to show a top spacing.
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

class DocListFragment : ListBaseFragment() {
    override fun getParameterMap(): MutableMap<String, String> {
        var map = SylaZaApi.getCommonTypeMap()
        map.put("pageNum", "0")
        return map
    }

    override fun getRequestApiInfo(): RequestApiInfo {
        return RequestApiInfo.FILE_LIST
    }

    /**
     * Returns null when the result or its json is missing or is not a PostsResponse. An adapter
     * itemCount of 0 means no rows are shown yet.
     */
    override fun getCommonList(result: CommonRequestResult?, byUser: Boolean?): MutableList<PostBean>? {
        var json = result?.json
        var list: MutableList<PostBean>? = null
        if (json is PostsResponse) {
            val response = json
            val adapter = adapter
            // the first item of an empty list gets the top spacing
            if (adapter.itemCount <= 0) {
                // Guards against null and empty topics before touching index 0.
                if (response.topics != null && response.topics.size > 0) {
                    response.topics[0].isShowTopSpace = true;
                }
            }
            list = response.topics
        }
        return list

    }

    override fun getLoadMoreMap(map: MutableMap<String, String>, index: Int): MutableMap<String, String> {
        // Overwrites pageNum in the passed map and returns the same map. For example, index 2
        // turns pageNum "0" into "2".
        map.put("pageNum", index.toString())
        return map
    }

    /**
     * Every row gets this same type regardless of position or item. getItemViewHolderByType hands
     * that type on to ViewHolderType.
     */
    override fun getItemType(position: Int, `object`: Any): Int {
        return 68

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
