/*
 * Shows a post's title text and hides the text view when the bound PostTitleBean has no title.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.PostTitleBean
import com.android.caidkj.hangjs.utils.setQATitleWithTag
import com.android.caidkj.hangjs.views.CDTextView
import com.android.caidkj.hangjs.views.SelectableTextView

class PostTitleViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.item_post_qa_title_view_holder, layoutInflater, viewGroup, activity) {

    override fun setData(data: Any?) {
        if (data is PostTitleBean) {
            // TextUtils.isEmpty is true for both a null and an empty title, so either one hides
            // text_tv. Other data types leave the view as it was.
            if (TextUtils.isEmpty(data.title)) {
                (itemView.findViewById(R.id.text_tv) as SelectableTextView).visibility = View.GONE
            } else {
                (itemView.findViewById(R.id.text_tv) as SelectableTextView).visibility = View.VISIBLE

                // The view is made visible first. The title is then set through setQATitleWithTag
                // together with postType, not assigned straight to the view's text.
                setQATitleWithTag(data.postType, itemView.findViewById(R.id.text_tv) as CDTextView, data.title)
            }
        }

    }
}
