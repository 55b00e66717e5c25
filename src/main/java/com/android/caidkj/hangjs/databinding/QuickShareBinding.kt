/*
 * Wires four share icons in the given view to one click listener. The listener maps each icon id
 * to a share platform (WeChat, WeChat Moments, Sina or QQ) and hands the current ShareBean to
 * ShareUtil.share. A bean must be set through setShareBean before taps do anything, and until then
 * every tap is ignored. setData does nothing.
 */
package com.android.caidkj.hangjs.databinding

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.bean.ShareBean
import com.android.caidkj.hangjs.utils.ShareUtil
import com.umeng.socialize.bean.SHARE_MEDIA

class QuickShareBinding(activity: Activity, view: View) : BaseBinding(view) {

    /**
     * Stays null until setShareBean is called, and the listener reads it at click time, so the
     * last bean set is the one shared.
     */
    private var shareBean: ShareBean? = null

    /**
     * Assigned in initView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var share: View.OnClickListener

    init {
        // Stores the activity in the inherited field so the click listener can pass it to
        // ShareUtil.share.
        this.activity = activity
    }

    fun setShareBean(shareBean: ShareBean) {
        this.shareBean = shareBean
    }

    override fun initView(view: View) {
        share = object : View.OnClickListener {
            override fun onClick(v: View) {
                if (shareBean != null) {
                    var shareMedia: SHARE_MEDIA? = null
                    when (v.id) {
                        R.id.share_icon_1 -> shareMedia = SHARE_MEDIA.WEIXIN
                        R.id.share_icon_2 -> shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
                        R.id.share_icon_3 -> shareMedia = SHARE_MEDIA.SINA
                        R.id.share_icon_4 -> shareMedia = SHARE_MEDIA.QQ
                        else -> {
                        }
                    }
                    // Any other view id leaves shareMedia null, and that null is passed on as it
                    // is.
                    ShareUtil.share(activity, shareBean!!, shareMedia)
                }
            }
        }
        // One listener instance serves all four icons and tells them apart only by view id.
        val view1 = view.findViewById<ImageView>(com.android.caidkj.hangjs.R.id.share_icon_1)
        view1.setOnClickListener(share)
        val view2 = view.findViewById<ImageView>(com.android.caidkj.hangjs.R.id.share_icon_2)
        view2.setOnClickListener(share)
        val view3 = view.findViewById<ImageView>(com.android.caidkj.hangjs.R.id.share_icon_3)
        view3.setOnClickListener(share)
        val view4 = view.findViewById<ImageView>(com.android.caidkj.hangjs.R.id.share_icon_4)
        view4.setOnClickListener(share)
    }

    override fun setData(obj: Any) {

    }
}
