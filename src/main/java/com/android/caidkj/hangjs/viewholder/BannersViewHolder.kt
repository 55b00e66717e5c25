/*
 * Shows a BannersBean as an auto-scrolling banner with no indicator, whose height follows the
 * first image's aspect ratio. The click listener is attached once in init and reads the bean
 * field. setData replaces that field on each bind, so a click resolves against the most recently
 * bound list.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.BannersBean
import com.android.caidkj.hangjs.utils.GlideImageLoader
import com.sylaza.util.ScreenUtil
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.vh_banners.view.*

class BannersViewHolder(inflater: LayoutInflater, parent: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.vh_banners, inflater, parent, activity) {

    var bean: BannersBean? = null

    init {
        itemView.banner.setImageLoader(GlideImageLoader())
        itemView.banner.setBannerStyle(BannerConfig.NOT_INDICATOR)
        itemView.banner.setDelayTime(5000)
        itemView.banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                if (bean?.banners != null) {
                    // The bounds check keeps a click position from indexing past the end of the
                    // current list.
                    if (position < bean?.banners!!.size) {
                        AdBaseViewHolder.click(itemView.banner.context, bean?.banners!![position])
                    }
                }
            }
        })
    }


    override fun setData(o: Any?) {
        if (o is BannersBean) {
            bean = o
            itemView.banner.apply {
                //注意：Glide图片必须请求到了，才会显示在正确的位置，防止调用高度没有获取到，也有可能是空的图片
                if (o.banners != null && o.banners!!.size > 0) {
                    // 按第一张图片的宽高比设置高度
                    layoutParams.height = (ScreenUtil.getScreenWidth().toDouble() * o.banners!![0].imageInfo.height / o.banners!![0].imageInfo.width).toInt()
                }
                setImages(o.banners ?: emptyList<Any>())
                start()
            }
        }
    }


}
