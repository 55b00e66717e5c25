/*
 * Binds a CommunityBean row: the logo, the name, and the title and time of its top post. A divider
 * line is shown only on the first adapter position.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.CommunityBean
import com.android.caidkj.hangjs.utils.gone
import com.android.caidkj.hangjs.utils.visible
import com.sylaza.util.ImageUtils
import com.sylaza.util.TextSetUtil
import kotlinx.android.synthetic.main.item_community_children.view.*

class CommunityVHNew(inflater: LayoutInflater, parent: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.item_community_children, inflater, parent, activity) {

    internal var bean: CommunityBean? = null

    override fun setData(o: Any?) {
        if (o is CommunityBean) {
            bean = o

            // Both branches set visibility because the holder is reused for other positions, and
            // only position 0 shows the line.
            if (adapterPosition == 0) {
                itemView.line.visible()
            } else {
                itemView.line.gone()
            }

            ImageUtils.loadBitMap(o.logo, itemView.icon_iv)
            itemView.name_tv.text = o.name

            //显示最新的贴子
            val topTopic = o.topTopic
            if (topTopic != null) {
                TextSetUtil.setText(itemView.community_desc, topTopic.title)
                TextSetUtil.setText(itemView.time_tv, topTopic.timeToShow)
            } else {
                // When there is no top post, both fields are cleared. This stops a recycled row
                // from still showing another community's post.
                itemView.community_desc.text = ""
                itemView.time_tv.text = ""
            }

        }
    }
}
