/*
 * Shows an organization's header: it inflates a layout into a given RelativeLayout, passes the
 * user data to a presenter for the common fields, and lays out the organization's experts two per
 * row. initView must run before setData, because setData uses the inflated view and the presenter
 * that initView creates. Tapping the recommend text or the detail link opens a web page at the
 * current user's description URL. The expert grid is built only while its container is empty, so
 * later setData calls keep the rows already built.
 */
package com.android.caidkj.hangjs.mvp.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.bean.UserBean
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP
import com.android.caidkj.hangjs.utils.dpToPx
import com.android.caidkj.hangjs.utils.gone
import com.android.caidkj.hangjs.utils.visible
import com.android.caidkj.hangjs.webview.CommonWebViewActivity
import com.sylaza.util.ScreenUtil
import com.orhanobut.logger.Logger

/**
 * item_org_head_view
 */
class VPHeaderOrgPtr: VPBaseHeaderPtr() {

    /**
     * Set by setData and null until then, so a click before any data does nothing.
     */
    private var userBean: UserBean? = null
    private var presenter: UserInfoP? = null
    private lateinit var view: View

    /**
     * Holds the expert rows; whether it has children decides if setExpertsLayout runs.
     */
    private var expertLayout: LinearLayout? = null
    private var expertsRootLayout: View? = null

    override fun initView(relativeLayout: RelativeLayout) {
        // Passing the RelativeLayout as root attaches the layout to it, and the returned view is
        // that root, which is searched for all later ids.
        view = LayoutInflater.from(relativeLayout.context).inflate(R.layout.item_org_head_view, relativeLayout)
        presenter = UserInfoP(302502).init()
        presenter!!.bindView(view)
        expertsRootLayout = view.findViewById(R.id.org_expert_root_layout)
        expertLayout = view.findViewById<View>(R.id.org_expert_linear_layout) as LinearLayout
        // Both clickable views are looked up before use, so the listener is set only if the layout
        // has them.
        if (view.findViewById<View>(R.id.user_recommand_text_tv) != null) {
            view.findViewById<View>(R.id.user_recommand_text_tv).setOnClickListener(detailOnclickListener)
        }

        if (view.findViewById<View>(R.id.goto_detail_tv) != null) {
            view.findViewById<View>(R.id.goto_detail_tv).setOnClickListener(detailOnclickListener)
        }
    }

    /**
     * Both clickable views share this listener; it reads userBean at click time, so it always uses
     * the latest data.
     */
    private val detailOnclickListener = object : View.OnClickListener{
        override fun onClick(v: View) {
            if (userBean != null) {
                CommonWebViewActivity.startThisActivity(userBean!!.descUrl) // 跳转
            }
        }

    }

    /**
     * Any argument that is not a UserBean is ignored.
     */
    override fun setData(o: Any) {
        if (o is UserBean) {
            userBean = o
            presenter!!.setData(userBean)
            if (TextUtils.isEmpty(userBean?.recommendText)) {
                gone(view.findViewById(R.id.org_tag_tv))
            } else {
                visible(view.findViewById(R.id.org_tag_tv))
            }
            // A null or empty expert list hides the whole expert section.
            if (userBean?.orgExperts == null || userBean?.orgExperts?.size!! < 1) {
                view.findViewById<LinearLayout>(R.id.org_expert_root_layout).visibility = View.GONE
            } else {
                // Rows are built only when the container has none, so repeated setData calls do
                // not add the experts twice.
                if (expertLayout != null && expertLayout?.childCount!! < 1) {

                    view.findViewById<LinearLayout>(R.id.org_expert_root_layout).visibility = View.VISIBLE
                    setExpertsLayout()
                }
            }

            // The divider is hidden only when both the tag and the expert section are hidden;
            // nothing here shows it again.
            if (view.findViewById<LinearLayout>(R.id.org_tag_tv).visibility == View.GONE &&
                    view.findViewById<LinearLayout>(R.id.org_expert_root_layout).visibility == View.GONE ) {
                gone(view.findViewById(R.id.org_tag_expert_line))
            }
        }

    }

    /**
     * Fills expertLayout with horizontal rows of two experts each, padding a final odd row with an
     * empty view; for example, 3 experts give one row with experts 0 and 1, then a row with expert
     * 2 and a placeholder.
     */
    private fun setExpertsLayout() {
        val context = view.context

        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The first row is made up front; later rows are created on demand with a 10dp top margin
        // to space them.
        var subLLinearLayout: LinearLayout? = LinearLayout(context)
        subLLinearLayout?.orientation = LinearLayout.HORIZONTAL
        subLLinearLayout?.layoutParams = lp

        // Each cell is half the screen width minus the side margin dimension minus 5, so two cells
        // plus their margins fit in one row.
        val width: Float = ScreenUtil.getScreenWidth() / 2 -
                view.resources.getDimension(R.dimen.main_left_right) - 5
        if (userBean?.orgExperts != null) {
            for (i in 0 until userBean!!.orgExperts!!.size) {
                val itemView = LayoutInflater.from(activity).inflate(R.layout.item_org_expert_user, null)
                val userP = UserInfoP(40967).bindView(itemView)
                userP.setData(userBean!!.orgExperts!![i])
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.width = width.toInt()
                Logger.i(i.toString())
                // An even index is the left cell with a right margin, and an odd index is the
                // right cell with a left margin, which makes a gap between them.
                if (i % 2 == 0) {
                    lp.rightMargin = 5.dpToPx()
                } else {
                    lp.leftMargin = 5.dpToPx()
                }

                if (subLLinearLayout == null) {
                    val ll = LinearLayout(itemView.context)
                    val l1 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    l1.topMargin = 10.dpToPx()
                    ll.orientation = LinearLayout.HORIZONTAL
                    ll.layoutParams = l1
                    subLLinearLayout = ll
                }

                subLLinearLayout.addView(itemView, lp)

                // A full row is added to the container and the reference is cleared, so the next
                // expert starts a new row.
                if (subLLinearLayout.childCount == 2) { // 两个的时候添加
                    expertLayout!!.addView(subLLinearLayout)
                    subLLinearLayout = null
                }

            }
        }

        // 把最后一个作为占位空间
        if (subLLinearLayout != null) {
            // A row left over here holds a single expert, because full rows were already added and
            // cleared.
            expertLayout!!.addView(subLLinearLayout)

            // The empty view takes the right cell with the same width and margin, so the lone
            // expert keeps half the width.
            val placeHolderView = View(expertLayout!!.context)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.width = width.toInt()
            lp.leftMargin = 5.dpToPx()
            placeHolderView.layoutParams = lp

            subLLinearLayout.addView(placeHolderView)
        }
    }


}
