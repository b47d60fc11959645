/*
 * Binds each TextWithImageWarpBean to one view: image items (type 1) load imgUrl with Glide and
 * report a tap with the view and the URL, and all other items show content as text. The view type
 * also serves as a layout resource. getItemViewType returns an item's own layout id, which
 * onCreateViewHolder inflates, while 0 and 1 build a bare TextView or ImageView. Text colour, size
 * and style apply to every text item from its next bind.
 */
package com.pribevan.view.textImg

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Items of TextWithImage: one TextView per character, one ImageView per image. An item's layout
 * (textViewLayout / imageViewLayout, its root being the TextView / ImageView) is its view type; 0
 * or no layout gives a plain view.
 */
class TextWithImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read with !! elsewhere. getItemCount returns 0 while this is null, so the other methods are
     * reached only after it is set.
     */
    var beans: MutableList<TextWithImageWarpBean>? = null
    var onClickListener: ((ImageView, String?) -> Unit)? = null
    private var textColor: Int? = null
    private var textSize: Float? = null
    private var textStyle: Int? = null

    fun setTextColor(color: Int?) {
        textColor = color
    }

    /** In pixels. */
    fun setTextSize(size: Float?) {
        textSize = size
    }

    /** android:textStyle flags (bold, italic). */
    fun setTextStyle(style: Int?) {
        textStyle = style
    }

    override fun getItemCount(): Int = beans?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val bean = beans!![position]
        // Image items use imageViewLayout and every other item uses textViewLayout. For example,
        // type 0 with textViewLayout 0 gives type 0, a plain TextView.
        val layout = if (bean.type == 1) bean.imageViewLayout else bean.textViewLayout
        return if (layout != null && layout != 0) layout else bean.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            0 -> TextView(parent.context)
            1 -> ImageView(parent.context)
            else -> LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = beans!![position]
        val view = holder.itemView
        if (bean.type == 1 && view is ImageView) {
            Glide.with(view).load(bean.imgUrl).into(view)
            view.setOnClickListener { onClickListener?.invoke(view, bean.imgUrl) }
        } else if (view is TextView) {
            view.text = bean.content?.toString()
            // A null value leaves the colour, size or typeface the view was created or inflated
            // with.
            textColor?.let { view.setTextColor(it) }
            // The size is applied as raw pixels, with no density or font scaling.
            textSize?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            textStyle?.let { view.setTypeface(Typeface.defaultFromStyle(it)) }
        }
    }
}
