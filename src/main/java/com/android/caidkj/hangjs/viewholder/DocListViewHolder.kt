/*
 * A document-post version of BasePostViewHolder. It supplies its own view stub and opens post
 * detail on click. After the base binding, it asks the presenter to load document link info.
 * showTypeTip both answers enableTypeTip and decides whether content_tv is hidden.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.common.panel.PanelForm
import com.android.caidkj.hangjs.utils.gone
import com.android.caidkj.hangjs.views.SelectableTextView

/**
 * 话题列表项
 */
class DocListViewHolder(var showTypeTip: Boolean, layoutInflater: LayoutInflater, viewGroup: ViewGroup, activity: Activity, enableFirstLine: Boolean) : BasePostViewHolder(layoutInflater, viewGroup, activity, enableFirstLine) {

    init {

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                val bean1 = bean
                if (bean1 != null) {
                    // A click does nothing until a bean with a docPostBean is bound. The id passed
                    // to the detail screen is the bean's own id.
                    if (bean1.docPostBean != null) {
                        PanelForm.startPostDetailActivity(bean1.id, false)
                    }
                }
            }
        })

        // The ad time row is hidden once at construction, and this class never shows it again.
        itemView.findViewById<View>(R.id.ad_time_root).visibility = View.GONE

    }

    override fun getViewStubId(): Int {
        return R.id.view_stub_doc
    }


    override fun setData(o: Any) {
        super.setData(o)
        presenter.loadDocLinkInfo()

        if (!showTypeTip) {
            //不显示  所有权 类型的提示
            itemView.findViewById<SelectableTextView>(R.id.content_tv).gone()
        }
    }

    override fun enableTypeTip(): Boolean {
        return showTypeTip
    }


}
