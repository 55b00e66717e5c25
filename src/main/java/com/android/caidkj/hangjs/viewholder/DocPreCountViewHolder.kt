/*
 * Shows a report's total page count as one line of text built from PostDocCountBean.count.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.PostDocCountBean
import kotlinx.android.synthetic.main.vh_doc_bottom_count.view.*

class DocPreCountViewHolder(inflater: LayoutInflater, parent: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.vh_doc_bottom_count, inflater, parent, activity) {


    override fun setData(o: Any?) {
        if (o is PostDocCountBean) {
            // The count is inserted as given, with no formatting or range check.
            itemView.text_view.text = "报告全文共" + o.count + "页"
        }
    }


}
