/*
 * Binds a question record to the answer-detail title item: body text, tagged title and question
 * images. Any other kind of data leaves the views as they were.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.QABean
import com.android.caidkj.hangjs.utils.setQATitleWithTag
import com.sylaza.util.TextSetUtil
import kotlinx.android.synthetic.main.answer_title_view_holder.view.*

/**
 * 回答详情标题
 */
class AnswerTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.answer_title_view_holder, inflater, parent, activity) {
    override fun setData(o: Any?) {
        if (o is QABean) {
            //问题详情
            TextSetUtil.setTextWithVisible(itemView.content_tv, o.wentiContent)
            setQATitleWithTag(3, itemView.title_tv, o.wentiTitle)

            // The image layout receives the question's image list as it stands, with no null or
            // empty check in this holder.
            itemView.image_layout.setData(o.questionImages)
        }
    }
}
