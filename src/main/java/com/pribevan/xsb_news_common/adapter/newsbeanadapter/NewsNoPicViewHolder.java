/*
 * Binds the text-only news card, which the picture cards build on by calling super.bindData and
 * then adding their pictures. bindData fills the title, the local number header, the source, the
 * time, the read, comment and like counts, and the listen button. It then decides whether to show
 * the bottom row by checking whether any child of that row is visible, so this must run after the
 * counts are set. Hooks such as showPlayVoice, showTimeTv, getShuffleTextPadding, getZanPadding
 * and isShowLl_zanGone let subclasses change single parts without overriding bindData. Most views
 * are null-checked before use, so layouts that lack them still bind.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

import cn.torvavel.news.listen.AudioPlayer;
import cn.torvavel.news.listen.IPlayerBean;

/**
 * The text card (title, then a bottom row of source, time, reads, comments and likes) that the
 * picture cards build on; an item of a local number shows that account above the title, an item
 * with audio a listen mark.
 */
public class NewsNoPicViewHolder extends NewsBeanViewHolder {
    public AlignCornerTextView tv_title;
    public LinearLayout ll_zan;
    public RoundTextView rtv_channel, rtv_time, rtv_readNum, rtv_commentNum, rtv_zanNum;
    ImageView img_playVoice;
    View ll_localNumber;
    ImageView civ_localNumber;
    TextView rtv_localNumberName;

    NewsNoPicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        tv_title = itemView.findViewById(R.id.tv_title);
        ll_zan = itemView.findViewById(R.id.ll_zan);
        rtv_channel = itemView.findViewById(R.id.rtv_channel);
        rtv_time = itemView.findViewById(R.id.rtv_time);
        rtv_readNum = itemView.findViewById(R.id.rtv_readNum);
        rtv_commentNum = itemView.findViewById(R.id.rtv_commentNum);
        rtv_zanNum = itemView.findViewById(R.id.rtv_zanNum);
        img_playVoice = itemView.findViewById(R.id.img_playVoice);
        ll_localNumber = itemView.findViewById(R.id.ll_localNumber);
        civ_localNumber = itemView.findViewById(R.id.civ_localNumber);
        rtv_localNumberName = itemView.findViewById(R.id.rtv_localNumberName);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        // Title first, then the like count; the count must be set before the bottom row's
        // visibility is tested at the end.
        setTv_title(item).setRtv_zanNum(item);
        initDiFangHaoLayout(item);
        if (rtv_channel != null) {
            // source wins when not empty, else channel_name; when both are empty the view is
            // hidden.
            String source = TextUtils.isEmpty(item.source) ? item.channel_name : item.source;
            NewsCommonUtils.setVisibility(rtv_channel, TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE).setText(source);
        }
        // The time shows only when the hook allows it and published_at is positive; its text is
        // set either way.
        NewsCommonUtils.setVisibility(rtv_time, showTimeTv() && item.published_at > 0 ? View.VISIBLE : View.GONE);
        setTimeText(item);
        setCount(rtv_readNum, item.read_count, item.read_count_general, "阅读");
        // With comment_level 0 a count of 0 and null text are passed, so setCount hides the
        // comment count whatever the real numbers are.
        setCount(rtv_commentNum, item.comment_level == 0 ? 0 : item.comment_count, item.comment_level == 0 ? null : item.comment_count_general, "评论");
        if (img_playVoice != null) {
            // The listen button needs both the hook and a non-empty audio_url.
            boolean show = showPlayVoice() && !TextUtils.isEmpty(item.audio_url);
            NewsCommonUtils.setVisibility(img_playVoice, show ? View.VISIBLE : View.GONE);
            if (show) {
                // The selected icon marks this article as the one playing now.
                img_playVoice.setImageResource(isPlayCurrent(item.id) ? R.drawable.nav_bar_play_btn_select : R.drawable.nav_bar_play_btn_normal);
                img_playVoice.setOnClickListener(v -> {
                    // If this article is playing, the tap toggles the player; otherwise it opens
                    // the article url.
                    if (isPlayCurrent(item.id)) AudioPlayer.getInstance().togglePlay();
                    else JumpUtils.activityJump(v.getContext(), item.url);
                });
            }
            // Right padding makes room for the listen button; without it the padding is reset to
            // 0, because a recycled holder may still carry the padding of an audio item.
            if (tv_title != null)
                tv_title.setPadding(tv_title.getPaddingLeft(), tv_title.getPaddingTop(), show ? getShuffleTextPadding(false) : 0, tv_title.getPaddingBottom());
        }
        if (ll_zan != null) {
            // Top padding comes from the hook; the other sides stay as they are.
            ll_zan.setPadding(ll_zan.getPaddingLeft(), getZanPadding(false), ll_zan.getPaddingRight(), ll_zan.getPaddingBottom());
            // Must run after all counts above, since the default check reads the children's
            // visibility.
            NewsCommonUtils.setVisibility(ll_zan, isShowLl_zanGone(item) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The title with its tag word, in at most the lines of this card kind.
     */
    public NewsNoPicViewHolder setTv_title(NewsBean item) {
        if (tv_title != null) {
            // The line limit depends on the aspect type derived from this holder's view type.
            tv_title.setMaxLines(getMaxLine(getAspectType(getItemViewType())));
            setTitleTag(item);
        }
        return this;
    }

    public void setTitleTag(NewsBean newsBean) {
        NewsCommonUtils.setVisibility(tv_title, View.VISIBLE).setText(newsBean.list_title, newsBean.list_tag);
    }

    /**
     * The like count (hidden when likes are off or there are none).
     */
    public NewsNoPicViewHolder setRtv_zanNum(NewsBean item) {
        setCount(rtv_zanNum, item.like_enabled ? item.like_count : 0, item.like_enabled ? item.like_count_general : null, "赞");
        return this;
    }

    public void setTimeText(NewsBean newsBean) {
        if (rtv_time != null) rtv_time.setText(NewsCommonUtils.displayTimeByMS(newsBean.published_at));
    }

    /**
     * The account of a local number's item above the title; a tap opens the account.
     */
    public void initDiFangHaoLayout(NewsBean item) {
        if (ll_localNumber == null) return;
        // forceNoShowDiFangHao hides the header even for items that have a local number.
        if (item.place_number == null || forceNoShowDiFangHao) {
            NewsCommonUtils.setVisibility(ll_localNumber, View.GONE);
            return;
        }
        NewsCommonUtils.setVisibility(ll_localNumber, View.VISIBLE);
        GlideAppUtils.disCirclePlay(item.place_number.logo, civ_localNumber);
        if (rtv_localNumberName != null) rtv_localNumberName.setText(item.place_number.name);
        // The lambda reads item.place_number when tapped and opens that account's url.
        ll_localNumber.setOnClickListener(v -> JumpUtils.activityJump(v.getContext(), item.place_number.url));
    }

    /**
     * Whether the bottom row is left out: by default when none of its parts shows.
     */
    public boolean isShowLl_zanGone(NewsBean newBean) {
        // With no bottom row at all, the row counts as gone.
        if (ll_zan == null) return true;
        // One visible child is enough to keep the row; a row whose children are all hidden is left
        // out.
        for (int i = 0; i < ll_zan.getChildCount(); i++) {
            if (ll_zan.getChildAt(i).getVisibility() == View.VISIBLE) return false;
        }
        return true;
    }

    /**
     * Right padding of the title while the listen mark sits beside it.
     */
    public int getShuffleTextPadding(boolean isUseSELF) {
        // The flag is ignored here; the padding is always 30dp converted to pixels.
        return NewsCommonUtils.dp2px(30);
    }

    /**
     * Top padding of the bottom row.
     */
    public int getZanPadding(boolean isSelectction) {
        return resources.getDimensionPixelSize(R.dimen.news_itemZanTop);
    }

    public boolean showPlayVoice() {
        return true;
    }

    public boolean showTimeTv() {
        return true;
    }

    /**
     * Whether the audio player is playing the article id now.
     */
    public static boolean isPlayCurrent(String id) {
        AudioPlayer player = AudioPlayer.getInstance();
        IPlayerBean bean = player.getBean(player.getCurrentIndex());
        // False when nothing plays, when there is no bean at the current index, or when id is
        // null; ids are compared with equals.
        return player.isPlaying() && bean != null && id != null && id.equals(bean.getId());
    }

    /**
     * Text width of s in Chinese characters: two Latin characters count as one (rounded up).
     */
    static int stringLength(String s) {
        // A null string has width 0.
        if (s == null) return 0;
        int half = 0;
        for (int i = 0; i < s.length(); i++) half += s.charAt(i) < 0x80 ? 1 : 2;
        // Characters below 0x80 count one half, others two; "ab中" gives 1+1+2 = 4 halves, so 2,
        // and "abc" gives 3 halves, rounded up to 2.
        return (half + 1) / 2;
    }

    private void setCount(TextView view, long count, String general, String unit) {
        if (view == null) return;
        // Hidden only when the count is not positive and there is no general text; when general
        // text is present it is shown in place of the formatted count, followed by the unit.
        if (count <= 0 && TextUtils.isEmpty(general)) {
            NewsCommonUtils.setVisibility(view, View.GONE);
            return;
        }
        NewsCommonUtils.setVisibility(view, View.VISIBLE).setText((TextUtils.isEmpty(general) ? NewsCommonUtils.parserLongNum(count) : general) + unit);
    }
}
