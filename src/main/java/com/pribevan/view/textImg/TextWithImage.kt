/*
 * Shows text and images in one non-scrolling RecyclerView, with each character of a text as its
 * own item so FlexboxLayoutManager can wrap characters and images together in rows. Styled
 * attributes read once in init supply the default text colour, size and style, and the default
 * item layouts. The adapter receives the text styling and any click listener. Callers chain
 * addText and addImage, which append beans to the adapter's list, creating it on first use, and
 * then notify the insertion.
 */
package com.pribevan.view.textImg

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pribevan.mvp.R

class TextWithImage @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attributeSet, defStyle) {
    private val textColor: Int
    private val textSize: Float
    private val textStyle: Int
    private val textLayout: Int
    private val imageLayout: Int

    // Owns the bean list; every add and clear goes through it.
    private val mAdapter: TextWithImageAdapter

    // The setter forwards to the adapter, so a listener assigned at any time reaches the items.
    var onClickListener: ((ImageView, String?) -> Unit)? = null
        set(value) {
            field = value
            mAdapter.onClickListener = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TextWithImage)
        val hasTextColor = typedArray.hasValue(R.styleable.TextWithImage_android_textColor)
        textColor = typedArray.getColor(R.styleable.TextWithImage_android_textColor, -1)
        textSize = typedArray.getDimension(R.styleable.TextWithImage_android_textSize, -1f)

        textStyle = typedArray.getInt(R.styleable.TextWithImage_android_textStyle, -1)
        // 0 when the attribute is absent; the add methods fall back to these defaults when passed
        // 0.
        textLayout = typedArray.getResourceId(R.styleable.TextWithImage_textLayout, 0)
        imageLayout = typedArray.getResourceId(R.styleable.TextWithImage_imgLayout, 0)
        typedArray.recycle()
        setHasFixedSize(true)
        // Scrolling is also disabled in the layout manager below, so the view itself never
        // scrolls.
        isNestedScrollingEnabled = false
        // each character and image is one item, laid out in wrapping rows
        layoutManager = object : FlexboxLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        mAdapter = TextWithImageAdapter()
        adapter = mAdapter
        // -1 means the attribute was not set; the colour uses hasValue, as -1 is also white
        mAdapter.setTextColor(if (!hasTextColor) null else textColor)
        mAdapter.setTextSize(if (textSize == -1f) null else textSize)
        mAdapter.setTextStyle(if (textStyle == -1) null else textStyle)

    }

    fun addImage(imgUrl: List<String>?): TextWithImage {
        return addImage(imgUrl, imageLayout)
    }

    fun addImage(imgUrl: List<String>?, @LayoutRes imageViewLayout: Int): TextWithImage {
        // A null or empty list adds nothing and still returns this for chaining.
        if (imgUrl.isNullOrEmpty()) return this
        imgUrl.forEach {
            addImage(it, imageViewLayout)
        }
        return this
    }

    fun addImageByLayout(@LayoutRes imageViewLayout: Int): TextWithImage {
        // The cast picks the single-url overload, adding an image item with a null url but the
        // given layout.
        return addImage(null as String?, imageViewLayout)
    }

    fun addImage(imgUrl: String?): TextWithImage {
        return addImage(imgUrl, imageLayout)
    }

    fun addImage(imgUrl: String?, @LayoutRes imageViewLayout: Int): TextWithImage {
        if (mAdapter.beans == null) {
            mAdapter.beans = mutableListOf()
        }
        mAdapter.beans?.let {
            // Type 1 marks an image item, with no character content.
            it.add(TextWithImageWarpBean(null, imgUrl, 1).apply {
                // 0 means no layout was given, so the imgLayout attribute is used instead.
                if (imageViewLayout != 0) {
                    this.imageViewLayout = imageViewLayout
                } else {
                    this.imageViewLayout = this@TextWithImage.imageLayout
                }
            })
        }
        mAdapter.notifyItemRangeInserted(mAdapter.itemCount, 1)
        return this
    }

    fun addText(text: CharSequence?): TextWithImage {
        return addText(text, textLayout)
    }

    fun addText(text: CharSequence?, @LayoutRes textViewLayout: Int): TextWithImage {
        if (mAdapter.beans == null) {
            mAdapter.beans = mutableListOf()
        }
        // A null text adds no items, though the list is still created above.
        text?.let {
            // Each character becomes its own type-0 bean; for example, "ab" adds two items.
            for (char in it) {
                mAdapter.beans?.let { list ->
                    list.add(TextWithImageWarpBean(char, null, 0).apply {
                        if (textViewLayout != 0) {
                            this.textViewLayout = textViewLayout
                        } else {
                            this.textViewLayout = this@TextWithImage.textLayout
                        }
                    })
                }
            }
            mAdapter.notifyItemRangeInserted(mAdapter.itemCount, it.length)
        }
        return this
    }

    fun clear() {
        mAdapter.notifyItemRangeRemoved(0, mAdapter.itemCount)
        // The list object is kept and emptied, so later adds reuse it.
        mAdapter.beans?.clear()
    }

    fun setText(text: String?) {
        // Appends to the current content rather than replacing it; clear must be called first to
        // replace it.
        addText(text)
    }

    fun setText(text: CharSequence?) {
        addText(text)
    }

}
