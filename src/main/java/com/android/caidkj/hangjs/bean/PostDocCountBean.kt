/*
 * Row item that carries a count kept as a string and reports view-holder type 38.
 */
package com.android.caidkj.hangjs.bean

import com.sylaza.base.recyclerview.IViewHolderType

class PostDocCountBean(var count: String) : IViewHolderType {

    override fun getViewHolderType(): Int = 38
}
