/*
 * Shows the expert attached to a post detail by handing the same userBean to a UserInfoP and to an
 * ExpertTagController, both built once over itemView.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.PostDetailExpertBean
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP
import com.android.caidkj.hangjs.utils.dpToPx
import com.android.caidkj.hangjs.views.ExpertTagController
import com.sylaza.util.ScreenUtil

class PostDetailExpertViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.item_post_detail_expert_view_holder, layoutInflater, viewGroup, activity) {
    private val controller: ExpertTagController
    private val userInfoP: UserInfoP

    init {

        // The tag width is the screen width minus both side margins minus 78 dp: a 1080-pixel
        // screen with 48-pixel margins at 3x density gives 984 - 234 = 750.
        controller = ExpertTagController(itemView, (ScreenUtil.getScreenWidth() - itemView.context.resources.getDimension(R.dimen.main_left_right) * 2).toInt() - dpToPx(78))
        userInfoP = UserInfoP(itemView, 33815)
    }

    override fun setData(o: Any?) {
        if (o is PostDetailExpertBean) {
            userInfoP.setData(o.userBean)
            controller.setData(o.userBean)
        }
    }
}
