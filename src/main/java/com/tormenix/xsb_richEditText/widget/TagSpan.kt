/*
 * Draws its text range as a rounded, coloured badge in place of the plain characters. Every size
 * is converted to pixels once, in the constructor. getSize and draw each derive the same paint
 * from the line's paint, with the tag's text size and weight, so the width that is reserved
 * matches the badge that is drawn.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

/**
 * 标题前的圆角标签（如“审核中”）：背景色、内边距、右侧间距、字号(sp)、文字色、是否加粗、圆角（均为 dp，颜色为资源 id）
 */
class TagSpan(
    context: Context, bgColorRes: Int, paddingLeft: Float, paddingTop: Float, paddingRight: Float, paddingBottom: Float,
    marginLeft: Float, marginRight: Float, textSizeSp: Float, textColorRes: Int, private val bold: Boolean, radius: Float
) : ReplacementSpan() {
    private val metrics = context.resources.displayMetrics
    /**
     * A resource id of 0 skips the lookup and gives colour 0, which is fully transparent.
     */
    private val bgColor = if (bgColorRes == 0) 0 else ResourcesCompat.getColor(context.resources, bgColorRes, null)
    private val textColor = if (textColorRes == 0) 0 else ResourcesCompat.getColor(context.resources, textColorRes, null)
    private val padLeft = dp(paddingLeft)
    private val padTop = dp(paddingTop)
    private val padRight = dp(paddingRight)
    private val padBottom = dp(paddingBottom)
    private val marLeft = dp(marginLeft)
    private val marRight = dp(marginRight)
    private val radiusPx = dp(radius)
    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, metrics)

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)

    /**
     * The paint is copied, so the line's own paint keeps its size and typeface for the text after
     * the span.
     */
    private fun tagPaint(paint: Paint) = Paint(paint).apply {
        textSize = this@TagSpan.textSize
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val width = tagPaint(paint).measureText(text, start, end)
        // The reserved width is the margins, the padding and the text. At density 2, with 4 dp of
        // padding on each side, no left margin, a 6 dp right margin and 40 pixels of text, that is
        // 8+40+8+12 = 68 pixels. fm is left as given, so the line height comes from the
        // surrounding text.
        return (marLeft + padLeft + width + padRight + marRight).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = tagPaint(paint)
        val width = p.measureText(text, start, end)
        val fm = p.fontMetrics
        val textTop = y + fm.ascent
        // The box starts after the left margin. Its top is the tag's ascent above baseline y,
        // minus the top padding; its bottom is the descent below y, plus the bottom padding. The
        // right margin is left empty.
        val rect = RectF(x + marLeft, textTop - padTop, x + marLeft + padLeft + width + padRight, y + fm.descent + padBottom)
        p.color = bgColor
        canvas.drawRoundRect(rect, radiusPx, radiusPx, p)
        p.color = textColor
        // The text sits on the line's baseline, shifted right by the left margin and padding, in
        // the tag's own paint.
        canvas.drawText(text.toString(), start, end, x + marLeft + padLeft, y.toFloat(), p)
    }
}
