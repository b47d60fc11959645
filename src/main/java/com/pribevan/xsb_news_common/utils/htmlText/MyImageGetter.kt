/*
 * Returns a holder drawable at once for each img source, sized by onlyEmoji, and lets Glide fill
 * it later. The holder paints through the outer draw hook after the optional centring shift, so a
 * subclass sees every picture at draw time together with its source path.
 */
package com.pribevan.xsb_news_common.utils.htmlText

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the <img> of an html text into textView (Glide): each picture sized by onlyEmoji, round
 * where isRoundedCorners, centred on the line where isCenter; the text is laid out again once a
 * picture arrives. Subclasses adjust the drawing (draw) per picture.
 */
open class MyImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        // first is the width and second the height; both go to the holder bounds and to the Glide
        // target, so the picture arrives at the reserved size.
        val size = onlyEmoji(source)
        val holder = UrlDrawable(source)
        // The span takes its room from these bounds before any picture exists, so the line keeps
        // its size while the load runs.
        holder.setBounds(0, 0, size.first, size.second)
        val request = Glide.with(textView).load(source)
        (if (isRoundedCorners(source)) request.transform(CircleCrop()) else request)
            .into(object : CustomTarget<Drawable>(size.first, size.second) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // A drawable paints inside its bounds, so the loaded one gets the holder's
                    // size before it is handed over.
                    resource.setBounds(0, 0, size.first, size.second)
                    holder.drawable = resource
                    // Setting the text again makes the TextView lay out and draw anew, which shows
                    // the new picture.
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        return holder
    }

    /**
     * Draws one picture (the canvas is at its place in the line).
     */
    open fun draw(canvas: Canvas, drawable: Drawable?, path: String?) {
        // Until the load finishes the drawable is null and nothing is drawn.
        drawable?.draw(canvas)
    }

    open fun isCenter(path: String?): Boolean = false

    open fun isRoundedCorners(source: String?): Boolean = false

    /**
     * Width and height of the picture (default: square, the line height).
     */
    open fun onlyEmoji(source: String?): Pair<Int, Int> = Pair(textView.lineHeight, textView.lineHeight)

    /**
     * Whether the text is read as html (Html.fromHtml) with this getter.
     */
    open fun isUseHtmlFrom(): Boolean = false

    inner class UrlDrawable(private val path: String?) : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            canvas.save()
            // Example: line height 48 and picture height 32 shift the picture down 8 pixels; save
            // and restore keep the shift from reaching the rest of the text.
            if (isCenter(path)) canvas.translate(0f, (textView.lineHeight - bounds.height()) / 2f)
            draw(canvas, drawable, path)
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
