/*
 * Row item that wraps one non-null QABean and reports view-holder type 25.
 */
package com.android.caidkj.hangjs.bean

import com.sylaza.base.recyclerview.IViewHolderType

class QAHeadBean(var qaBean: QABean) : IViewHolderType {
    override fun getViewHolderType(): Int = 25
}
