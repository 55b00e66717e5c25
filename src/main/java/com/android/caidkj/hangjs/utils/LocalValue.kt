/*
 * A lazily created singleton holding two string lists in a private preferences file, read afresh
 * on every get and written on every set, plus a fixed list of categories.
 */
package com.android.caidkj.hangjs.utils

import android.content.Context
import android.content.SharedPreferences

import com.android.caidkj.hangjs.App

/**
 * 本地保存的值：最近打开的圈子、首页推荐选择的分类
 */
class LocalValue private constructor() {

    companion object {
        private const val KEY_COMMUNITY_IDS = "community_ids"
        private const val KEY_CATEGORY_IDS = "category_ids"
        private var localValue: LocalValue? = null

        /**
         * Creates the instance on the first call, with no locking.
         */
        fun getInstance(): LocalValue {
            if (localValue == null) {
                localValue = LocalValue()
            }
            return localValue!!
        }
    }

    /** 推荐内容的分类 */
    val categorys: Array<SelectCategory> = arrayOf(SelectCategory("1", "照明"), SelectCategory("2", "LED"), SelectCategory("3", "显示"))

    /** 最近打开的圈子，最近的在前 */
    var communityIds: ArrayList<String>
        get() = getSP().getStringList(KEY_COMMUNITY_IDS) ?: ArrayList()
        set(value) = save(KEY_COMMUNITY_IDS, value)

    /** 选择的分类，未选择过时为全部分类；每次返回新的list */
    var categoryIds: ArrayList<String>
        get() = getSP().getStringList(KEY_CATEGORY_IDS) ?: ArrayList(categorys.map { it.id })
        set(value) = save(KEY_CATEGORY_IDS, value)

    private fun save(key: String, value: ArrayList<String>) {
        // An empty list removes the key, so a later read of categoryIds returns all categories
        // rather than none.
        if (value.isEmpty()) getSP().removeByKey(key) else getSP().saveStringList(key, value)
    }

    private fun getSP(): SharedPreferences {
        return App.getContext().getSharedPreferences("local_value", Context.MODE_PRIVATE)
    }

    class SelectCategory(val id: String, val name: String)
}
