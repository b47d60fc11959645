package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ConvertUtils
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.EmojiUtils
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ItemLiveRoomChatAudioBinding
import com.pribevan.xsb_live.databinding.ItemLiveRoomChatImageBinding
import com.pribevan.xsb_live.databinding.ItemLiveRoomChatViewBinding
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_news_common.utils.htmlText.MyImageGetter

/**
 * 直播间聊天消息adapter
 */
class MessageAdapter(themeColor: String?) : BaseRecyclerAdapter<CommentContent, MessageAdapter.MessageAdapterViewHolder>() {
    var themeColor: String? = themeColor
    /**
     * A single player is shared by every audio row, so starting one clip always replaces whatever
     * another row was playing.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * Lets the voice player go (its owner's page is gone): a clip still playing stops.
     */
    fun releasePlayer() = mediaPlayer.release()
    /**
     * Adapter position of the audio row whose clip was last started, or -1 when none is playing.
     * Rows compare themselves against this when bound to choose their icon.
     */
    private var currentlyPlayingPosition: Int = -1
    var percentageTotal: Int? = null
    /**
     * Computed once on first access and then kept, so later changes behind loadDetails() do not
     * reach rows bound afterwards.
     */
    val details: LiveDetailsBean? by lazy {
        loadDetails()
    }

    /**
     * Returns null instead of throwing for an empty list or a position past the end.
     * getItemViewType then treats that position as a text row.
     */
    private fun getItem(position: Int): CommentContent? {
        return if (data.isNullOrEmpty() || position >= data.size) {
            null
        } else {
            data[position]
        }
    }

    /**
     * 设置文本样式
     */
    private fun setTextStyle(item: CommentContent, textView: TextView) {
        val head: String?
        val name: String?
        val isAdmin = item.admin == 1
        val vIcon = "file:///android_asset/live_25.png"
        val adminStr = " <img src='$vIcon'/>"
        if (isAdmin) {
            val admin = details?.adminImg
            // Admin messages use the configured admin avatar and name, not the sender's own, and
            // fall back to a bundled asset when no avatar is configured.
            head = if (admin.isNullOrEmpty()) {
                "file:///android_asset/live_26.png"
            } else {
                details?.adminImg
            }
            name = details?.adminName
        } else {
            head = item.head
            name = item.name
        }
        // Longer values are cut to their first 7 characters, for example "#FF3366AA" becomes
        // "#FF3366", so the font tag receives a '#' and six hex digits.
        val userColor = (details?.liveThemeConfig?.userNameColor ?: "").let {
            if (it.length >= 8) {
                it.substring(0, 7)
            } else {
                it
            }
        }
        // User text, avatar and name are HTML-escaped before they go into the markup string, so
        // characters such as '<' or quotes display literally and cannot add tags or end the src
        // attribute.
        val content = TextUtils.htmlEncode(item.text ?: "")
        val headAttr = head?.let { TextUtils.htmlEncode(it) }
        val nameText = name?.let { TextUtils.htmlEncode(it) }
        val desc = """<img src='$headAttr'/> <font color='$userColor'>$nameText</font>${if (isAdmin) adminStr else ""}<font color='$userColor'>: </font><font color='${details?.liveThemeConfig?.chatColor}'>$content</font>"""
        val space20 = DensityUtil.dip2px(textView.context, 16.0f)
        val space10 = DensityUtil.dip2px(textView.context, 12.0f)
        val textSize = textView.textSize
        EmojiUtils.setText(textView, desc, null, object : MyImageGetter(textView) {
            override fun draw(canvas: Canvas, drawable: Drawable?, path: String?) {
                // The canvas is shifted up before drawing, by 10 for the admin badge and by 3 for
                // other images, to line them up with the text.
                canvas.translate(0F, if (path == vIcon) {
                    -10F
                } else {
                    -3F
                })
                super.draw(canvas, drawable, path)
            }

            override fun isCenter(path: String?): Boolean {
                // Matching is by exact string equality with the sources built above, so only the
                // avatar and the badge are centred.
                return path == head || path == vIcon
            }

            override fun isRoundedCorners(source: String?): Boolean {
                return source == head || source == details?.adminImg
            }

            override fun onlyEmoji(source: String?): Pair<Int, Int> {
                // The badge is drawn square at 12dp and every other image square at 16dp.
                val size = if (source == vIcon) space10 else space20
                return Pair(size, size)
            }

            override fun isUseHtmlFrom(): Boolean {
                return true
            }
        })
    }

