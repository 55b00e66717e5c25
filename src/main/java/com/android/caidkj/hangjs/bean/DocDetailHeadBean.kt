/*
 * Header row with an optional logo, title and content, and it always reports view-holder type 66.
 */
package com.android.caidkj.hangjs.bean

import com.sylaza.base.recyclerview.IViewHolderType

class DocDetailHeadBean(var logo: String? = null, var title: String? = null, var content: String? = null) : IViewHolderType {
    override fun getViewHolderType(): Int = 66
}
