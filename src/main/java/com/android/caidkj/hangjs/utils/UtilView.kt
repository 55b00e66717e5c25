/*
 * Helpers that set one margin of a view, or give a CDTextView a coloured tag before its text. The
 * tag is an IconTextSpan laid over a leading placeholder space; setQATitleWithTag chooses the tag
 * from a list type.
 */
package com.android.caidkj.hangjs.utils

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup

import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.views.CDText
import com.android.caidkj.hangjs.views.CDTextView

import java.util.ArrayList

/**
 * 视图相关工具方法
 */

fun View.setMarginLeft(value: Int) {
    // Changes only params that carry margins, in place; other types are ignored and no relayout is
    // requested here.
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.leftMargin = value
    }
}

fun View.setMarginRight(value: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.rightMargin = value
    }
}

fun View.setMarginTop(value: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.topMargin = value
    }
}

fun View.setMarginBottom(value: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.bottomMargin = value
    }
}

fun CDTextView.setLeftTagText(tagStr: String, tagBackgroundColor: Int, text: String) {
    val spanArray = ArrayList<IconTextSpan>()
    val postTitleBuilder = StringBuilder()

    //placeholder character that the tag span replaces
    postTitleBuilder.append(" ")
    val hotSpan = IconTextSpan(context, tagBackgroundColor, CDText.J_Change(tagStr).toString())
    hotSpan.setRightMarginDpValue(5)
    spanArray.add(hotSpan)
    postTitleBuilder.append(CDText.J_Change(text))

    val postTitleSpannableString = SpannableString(postTitleBuilder.toString())
    for (i in spanArray.indices) {
        // Span i covers character i, which lines up only because one placeholder was appended per
        // span.
        postTitleSpannableString.setSpan(spanArray[i], i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(postTitleSpannableString, true)
}
/**
 * JvmName stops this wrapper clashing on the JVM with the extension above, which compiles to the
 * same signature.
 */
@JvmName("setLeftTagTextOf") fun setLeftTagText(textView: CDTextView, tagStr: String, tagBackgroundColor: Int, text: String) = textView.setLeftTagText(tagStr, tagBackgroundColor, text)

/**
 * 设置带标签前缀的问答标题
 * @param type 列表类型 3：问答 4：视频
 */
fun setQATitleWithTag(type: Int, textView: CDTextView, text: String) {
    // Only tagged branches pass text through CDText.J_Change; other types set it unchanged.
    when (type) {
        3 -> textView.setLeftTagText("问", R.color.encourage_pay_dialog, text)
        4 -> textView.setLeftTagText("视", R.color.video_tag_background, text)
        else -> textView.setText(text)
    }
}