    /**
     * The tolerance is in percentage points of scroll progress. The first call stores its own
     * percentage as the baseline in percentageTotal, and every later call compares against that
     * first value, not against the previous call.
     */
    private fun shouldScrollToBottom(recyclerView: RecyclerView, userActivityTolerance: Int): Boolean {
        val recyclerViewHeight = recyclerView.computeVerticalScrollExtent()
        val scrolledY = recyclerView.computeVerticalScrollOffset()
        val totalContentHeight = recyclerView.computeVerticalScrollRange()

        // 计算滚动百分比
        val currentPercentage = (scrolledY * 100.0 / (totalContentHeight - recyclerViewHeight)).toInt()

        // 首次记录基准值
        if (percentageTotal == null) {
            // Example: baseline 90 and tolerance 5. A current value of 85 or more returns true,
            // and 84 returns false. When the content does not fill the view, the divisor is zero.
            // The double division then gives NaN or Infinity, which toInt() turns into 0 or
            // Int.MAX_VALUE.
            percentageTotal = currentPercentage
        }

        // 判断是否在容差范围内
        return currentPercentage + userActivityTolerance >= percentageTotal!!
    }

    /**
     * 添加一条新数据到 RecyclerView 的末尾。
     *
     * @param data 要添加的新数据。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun add(data: CommentContent?) {
        // 检查数据源是否为空，如果为空则创建新的空列表
        if (this.data == null) {
            setData(ArrayList<CommentContent>())
        }
        // 将新数据添加到数据源中
        if (data == null) return
        this.data?.add(data)
        // Falls back to a full refresh if the ranged notification throws.
        try {
            // 通知适配器数据已更新，添加一条新数据
            notifyItemRangeInserted(this.data.size - 1, 1)
        } catch (e: Exception) {
            notifyDataSetChanged()
        }
    }

    /**
     * 添加一组新数据到 RecyclerView 的顶部。
     *
     * @param dataList 要添加的新数据。
     */
    fun addListAtTop(dataList: List<CommentContent>?) {
        // 检查数据源是否为空，如果为空则创建新的空列表
        if (data == null) {
            setData(ArrayList())
        }
        dataList?.let {
            // 将新数据添加到顶部
            data?.addAll(0, it)
        }
        // 通知适配器数据已更新
        notifyItemRangeInserted(0, dataList?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item?.type) {
            // Unknown and missing types are rendered as plain text rows.
            0, null -> TEXT
            1 -> IMAGE
            2 -> AUDIO
            else -> TEXT
        }
    }

    /**
     * 移除一条数据从 RecyclerView。
     *
     * @param position 要移除的数据的位置。
     */
    fun remove(position: Int) {
        // 移除指定位置的数据
        val removedItem = data?.removeAt(position)
        if (removedItem != null) {
            // 通知 RecyclerView 数据已移除
            notifyItemRangeRemoved(position, 1)
        }
    }

    fun scrollToBottomIfNeeded(recyclerView: RecyclerView) {
        if (shouldScrollToBottom((recyclerView), 5) && !data.isNullOrEmpty()) {
            recyclerView.scrollToPosition(itemCount)
        }
    }

