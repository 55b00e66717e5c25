/*
 * Draws a span's text on a rounded box of its own colour, optionally at a fixed text size. draw
 * and getSize both size the width through measureText, so the space reserved for the span matches
 * the box drawn.
 */
package com.android.caidkj.hangjs.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * textSize == -1 means the paint's current text size is kept
 */
class RoundedBackgroundSpan(var backgroundColor: Int, var textColor: Int, var textSize: Float = -1f) : ReplacementSpan() {

    companion object {
        private var CORNER_RADIUS = 3
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val fontMetrics = paint.fontMetrics
        // The box runs from the line top down the font's full top-to-bottom extent.
        val rect = RectF(x, top.toFloat(), x + measureText(paint, text, start, end), top + (fontMetrics.bottom - fontMetrics.top).toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, CORNER_RADIUS.toFloat(), CORNER_RADIUS.toFloat(), paint)
        paint.color = textColor
        if (textSize != -1f) {
            paint.textSize = textSize
        }
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?) = Math.round(measureText(paint, text, start, end))

    private fun measureText(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        if (textSize == -1f) {
            return paint.measureText(text, start, end)
        }
        // A copy measures at the custom size so the caller's paint keeps its size; getSize rounds
        // the result, e.g. 20.6 to 21.
        val sized = Paint(paint)
        sized.textSize = textSize
        return sized.measureText(text, start, end)
    }

}
