/*
 * Fills the document detail header with a logo, a title and content from a DocDetailHeadBean.
 * Other data types leave the views unchanged.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.DocDetailHeadBean
import com.android.caidkj.hangjs.utils.loadImage
import kotlinx.android.synthetic.main.vh_doc_detail_head.view.*

class DocDetailHeadViewHolder(inflater: LayoutInflater, parent: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.vh_doc_detail_head, inflater, parent, activity) {


    override fun setData(o: Any?) {

        if (o is DocDetailHeadBean) {
            // The image view is looked up by id on each bind, and the bean's logo is loaded into
            // it through the loadImage extension.
            val imageView = itemView.findViewById<ImageView>(R.id.image_view)
            imageView.loadImage(o.logo)
            itemView.title_tv.text = o.title
            itemView.content_tv.text = o.content
        }

    }
}
