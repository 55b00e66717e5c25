/*
 * Shows the question header of a Q&A page and opens the answers screen when tapped. It sets the
 * tagged title, body text, images and an answer-count label. setData stores the bean in qaBean.
 * The click listener, registered once in init, reads qaBean at tap time, so a tap before any data
 * is bound does nothing.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.activity.community.AnswersActivity
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.QAHeadBean
import com.android.caidkj.hangjs.ui.TagImageViewLayout
import com.android.caidkj.hangjs.utils.gone
import com.android.caidkj.hangjs.utils.setLeftTagText
import com.android.caidkj.hangjs.utils.visible
import com.android.caidkj.hangjs.views.CDTextView
import com.android.caidkj.hangjs.views.SelectableTextView
import com.sylaza.util.TextSetUtil
import com.hedan.textdrawablelibrary.TextViewDrawable

class QAHeadViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, activity: Activity) :
    BaseViewHolder<Any>(R.layout.item_qa_content_view_holder, layoutInflater, viewGroup, activity) {


    /**
     * Nullable because init attaches the listener before setData has run.
     */
    var qaBean: QAHeadBean? = null


    override fun setData(t: Any?) {
        if (t is QAHeadBean) {
            qaBean = t
            setLeftTagText(itemView.findViewById<SelectableTextView>(R.id.title_tv), "问", R.color.encourage_pay_dialog, t.qaBean.wentiTitle)
            TextSetUtil.setTextWithVisible(itemView.findViewById<CDTextView>(R.id.content_tv), t.qaBean.wentiContent)
            itemView.findViewById<TagImageViewLayout>(R.id.image_layout)
                .setData(t.qaBean.questionImages)

            // Both branches change visibility because a recycled holder may still show the label
            // from an earlier item. The label is shown only when answerId is non-empty. Example:
            // answerNum 3 gives "全部3个回答".
            if (!TextUtils.isEmpty(t.qaBean.answerId)) {
                itemView.findViewById<TextViewDrawable>(R.id.all_answers_tv).visible()
                itemView.findViewById<TextViewDrawable>(R.id.all_answers_tv)
                    .setText("全部" + t.qaBean.answerNum + "个回答")
            } else {
                itemView.findViewById<TextViewDrawable>(R.id.all_answers_tv).gone()
            }
        }

    }


    /**
     * The listener is attached once per holder, not on every bind. It starts AnswersActivity with
     * the answerId of the current qaBean.
     */
    init {
        itemView.setOnClickListener {
            if (qaBean != null) {
                AnswersActivity.startActivity(qaBean?.qaBean?.answerId)
            }
        }
    }


}
