/*
 * Shows a dialog of checkable category rows built from LocalValue's category list and keeps the
 * checked ids in ids. onCreate sets the layout before calling setData, because setData adds its
 * rows into category_layout from that layout. When the dialog is dismissed, ids is compared with
 * initIds. Only when they differ is ids written back to LocalValue and posted on the bus as a
 * CategorySelectEvent.
 */
package com.android.caidkj.hangjs.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.event.ui.CategorySelectEvent
import com.android.caidkj.hangjs.utils.LocalValue
import com.android.caidkj.hangjs.utils.createView
import com.android.caidkj.hangjs.utils.toast
import com.sylaza.util.BusProvider

open class SelectCategoryDialog(activity: Activity) : CommonBaseSafeDialog(activity) {
    var ids = ArrayList<String>()
    var initIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_category)
        // Both lists are read before setData runs, so the first checkbox states come from ids.
        ids = LocalValue.getInstance().categoryIds
        initIds = LocalValue.getInstance().categoryIds
        setData(LocalValue.getInstance().categorys)
        setCanceledOnTouchOutside(true)

        setOnDismissListener {
            var change = false
            // Different sizes always count as a change. With equal sizes, any id of initIds
            // missing from ids counts too. For example, [a,b] against [b,c] has the same size, but
            // a is missing, so the change is saved and posted.
            if (ids.size != initIds.size) {
                change = true
            } else {
                initIds.forEach {
                    if (!ids.contains(it)) {
                        change = true
                    }
                }
            }
            if (change) {
                LocalValue.getInstance().categoryIds = ids
                BusProvider.post(CategorySelectEvent(ids))
            }
        }
    }


    /**
     * Inflates one row per category, fills in its name, checks it when its id is in ids, and
     * appends it to category_layout. The listener is attached after the initial isChecked, so
     * building the rows leaves ids unchanged.
     */
    open fun setData(categoryName: Array<LocalValue.SelectCategory>) {
        categoryName.forEach {
            var item = createView(activity, R.layout.item_select_category)!!
            item.findViewById<TextView>(R.id.name_tv).text = it.name
            item.findViewById<CheckBox>(R.id.checkbox).isChecked = ids.contains(it.id)
            findViewById<LinearLayout>(R.id.category_layout).addView(item)
            item.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The contains guard keeps ids free of duplicates. This also covers the case
                    // where an undone uncheck below sets the box back to checked and the listener
                    // fires again.
                    if (!ids.contains(it.id)) ids.add(it.id)
                } else {
                    // at least one category has to stay selected
                    if (ids.size <= 1) {
                        toast("最少选择一项推荐内容")
                        buttonView.isChecked = true
                    } else {
                        ids.remove(it.id)
                    }
                }
            }
        }
    }

    open fun callback(ids: ArrayList<String>) {


    }


}
