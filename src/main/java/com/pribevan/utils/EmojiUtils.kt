/*
 * Keeps the server's emoji list as JSON in SPUtil and lazily derives a map from image-emoji code
 * to picture URL; fetching a new list clears that map. The picker panel is built from the same
 * JSON, and its taps feed insertEmojiIntoEdittext. That method writes the code into an EditText
 * and, for image emoji, lays an ImageSpan over it whose source is the picture URL. delEmoji
 * removes such spans whole, getHtml serialises the text so spans become img tags, and setText
 * renders that HTML back with UrlDrawable loading each picture through Glide. onOpenEmojiImageView
 * swaps the panel and the soft keyboard in a container.
 */
package com.pribevan.utils

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pribevan.mvp.R
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.SPUtil
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.NewsCommonApi

/**
 * Emoji in comments. The server's emoji list (EmojiJsonGroup, kept as JSON) feeds a picker panel;
 * a picked image emoji goes into the text as its code (content) under an image span whose source
 * is its picture, so getHtml turns it into <img src>; setText shows such HTML with the pictures.
 */
class EmojiUtils {
    companion object {
        /**
         * SPUtil key for the fetched list JSON, kept between runs.
         */
        private const val EMOJI_CACHE_KEY = "emoji_json"
        /**
         * Columns of the panel grid.
         */
        private const val COLUMNS = 8
        /**
         * Cache for getAllEmojiMaps; null means it is rebuilt from the stored JSON on the next
         * call.
         */
        private var emojiMaps: Map<String, String>? = null

        /**
         * The emoji list JSON kept from the last fetch, or null.
         */
        fun hasEmoji(context: Context?): String? = SPUtil.get().getString(EMOJI_CACHE_KEY)

        /**
         * Fetches the emoji list, keeps it and hands its JSON to callback (not when the fetch
         * fails or activity is finishing).
         */
        fun getNetJson(activity: Activity?, callback: ((String?) -> Unit)?) {
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult
                fun onEmojiGroups(groups: List<EmojiJsonGroup>?) {
                    // A null result is stored as an empty JSON array. That replaces the previous
                    // list, so the panel then has nothing to show.
                    val json = JSON.toJSONString(groups ?: emptyList<EmojiJsonGroup>())
                    SPUtil.get().put(EMOJI_CACHE_KEY, json)
                    // Clearing the cache makes the next getAllEmojiMaps rebuild it from the JSON
                    // just stored.
                    emojiMaps = null
                    // isFinishing != true is also true when activity is null, so a null activity
                    // still gets the callback.
                    if (activity?.isFinishing != true) callback?.invoke(json)
                }
            }, CreateTaskFactory.createService(NewsCommonApi::class.java)
                .getEmojiGroups(XSBCoreApplication.getInstance().getString(R.string.xsb_utils_emoji_set)), 0)
        }

        /**
         * Code (content) to picture of every image emoji of the kept list.
         */
        fun getAllEmojiMaps(): Map<String, String> {
            // Built once per stored list; later calls return the same map until getNetJson clears
            // it.
            emojiMaps?.let { return it }
            val maps = LinkedHashMap<String, String>()
            for (emoji in parse(hasEmoji(null))) {
                // Only image emoji with both a code and a picture enter the map. A repeated code
                // keeps its first position in the LinkedHashMap but takes the later picture.
                if (isImage(emoji.is_image) && emoji.content != null && emoji.url_img != null) maps[emoji.content] = emoji.url_img
            }
            emojiMaps = maps
            return maps
        }

        private fun parse(json: String?): List<EmojiJsonGroup.Emoji> {
            // Null, empty or unparsable JSON all give an empty list rather than an exception.
            if (json.isNullOrEmpty()) return emptyList()
            return try {
                // Groups are flattened in order, and a group with a null list adds nothing.
                // Example: groups [a,b], null, [c] give a, b, c.
                JSON.parseArray(json, EmojiJsonGroup::class.java).flatMap { it.list ?: emptyList() }
            } catch (e: Exception) {
                emptyList()
            }
        }

        /**
         * Only the exact string "1" counts; null, "0" or "true" mean a text emoji.
         */
        private fun isImage(isImage: String?) = isImage == "1"

        /**
         * A grid of the list's emoji with a delete button; a tap gives the emoji's is_image,
         * content, url_img, width and height. Null when json holds no emoji.
         */
        fun initEmojiPanel(context: Context?, json: String?, onEmojiClick: (String?, String?, String?, Int, Int) -> Unit,
                           onDelete: (View?) -> Unit): View? {
            val emojis = parse(json)
            if (context == null || emojis.isEmpty()) return null
            // 40 dp in pixels; used as the height of each grid row and of the delete button.
            val cell = DensityUtil.dip2px(context, 40f)
            val grid = RecyclerView(context)
            grid.layoutManager = GridLayoutManager(context, COLUMNS)
            grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = emojis.size
                // Type 1 builds ImageView cells and type 0 TextView cells, so a recycled holder
                // always matches its emoji's kind.
                override fun getItemViewType(position: Int) = if (isImage(emojis[position].is_image)) 1 else 0
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val view: View = if (viewType == 1) ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }
                    else TextView(context).apply { gravity = Gravity.CENTER; textSize = 22f }
                    // Each cell fills its column's width and is one cell tall.
                    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell)
                    return object : RecyclerView.ViewHolder(view) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val emoji = emojis[position]
                    val view = holder.itemView
                    // Holders only ever hold an ImageView or a TextView, so the else branch's cast
                    // always succeeds.
                    if (view is ImageView) Glide.with(view).load(emoji.url_img).into(view) else (view as TextView).text = emoji.content
                    // The click listener is set again on every bind, so a recycled cell reports
                    // the emoji bound to it now.
                    view.setOnClickListener { onEmojiClick(emoji.is_image, emoji.content, emoji.url_img, emoji.width, emoji.height) }
                }
            }
            val delete = TextView(context).apply {
                text = context.getString(R.string.xsb_utils_emoji_delete)
                gravity = Gravity.CENTER
                setOnClickListener(onDelete)
            }
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The grid takes all height left over (zero height, weight 1). The delete button
                // sits below it at the end, one cell tall.
                addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(delete, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cell).apply { gravity = Gravity.END })
            }
        }

        /**
         * Inserts the emoji at the cursor: its code with its picture (height dp; the text size when
         * 0) when it is an image emoji of the kept list, else its content as text.
         */
        fun insertEmojiIntoEdittext(editText: EditText, isImage: String, content: String, height: Int) {
            val text = editText.editableText
            // Selection indices are -1 when there is no selection; clamping to 0 inserts at the
            // start.
            val start = Math.max(editText.selectionStart, 0)
            val end = Math.max(editText.selectionEnd, 0)
            // A reversed selection is handled with min and max, and a selected range is replaced
            // by the code. Example: selection 5 to 2 replaces characters 2 to 5.
            text.replace(Math.min(start, end), Math.max(start, end), content)
            // The lookup goes by content, so an image emoji missing from the stored list stays
            // plain text with no picture.
            val url = getAllEmojiMaps()[content]
            if (isImage(isImage) && url != null) {
                // height in dp becomes pixels: 20 dp at density 3 gives a 60 px square. A height
                // of 0 or less uses the text size.
                val size = if (height > 0) DensityUtil.dip2px(editText.context, height.toFloat()) else editText.textSize.toInt()
                val drawable = UrlDrawable(editText, url, size)
                val from = Math.min(start, end)
                // Html.toHtml writes an ImageSpan's source as img src, which is what getHtml
                // relies on. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the
                // span.
                text.setSpan(ImageSpan(drawable, url), from, from + content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Deletes before the cursor: a whole image emoji, else one character.
         */
        fun delEmoji(editText: EditText) {
            val text = editText.editableText
            // Only the selection start matters; with a selection, deletion works before its start.
            val end = editText.selectionStart
            if (end <= 0) return
            // Only a span that ends exactly at the cursor counts, so a cursor inside an emoji's
            // code falls through to a single-character delete.
            val span = text.getSpans(end - 1, end, ImageSpan::class.java).firstOrNull { text.getSpanEnd(it) == end }
            if (span != null) {
                // Deleting the span's whole range removes the code and its picture together.
                text.delete(text.getSpanStart(span), end)
            } else {
                // A key down and up pair lets the EditText run its normal backspace, including
                // deleting a selected range.
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
        }

        /**
         * The emoji button toggles panel in container against the keyboard (button selected while
         * the panel shows); listener hears whether it opened.
         */
        fun onOpenEmojiImageView(button: ImageView, editText: EditText, panel: View, container: FrameLayout, listener: ((Boolean) -> Unit)?) {
            button.setOnClickListener {
                // A parent means the panel is showing. It is detached from whichever parent holds
                // it.
                if (panel.parent != null) {
                    (panel.parent as ViewGroup).removeView(panel)
                    button.isSelected = false
                    showKeyboard(editText)
                    listener?.invoke(false)
                } else {
                    (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(editText.windowToken, 0)
                    // The container is emptied first, so the panel is its only child.
                    container.removeAllViews()
                    container.addView(panel)
                    button.isSelected = true
                    listener?.invoke(true)
                }
            }
        }

        fun showKeyboard(editText: EditText?) {
            if (editText == null) return
            // Focus comes first because showSoftInput acts on the focused view.
            editText.requestFocus()
            (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * The text as HTML, image emoji as <img src> (without the paragraph around it); Chinese and
         * other non-ASCII characters stay themselves, not &#N;.
         */
        fun getHtml(editable: Editable?): String {
            if (editable.isNullOrEmpty()) return ""
            // With TO_HTML_PARAGRAPH_LINES_CONSECUTIVE every line is wrapped in a p tag; only the
            // first opening tag and the last closing tag are stripped. Example: <p
            // dir="ltr">hi<img src="u"></p> gives hi<img src="u">. With several lines the inner
            // tags stay.
            return keepCharacters(Html.toHtml(editable, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim()
                .replaceFirst(Regex("^<p[^>]*>"), "").replace(Regex("</p>$"), ""))
        }

        /**
         * Html.toHtml's &#N; for Chinese and other non-ASCII characters turned back into the
         * characters; ASCII ones stay escaped.
         */
        fun keepCharacters(html: String): String =
            html.replace(Regex("&#(\\d+);")) { val code = it.groupValues[1].toInt(); if (code < 128) it.value else String(Character.toChars(code)) }

        /**
         * Shows content (HTML) in textView; tag is an Html.TagHandler, or a label put before the
         * text (a comment's "待审核"); pictures come from imageGetter, or are loaded at the text's size.
         */
        @JvmOverloads
        fun setText(textView: TextView?, content: String?, tag: Any?, imageGetter: Html.ImageGetter? = null) {
            if (textView == null) return
            // The default getter sizes each picture to the text size, as insertEmojiIntoEdittext
            // does when no height is given.
            val getter = imageGetter ?: Html.ImageGetter { source -> UrlDrawable(textView, source, textView.textSize.toInt()) }
            // Null content shows empty text. tag is passed as the TagHandler only when it is one.
            val text = Html.fromHtml(content ?: "", Html.FROM_HTML_MODE_LEGACY, getter, tag as? Html.TagHandler)
            // A String tag becomes a bracketed prefix: tag "x" with content "hi" shows "[x] hi".
            // Other tags add no prefix.
            textView.text = if (tag is String) SpannableStringBuilder("[$tag] ").append(text) else text
        }
    }

    /**
     * A size x size picture loaded from url, redrawn in view once it arrives.
     */
    private class UrlDrawable(val view: View, url: String?, size: Int) : Drawable() {
        /**
         * The loaded picture. It is null before Glide delivers and after the load is cleared, and
         * draw then paints nothing.
         */
        private var inner: Drawable? = null

        init {
            // Bounds are set before loading, so text layout reserves a size by size box before the
            // picture arrives.
            setBounds(0, 0, size, size)
            // Glide.with(view) ties the load to the view's lifecycle, and CustomTarget asks for
            // the picture at size by size.
            Glide.with(view).load(url).into(object : CustomTarget<Drawable>(size, size) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    inner = resource.apply { setBounds(0, 0, size, size) }
                    // Invalidating makes the TextView redraw the span, now with the picture.
                    view.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    inner = null
                }
            })
        }

        override fun draw(canvas: Canvas) {
            inner?.draw(canvas)
        }

        /**
         * Alpha and colour filter are ignored; the inner picture draws as loaded.
         */
        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        /**
         * Reported as translucent, since nothing is drawn until the picture arrives.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
