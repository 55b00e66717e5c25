/*
 * Drives the header of a community page: three tabs, an info block bound through CommunityInfoP,
 * and a background image. initView must run before setData, the tab clicks or onEvent, because it
 * inflates the lateinit view, creates communityInfoP and registers on the bus; onDestroy undoes
 * that registration. A tap on a tab highlights it and posts a CommunityDetailEvent with the tab
 * index and community id. A CommunityVH event for the same community moves the highlight, so the
 * selected tab follows both local taps and outside events. setData uses the ad logo as the
 * background when there is one, and otherwise a blurred copy of the community logo.
 */
package com.android.caidkj.hangjs.mvp.view

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.bean.CommunityBean
import com.android.caidkj.hangjs.event.ui.CommunityDetailEvent
import com.android.caidkj.hangjs.event.ui.CommunityVH
import com.android.caidkj.hangjs.mvp.presenter.CommunityInfoP
import com.android.caidkj.hangjs.ui.MoreWindow
import com.android.caidkj.hangjs.utils.dpToPx
import com.android.caidkj.hangjs.utils.getColorById
import com.android.caidkj.hangjs.viewholder.AdBaseViewHolder
import com.android.caidkj.hangjs.views.CDTextView
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sylaza.util.BusProvider
import com.sylaza.util.ImageUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.otto.Subscribe

class VPHeaderCommunityPtr : VPBaseHeaderPtr() {

    /**
     * This starts at 1 so that setTabCurrent(0) in initView passes the current != index check and
     * paints the starting tab state. With a start value of 0 that first call would change nothing.
     */
    var current = 1

    var community: CommunityBean? = null

    private var communityInfoP: CommunityInfoP? = null

    override fun initView(relativeLayout: RelativeLayout) {
        var inflater = LayoutInflater.from(relativeLayout.context)
        // With a root given, inflate attaches the layout to it and returns the root, so the
        // findViewById calls below search relativeLayout.
        view = inflater.inflate(R.layout.item_community_head_view, relativeLayout)
            // texts and lines are filled in the same tab order, and setTabCurrent relies on index
            // i naming the same tab in both lists.
            texts.add(view.findViewById<CDTextView>(R.id.tab_tv1))
            texts.add(view.findViewById<CDTextView>(R.id.tab_tv2))
            texts.add(view.findViewById<CDTextView>(R.id.tab_tv3))

            lines.add(view.findViewById<View>(R.id.indicator_line1))
            lines.add(view.findViewById<View>(R.id.indicator_line2))
            lines.add(view.findViewById<View>(R.id.indicator_line3))

        view.findViewById<RelativeLayout>(R.id.tab_layout_1).setOnClickListener { v ->
            setTabCurrent(0)
            // setData must have stored a CommunityBean first, or community!! throws.
            BusProvider.post(CommunityDetailEvent(0, community!!.id))
        }

        view.findViewById<RelativeLayout>(R.id.tab_layout_2).setOnClickListener { v ->
            setTabCurrent(1)
            BusProvider.post(CommunityDetailEvent(1, community!!.id))
        }

        view.findViewById<RelativeLayout>(R.id.tab_layout_3).setOnClickListener { v ->
            setTabCurrent(2)
            BusProvider.post(CommunityDetailEvent(2, community!!.id))
        }


        setTabCurrent(0)
        communityInfoP = CommunityInfoP(14)
        communityInfoP!!.bindView(view)
        BusProvider.register(this)
    }

    var texts = ArrayList<TextView>()

    var lines = ArrayList<View>()

    /**
     * For example, with current 0 and index 2, the third text gets the title color and its line is
     * shown, while the other tabs get the unselected color and hidden lines. Passing the current
     * index again does nothing.
     */
    fun setTabCurrent(index: Int) {
        if (current != index) {
            current = index

            for ((i, v) in texts.withIndex()) {
                v.setTextColor(getColorById(v.context, if (current == i) R.color.hjs_title_and_input_33 else R.color.black_un_select_text))
                lines[i].visibility = if (current == i) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    private lateinit var view: View

    /**
     * Objects that are not a CommunityBean are ignored.
     */
    override fun setData(`object`: Any) {
        if (`object` is CommunityBean) {
            community = `object`

            communityInfoP!!.setData(`object`)
            // With an ad logo the dimming overlay is hidden. If an action is present, tapping the
            // ad picture opens that ad action.
            if (!TextUtils.isEmpty(`object`.adlogo)) {
                ImageUtils.loadBitMap(`object`.adlogo, view.findViewById<ImageView>(R.id.background_iv))
                view.findViewById<View>(R.id.half_black_layout).visibility = View.GONE

                // The click listener is set only when the ad has an action.
                if(`object`.action!=null){
                    view.findViewById<View>(R.id.background_iv).setOnClickListener {
                        AdBaseViewHolder.click(view.findViewById<View>(R.id.background_iv).context,`object`.action)
                    }
                }
                ImageUtils.loadBitMap(`object`.logo, view.findViewById<RoundedImageView>(R.id.community_info_icon_iv))
            } else {
                view.findViewById<View>(R.id.half_black_layout).visibility = View.VISIBLE

                // Without an ad logo, the blurred community logo serves as the header background
                ImageUtils.getGlide().load(`object`.logo).asBitmap().error(R.drawable.app_logo).placeholder(R.color.background).into(object : SimpleTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        view.findViewById<RoundedImageView>(R.id.community_info_icon_iv).setImageBitmap(resource)
                        // The blur is computed from the first bitmap that loads, and later loads
                        // reuse that cached result.
                        if(headBackground == null){
                            headBackground = MoreWindow.blur(resource, false)
                        }
                        view.findViewById<ImageView>(R.id.background_iv).setImageBitmap(headBackground)
                    }
                })
            }
        }
    }

    private var headBackground: Bitmap? = null

    val seven = dpToPx(7)

    override fun onDestroy() {
        BusProvider.unregister(this)
    }

    /**
     * Events for other community ids are ignored; the comparison requires community to be set.
     */
    @Subscribe
    fun onEvent(event: CommunityVH) {
        if (event.id.equals(community!!.id)) {
            setTabCurrent(event.currentIndex)
        }
    }
}
