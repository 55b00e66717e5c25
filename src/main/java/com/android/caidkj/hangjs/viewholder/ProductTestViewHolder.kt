/*
 * Binds a ProductTestBean to a card with a title, a wide rounded image and a "more" label, and
 * ignores any other item type. The image is loaded at the screen width minus the side margin on
 * both sides. The click handlers read the stored bean when tapped, so they always use the item
 * bound most recently.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.base.ProductTestBean
import com.android.caidkj.hangjs.views.CDTextView
import com.android.caidkj.hangjs.webview.CommonWebViewActivity
import com.sylaza.util.ImageUtils
import com.sylaza.util.ScreenUtil
import com.makeramen.roundedimageview.RoundedImageView

class ProductTestViewHolder(
    inflater: LayoutInflater?,
    parent: ViewGroup?,
    activity: Activity?
) : BaseViewHolder<Any>(R.layout.product_test_view_holder, inflater, parent, activity) {
    /**
     * Assigned in setData before the listeners are attached. The click lambdas read this property
     * rather than a captured copy.
     */
    lateinit var bean: ProductTestBean

    override fun setData(t: Any?) {
        if (t is ProductTestBean) {
            bean = t
            itemView.findViewById<CDTextView>(R.id.title_tv).text = bean.title
            // Example: with a 1080px screen and main_left_right at 30px, the image is requested at
            // 1080 - 60 = 1020px wide.
            ImageUtils.loadBitMapWithWidth(
                bean.imageInfo.bigImageUtil,
                itemView.findViewById<RoundedImageView>(R.id.product_test_iv),
                (ScreenUtil.getScreenWidth() -  mActivity.resources.getDimension(R.dimen.main_left_right) * 2).toInt()
            )

            itemView.findViewById<RoundedImageView>(R.id.product_test_iv).setOnClickListener {
                // When the bean has an action, it takes priority and goes through the shared ad
                // click handling. The plain link is used only when action is null.
                if (bean.action != null) {
                    AdBaseViewHolder.click(itemView.context, bean.action)
                } else {
                    CommonWebViewActivity.startThisActivity(bean.link)
                }

            }

            itemView.findViewById<CDTextView>(R.id.more_tv).setOnClickListener {
                CommonWebViewActivity.startThisActivity(bean.allLink)
            }
        }
    }
}
