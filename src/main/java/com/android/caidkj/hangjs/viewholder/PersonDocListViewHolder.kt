/*
 * Binds one of a person's document posts into a row with two tap targets: the row as a whole opens
 * that user's document list, and root_view opens the post's detail. setData stores the post that
 * both listeners read at tap time.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.activity.user.SimpleListActivity
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.PersonPostBean
import com.android.caidkj.hangjs.bean.PostBean
import com.android.caidkj.hangjs.bean.SimpleListEnum
import com.android.caidkj.hangjs.common.panel.PanelForm
import com.android.caidkj.hangjs.utils.gone
import com.android.caidkj.hangjs.utils.visible
import com.android.caidkj.hangjs.views.CDTextView
import com.makeramen.roundedimageview.RoundedImageView

class PersonDocListViewHolder(inflater: LayoutInflater, parent: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.vh_doc_person, inflater, parent, activity) {

    init {
        // If nothing has been bound yet or the post has no user, postBean?.user?.id hands null to
        // setKey.
        itemView.setOnClickListener { SimpleListActivity.startThisActivity(SimpleListEnum.DOC_LSIT.setKey(postBean?.user?.id)) }
        // root_view is looked up through com.sylaza.R, not this app's R; taps inside it open the
        // post detail instead.
        itemView.findViewById<android.view.View>(com.sylaza.R.id.root_view).setOnClickListener {
            if (postBean != null) {
                PanelForm.startPostDetailActivity(postBean as PostBean)
            }
        }
    }

    var postBean: PersonPostBean? = null
    override fun setData(o: Any?) {
        // Other item types change nothing, so the row keeps whatever the last bind showed. The
        // author line joins the name and getFlowSmallTitle with no separator.
        if (o is PersonPostBean) {
            postBean = o
            // type 7 is a PDF document
            if (o.type == 7) {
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
