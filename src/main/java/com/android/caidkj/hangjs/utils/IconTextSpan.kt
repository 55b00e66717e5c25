/*
 * Draws a rounded, colored tag with white text in place of the characters it spans. getSize and
 * draw both derive the tag paint from the line's paint at 80% of its text size, so the measured
 * and drawn widths match. The tag width is the text plus padding on both sides, and getSize also
 * reserves the right margin after it.
 */
package com.android.caidkj.hangjs.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.text.style.ReplacementSpan

/**
 * 圆角彩色背景、白色文字的标签，如“问”“视”，替换一个占位字符
 */
class IconTextSpan(context: Context, bgColorRes: Int, private val tagText: String) : ReplacementSpan() {
    private val bgColor = ContextCompat.getColor(context, bgColorRes)
    private val density = context.resources.displayMetrics.density
    /**
     * 3 dp, which also serves as the corner radius.
     */
    private val padding = 3 * density
    private var rightMargin = 0f

    fun setRightMarginDpValue(dp: Int) {
        // Takes effect on the next measure: at density 2, a value of 4 dp adds 8 pixels.
        rightMargin = dp * density
    }

    private fun tagPaint(paint: Paint): Paint {
        // A copy is used so that changing its size and color leaves the paint for the rest of the
        // line untouched.
        val tagPaint = Paint(paint)
        tagPaint.isAntiAlias = true
        tagPaint.textSize = paint.textSize * 0.8f
        return tagPaint
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return Math.round(tagPaint(paint).measureText(tagText) + padding * 2 + rightMargin)
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val tagPaint = tagPaint(paint)
        val fm = paint.fontMetrics
        val width = tagPaint.measureText(tagText) + padding * 2
        tagPaint.color = bgColor
        // The background spans from the line's ascent to its descent around the baseline y.
        canvas.drawRoundRect(RectF(x, y + fm.ascent, x + width, y + fm.descent), padding, padding, tagPaint)
        tagPaint.color = Color.WHITE
        val tagFm = tagPaint.fontMetrics
        // 文字在背景中垂直居中
        val baseline = y + (fm.ascent + fm.descent) / 2 - (tagFm.ascent + tagFm.descent) / 2
        canvas.drawText(tagText, x + padding, baseline, tagPaint)
    }
}
