/*
 * Fits a user's name and one tag on a single row of totalWidth pixels. The tag widths are measured
 * first. The name view is narrowed when the name would not fit beside them, and then all three
 * texts are set.
 */
package com.android.caidkj.hangjs.views

import android.text.TextUtils
import android.view.View
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.bean.UserBean
import com.android.caidkj.hangjs.utils.dpToPx
import com.android.caidkj.hangjs.utils.getWidthByText
import com.android.caidkj.hangjs.utils.setTextWithVisible
import com.orhanobut.logger.Logger

open class ExpertTagController(var view: View, var totalWidth: Int) {


    open fun setData(userBean: UserBean?) {
        if (userBean != null) {

            Logger.i("setData")

            val right2 = userBean.greenTag
            // The green tag takes priority. Because the blue tag is blanked whenever a green tag
            // exists, at most one of right1 and right2 holds text.
            val right1 = if (TextUtils.isEmpty(right2)) {
                userBean.blueTag
            } else {
                ""
            }

            val left = userBean.name

            var right1W = getWidthByText(view.findViewById(R.id.right_tv1), right1)
            // The 10dp of extra space is added only for a tag that has measured text, so an empty
            // tag reserves no width.
            if (right1W > 0) {
                right1W += dpToPx(10).toFloat()
            }

            var right2W = getWidthByText(view.findViewById(R.id.right_tv2), right2)
            if (right2W > 0) {
                right2W += dpToPx(10).toFloat()
            }

            val leftW = getWidthByText(view.findViewById(R.id.left_tv), left)

            Logger.i("total = $totalWidth $leftW $right1W $right2W")

            // Example: totalWidth 600, leftW 500, right1W 0, right2W 150. Only 450 is left, so the
            // name view is set to 450px wide. The width is changed only when the name would
            // overflow.
            if (leftW > totalWidth - right1W - right2W) {
                view
                    .findViewById<CDTextView>(R.id.left_tv)
                    .layoutParams = view.findViewById<CDTextView>(R.id.left_tv).layoutParams.apply {
                    width = (totalWidth - right1W - right2W).toInt()
                }
            }
            // The texts are set after any width change, and setTextWithVisible is used for each
            // view, including the empty tag.
            setTextWithVisible(view.findViewById(R.id.right_tv1), right1)
            setTextWithVisible(view.findViewById(R.id.right_tv2), right2)
            setTextWithVisible(view.findViewById(R.id.left_tv), left)
        }
    }
}
