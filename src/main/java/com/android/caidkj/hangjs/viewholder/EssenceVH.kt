/*
 * Binds one post into a list row: the row number and its colour, which divider shows, the post
 * icon, the title and author line, and a tap that opens the post's detail. showIndex is applied
 * once in init, while setData recomputes the number from adapterPosition on every bind and stores
 * the post that the click listener reads.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.PostBean
import com.android.caidkj.hangjs.common.panel.PanelForm
import com.android.caidkj.hangjs.utils.getColorById
import com.android.caidkj.hangjs.utils.gone
import com.android.caidkj.hangjs.utils.loadImage
import com.android.caidkj.hangjs.utils.visible
import com.android.caidkj.hangjs.views.CDTextView
import com.makeramen.roundedimageview.RoundedImageView

class EssenceVH(inflater: LayoutInflater, parent: ViewGroup, activity: Activity, var textOffset: Int = 0, var textColorOffset: Int = 0, var showIndex: Boolean = false) : BaseViewHolder<Any>(R.layout.vh_essence, inflater, parent, activity) {

    /**
     * postBean is declared below this block, so its null initializer runs after init; the listener
     * reads it only when tapped, after setData may have set it.
     */
    init {
        itemView.setOnClickListener {
            if (postBean != null) {
                PanelForm.startPostDetailActivity(postBean)
            }
        }

        // With no index column, the root's left padding becomes the main_left_right dimension,
        // truncated to whole pixels, and the other three paddings are kept.
        if (!showIndex) {
            val root_view = itemView.findViewById(R.id.root_view) as LinearLayout
            root_view.setPadding(root_view.context.resources.getDimension(R.dimen.main_left_right).toInt(), root_view.paddingTop, root_view.paddingRight, root_view.paddingBottom)
            val index_tv = itemView.findViewById(R.id.index_tv) as CDTextView
            gone(index_tv)
        } else {
            val index_tv = itemView.findViewById(R.id.index_tv) as CDTextView
            visible(index_tv)
        }
    }

    var postBean: PostBean? = null
    override fun setData(o: Any?) {
        // This is the number shown to the user: adapterPosition 0 with textOffset 1 gives 1. Only
        // pos 1 gets the taller divider line_higher.
        val pos = adapterPosition + textOffset
        if (pos == 1) {
            gone(itemView.findViewById(R.id.line))
            visible(itemView.findViewById(R.id.line_higher))
        } else {
            visible(itemView.findViewById(R.id.line))
            gone(itemView.findViewById(R.id.line_higher))
        }
        if (showIndex) {
            val index = itemView.findViewById(R.id.index_tv) as CDTextView
            // textOffset is on both sides and cancels out: with textColorOffset 0,
            // adapterPositions 0 to 2 are red and 3 onward blue; textColorOffset 2 keeps 0 to 4
            // red.
            if (pos < 3 + textOffset + textColorOffset) {
                index.setTextColor(getColorById(itemView.context, R.color.red_text))
            } else {
                index.setTextColor(getColorById(itemView.context, R.color.v_text_color_blue))
            }
            (itemView.findViewById(R.id.index_tv) as CDTextView).text = pos.toString()
        }
        // Other item types change nothing, so the row and postBean keep what the last bind set.
        if (o is PostBean) {
            postBean = o
            // type 7 is a PDF document
            if (o.type != 7 && !TextUtils.isEmpty(o.imageWithQA)) {
                val icon = itemView.findViewById(R.id.essence_icon) as RoundedImageView
                visible(icon)
                loadImage(icon, o.imageWithQA)
            } else if (o.type == 7) {
                val icon = itemView.findViewById(R.id.essence_icon) as RoundedImageView
                visible(icon)
                icon.setImageResource(R.drawable.icon_file_pdf_128)
            } else {
                val icon = itemView.findViewById(R.id.essence_icon) as RoundedImageView
                gone(icon)
            }
            (itemView.findViewById(R.id.essence_title) as CDTextView).text = o.title
            (itemView.findViewById(R.id.essence_name) as CDTextView).text = "${o.userByType.name}${o.getFlowSmallTitle()}"
        }
    }
}