    /**
     * 更新数据源中指定位置的数据，并刷新 RecyclerView。
     * 使用 @SuppressLint("NotifyDataSetChanged") 注解禁用警告，因为通常不建议直接使用 notifyDataSetChanged。
     *
     * @param position 要更新的数据的位置。
     * @param newData 新的数据。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(position: Int, newData: CommentContent) {
        // 检查指定位置的数据是否存在
        if (position < (data?.size ?: 0)) {
            // 更新数据源中指定位置的数据
            data[position] = newData
        }
        // The whole list is refreshed even when the position is out of range and nothing was
        // replaced.
        notifyDataSetChanged()
    }

    /**
     * 为 ViewHolder 设置数据
     * @param holder MessageAdapterViewHolder
     * @param data CommentContent
     */
    override fun setViewData(holder: MessageAdapterViewHolder?, data: CommentContent?, position: Int) {
        holder?.bind(data)
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAdapterViewHolder {
        return when (viewType) {
            IMAGE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemLiveRoomChatImageBinding.inflate(inflater, parent, false)
                ImageViewHolder(
                    binding, viewType
                )
            }

            AUDIO -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemLiveRoomChatAudioBinding.inflate(inflater, parent, false)
                AudioViewHolder(binding, viewType)
            }

            else -> {
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemLiveRoomChatViewBinding.inflate(inflater, parent, false)
                TextViewHolder(binding, viewType)
            }
        }
    }

    /**
     * 自定义 ViewHolder 类
     */
    open inner class MessageAdapterViewHolder(binding: ViewBinding, viewType: Int) :
        BaseRecycleViewHolder(binding.root, viewType) {
        open fun bind(item: CommentContent?) {

        }
    }

    /**
     * 自定义 ViewHolder 类
     */
    inner class TextViewHolder(private val binding: ItemLiveRoomChatViewBinding, viewType: Int) :
        MessageAdapterViewHolder(binding, viewType) {
        override fun bind(item: CommentContent?) {
            item?.let {
                // 取出当前条目的数据
                setTextStyle(it, binding.content)
            }
        }
    }

    /**
     * 自定义 ViewHolder 类
     */
    inner class AudioViewHolder(private val binding: ItemLiveRoomChatAudioBinding, viewType: Int) :
        MessageAdapterViewHolder(binding, viewType) {
        @SuppressLint("SetTextI18n")
        override fun bind(item: CommentContent?) {
            item?.let {
                // 取出当前条目的数据
                setTextStyle(it, binding.content)
                // 设置音频时长
                binding.textView6.text = "${it.audioSecond}s\""
                // 设置主题色
                themeColor?.let { theme ->
                    if (theme.isNotBlank()) {
                        // Color.parseColor throws on a non-blank string it cannot parse. Only
                        // blank values are skipped here.
                        binding.textView6.setRoundBg(Color.parseColor(theme))
                    }
                }
                // 设置聊天字体颜色
                (details?.liveThemeConfig?.chatColor ?: "").let { theme ->
                    if (theme.isNotBlank()) {
                        binding.textView6.setTextColor(Color.parseColor(theme))
                    }
                }

                var minWidth = ConvertUtils.dp2px(45F)
                // 获取音频持续时间（秒）
                val audioSec = it.audioSecond ?: 0
                // Clips of 5 seconds or less wrap their content. Longer clips scale linearly from
                // ConvertUtils.dp2px(45F) at 0s to ConvertUtils.dp2px(116F) at 55s. For example, 11s gives
                // a proportion of 0.2, which adds a fifth of the gap. Anything at or past 55s is
                // clamped to the maximum.
                val seconds = if (audioSec > 5) {
                    minWidth = ConvertUtils.dp2px(45F)
                    val maxWidth = ConvertUtils.dp2px(116F)
                    // 线性插值计算宽度
                    val proportion = audioSec / 55.0 // 计算时间占最大值的比例
                    val dynamicWidth = minWidth + ((maxWidth - minWidth) * proportion).toInt() // 计算动态宽度
                    val finalWidth = dynamicWidth.coerceAtMost(maxWidth) // 确保宽度不会超过最大宽度
                    finalWidth.coerceAtLeast(minWidth) // 确保宽度不会低于最小宽度
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.textView6.layoutParams = binding.textView6.layoutParams.apply {
                    width = seconds
                }
                // 判断当前项是否正在播放
                val isPlaying = layoutPosition == currentlyPlayingPosition


                // 设置音频条目的图标
                if (isPlaying) {
                    binding.textView6.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.live_00,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.textView6.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.live_0,
                        0,
                        0,
                        0
                    )
                }
                // 设置点击事件
                binding.root.setOnClickListener { _ ->
                    val previousPlayingPosition = currentlyPlayingPosition
                    currentlyPlayingPosition = if (isPlaying) {
                        // 暂停音频播放
                        pauseAudio()
                        -1
                    } else {
                        // 播放音频
                        pauseAudio() // 停止之前播放的音频
                        playAudio(it.audio ?: "")
                        layoutPosition
                    }
                    // 通知相关项更新
                    if (previousPlayingPosition != -1) {
                        // The previously playing row is rebound so that it shows the idle icon
                        // again.
                        notifyItemChanged(previousPlayingPosition)
                    }
                    // When pausing, the previous position is this row and was already refreshed
                    // above, so only a newly started row needs its own refresh.
                    if (!isPlaying) {
                        notifyItemChanged(layoutPosition)
                    }
                }
            }
        }

        /**
         * 播放音频的方法
         */
        private fun playAudio(audioUrl: String) {
            // 播放音频的逻辑实现
            try {
                // 重置 MediaPlayer
                mediaPlayer.reset()
                // reset() returns the shared player to its idle state so that a new source can be
                // set, even mid-playback. Playback starts only once asynchronous preparation
                // completes.
                mediaPlayer.setDataSource(audioUrl)
                // 异步准备
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start() // 在准备好后开始播放
                }
            } catch (e: Exception) {
                // Failures are only printed. currentlyPlayingPosition still points at this row.
                e.printStackTrace()
            }
        }

        /**
         * 暂停音频的方法
         */
        private fun pauseAudio() {
            // 暂停音频播放的逻辑实现
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause() // 暂停播放
            }
        }
    }

    /**
     * 自定义 ViewHolder 类
     */
    inner class ImageViewHolder(private val binding: ItemLiveRoomChatImageBinding, viewType: Int) :
        MessageAdapterViewHolder(binding, viewType) {
        override fun bind(item: CommentContent?) {
            item?.let {
                // 取出当前条目的数据
                setTextStyle(it, binding.content)
                // A new layout manager and image adapter are created on every bind, so a recycled
                // row never keeps the images of its previous message.
                binding.recyclerView.layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                binding.recyclerView.adapter = ImageChatAdapter().apply {
                    setData(it.img)
                    setOnItemClickListener { _, any, _ ->
                        val context = binding.root.context
                        val bundle = Bundle().apply {
                            // The clicked item is passed to the browser as its toString() value
                            // under this key.
                            this.putString("STRING_ARRAY_KEY", any.toString())
                        }
                        JumpUtils.activityJump(context, "/NewsPicBrowseActivity", bundle)
                    }
                }
            }
        }
    }

    companion object {
        const val TEXT = 0
        const val IMAGE = 1
        const val AUDIO = 2
    }

    /**
     * 比较传入的新旧数据的差异
     */
    private class DiffCallback : DiffUtil.ItemCallback<CommentContent>() {
        /**
         * Two entries are the same message when their ids match. Content equality then relies on
         * CommentContent's equals.
         */
        override fun areItemsTheSame(oldItem: CommentContent, newItem: CommentContent): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CommentContent, newItem: CommentContent): Boolean {
            return oldItem == newItem
        }
    }
}
