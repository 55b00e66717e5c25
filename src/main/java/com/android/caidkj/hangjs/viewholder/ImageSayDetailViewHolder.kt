/*
 * Shows one image at full screen width in a ProgressLargeImage, sizing the view from the image's
 * own width and height before loading it.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.ImageInfoBean
import com.sylaza.ui.largeimage.ProgressLargeImage
import com.sylaza.util.ScreenUtil

class ImageSayDetailViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, activity: Activity?) : BaseViewHolder<Any>(R.layout.vh_iamge_say_detail, inflater, parent, activity) {


    override fun setData(o: Any?) {
        if (o is ImageInfoBean) {
            val largeImg = itemView.findViewById(R.id.progress_large_image_layout) as ProgressLargeImage
            val params = largeImg.layoutParams
            params.width = ScreenUtil.getScreenWidth()
            // The height keeps the image's aspect ratio: a 1080-pixel screen and an image 800 wide
            // by 600 high give 1080 * 600 / 800 = 810.
            params.height = (ScreenUtil.getScreenWidth() * o.height / o.width).toInt()
            // Zoom off, large-image mode on and the small-image flag off are all set on the view
            // before loadImage starts the load.
            largeImg.setEnableZoom(false)
            largeImg.setEnableLarge(true)
            largeImg.setSmallImage(false)
            largeImg.setActivity(mActivity)
            largeImg.loadImage(o.bigImageUtil)
        }
    }
}
