/*
 * A two-tab switch between the latest and the hot comment lists, built from two inflated copies of
 * one item layout inside a horizontal container. A tap on a tab goes through onClick, which
 * records the new type, restyles both tabs in refreshStatus and then tells the SelectorListener.
 * mCommentType is the only state both tabs read. Its starting value and the order of the tabs both
 * come from the same boolean resource.
 */
package com.pribevan.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news.R

class CommentSelector @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attr, defStyle) {
    /**
     * Stays null until setSelectorListener is called, so tab changes made before that still
     * restyle the tabs but notify no one.
     */
    private var selectorListener: SelectorListener? = null

    private val mSelectedColor = resources.getColor(R.color._222222)
    private val mNormalColor = resources.getColor(R.color.news_topicGroupItemTextColor)

    private val mHotFirst = resources.getBoolean(R.bool.news_comment_hot_first)
    /**
     * The first-shown tab is also the initially selected one, because both depend on mHotFirst.
     */
    private var mCommentType = if (mHotFirst) CommentType.HOT else CommentType.LATEST

    private val mLatestContainer: View
    private val mLatestItem: RoundTextView
    private val mLatestIndicator: View

    private val mHotItem: RoundTextView
    private val mHotIndicator: View

    /**
     * A tap on the tab that is already selected returns early, so the listener only fires on a
     * real change. The state is written before refreshStatus, because refreshStatus reads
     * mCommentType. Inline lets the block be passed as a SelectorListener method reference that is
     * called on the listener.
     */
    private inline fun onClick(commentType: CommentType, block: SelectorListener.() -> Unit) {
        if (mCommentType == commentType) {
            return
        }
        mCommentType = commentType
        refreshStatus()
        selectorListener?.block()
    }

    /**
     * Both tabs are restyled from mCommentType alone. The selected tab gets the selected color, a
     * bold span over its whole text and a visible indicator. The other tab gets the normal color,
     * plain text and an INVISIBLE indicator, which still takes up space, so the tab heights stay
     * the same.
     */
    private fun refreshStatus() {
        val latest = mCommentType == CommentType.LATEST
        mLatestItem.setTextColor(if (latest) mSelectedColor else mNormalColor)
        mLatestItem.text = SpannableString("最新").let {
            with(it) {
                if (latest) {
                    val stySpan = StyleSpan(Typeface.BOLD)
                    setSpan(stySpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                this
            }
        }
        mLatestIndicator.visibility = if (latest) View.VISIBLE else View.INVISIBLE

        mHotItem.setTextColor(if (latest) mNormalColor else mSelectedColor)
        mHotItem.text = SpannableString("热门").let {
            with(it) {
                if (!latest) {
                    val stySpan = StyleSpan(Typeface.BOLD)
                    setSpan(stySpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                this
            }
        }
        mHotIndicator.visibility = if (latest) View.INVISIBLE else View.VISIBLE

    }

    /**
     * This works through the container's click listener, so it does nothing when LATEST is already
     * selected, and otherwise calls the listener like a user tap.
     */
    fun selectLatest() {
        mLatestContainer.performClick()
    }

    /**
     * The property initializers above run before this block. All view fields must be assigned
     * before the refreshStatus call at its end.
     */
    init {
        val layoutInflater = LayoutInflater.from(context);
        mLatestContainer =
            layoutInflater.inflate(R.layout.item_comment_select, this, false)
        mLatestItem =
            mLatestContainer.findViewById(R.id.item_comment_select_tv)
        mLatestItem.text = resources.getString(R.string.news_comment_item_latest)
        mLatestIndicator =
            mLatestContainer.findViewById(R.id.item_comment_select_divider)

        val hotContainer =
            layoutInflater.inflate(R.layout.item_comment_select, this, false)
        mHotItem = hotContainer.findViewById(R.id.item_comment_select_tv)
        mHotItem.text = resources.getString(R.string.news_comment_item_hot)
        mHotIndicator = hotContainer.findViewById(R.id.item_comment_select_divider)
        mLatestContainer.setOnClickListener {
            onClick(CommentType.LATEST, SelectorListener::selectLatest)
        }
        hotContainer.setOnClickListener {
            onClick(CommentType.HOT, SelectorListener::selectHot)
        }
        // During construction the view usually has no layout params yet, so the XML attributes or
        // plain wrap-content params are used.
        val params = layoutParams ?: if (attr != null) MarginLayoutParams(context, attr) else
            MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        val firstItem = if (mHotFirst) hotContainer else mLatestContainer
        val secondItem = if (mHotFirst) mLatestContainer else hotContainer
        addView(firstItem, params)
        addView(secondItem, params)
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ColorDrawable().apply {
            color = Color.TRANSPARENT
        }
        // 5 dp becomes pixels through the display density and is then truncated. For example, at
        // density 2.75 it gives 13.75, which becomes 13.
        dividerPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5F, resources.displayMetrics
        ).toInt()
        // Applies the initial selection styling without notifying any listener.
        refreshStatus()
    }

    fun setSelectorListener(selectorListener: SelectorListener) {
        this.selectorListener = selectorListener
    }

    /**
     * Only one of these is called per change, matching the tab that became selected.
     */
    interface SelectorListener {
        /**
         * 选中最热
         */
        fun selectHot()

        /**
         * 选中最新
         */
        fun selectLatest()
    }
}
