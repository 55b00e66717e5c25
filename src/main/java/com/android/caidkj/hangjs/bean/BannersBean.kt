/*
 * Row item holding an optional list of banner ads, and it always reports view-holder type 17.
 */
package com.android.caidkj.hangjs.bean

import com.sylaza.base.recyclerview.IViewHolderType

import java.util.ArrayList

class BannersBean constructor(var banners: ArrayList<AdInfoBean>? = null) : IViewHolderType {

    override fun getViewHolderType(): Int = 17
}
