/*
 * Binds one comment row of a news comment list: author, region and time, avatar, either emoji text
 * or a voice clip, an optional quoted parent comment, like count, reply button and the trailing
 * more and divider views. Voice playback state lives on the shared NewsCommentAdapter rather than
 * on the holder: topicName holds the url being prepared, topicId the url playing, and headerView
 * the view showing it. Because of this, bindVoicePlayState can restore the flicker or frame
 * animation when a recycled row is rebound. togglePlay drives MediaPlayerUtil, updates that state
 * in its prepared, completion and error callbacks, and notifies the OnPlayListener. setShowDeleted
 * and setZanHidden must be called before bindData, since bindData reads both flags.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.AnimationUtils;
import com.pribevan.xsb_news_common.utils.MediaPlayerUtil;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.zjrb.core.common.glide.GlideApp;

public class NewsCommentViewHolder extends NewsBeanViewHolder {
    /**
     * Shared adapter whose topicId, topicName, headerView and footerView fields carry playback
     * state across rows; it must be set before a voice comment is bound, because
     * bindVoicePlayState dereferences it.
     */
    public NewsCommentAdapter adapter;
    /**
     * Callbacks fired by togglePlay: onPrepared once playback starts, onComplete when it ends or
     * is stopped by a second tap, and onError when MediaPlayerUtil reports a failure.
     */
    public interface OnPlayListener {

        void onPrepared();

        void onComplete();

        void onError();
    }

    /**
     * When true, a deleted parent's original content is shown instead of the placeholder string;
     * together with zanHidden, it also gives top-level comments a reply button.
     */
    private boolean showDeleted = false;
    boolean zanHidden;
    OnPlayListener playListener;
    private ImgTextLayout zanLayout;
    TextView moreText;
    private View lineView;
    AlignCornerTextView contentText;
    int minVoiceWidth;
    int maxVoiceWidth;

    View voiceLayout;
    View parentVoiceLayout;
    RoundTextView voiceStatus;
    RoundTextView voiceTime;
    View playVoiceLayout;
    TextView parentContent;
    RoundTextView parentVoiceTime;
    ImageView voicePlayImage;
    ImageView parentVoicePlayImage;

    private RoundTextView replyText;

    public NewsCommentViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        zanLayout = getView( R.id.itl_zan );
        moreText = getView( R.id.rtv_more );
        lineView = getView( R.id.view_line );
        contentText = getView( R.id.rtv_content );

        voiceLayout = getView( R.id.ll_Voice );
        parentVoiceLayout = getView( R.id.ll_ParentVoice );
        voiceStatus = getView( R.id.tvVoiceStatus );
        voiceTime = getView( R.id.tvVoiceTime );
        playVoiceLayout = getView( R.id.llPlayVoice );
        parentContent = getView( R.id.rtv_parentContent );
        parentVoiceTime = getView( R.id.tvParentVoiceTime );
        voicePlayImage = getView( R.id.imgVoicePlay );
        parentVoicePlayImage = getView( R.id.imgParentVoicePlay );

        // Voice bubble widths are scaled from a 360-wide design to 192 and 85 units; for example,
        // a 1080 px screen gives 576 and 255 px.
        maxVoiceWidth = (int) (192f * screenWidth / 360f);
        minVoiceWidth = (int) (85f * screenWidth / 360f);

        replyText = getView( R.id.rtv_comment_reply );
    }

    /**
     * 更新回复按钮显示
     */
    private void updateReplyButton(NewsCommentBean sayingBean) {
        // The reply button appears only when showDeleted and zanHidden are both on, and only for
        // top-level comments (empty parent_id). The bean is stored as the tag so the shared click
        // listener can tell which comment was tapped.
        if (showDeleted && zanHidden && TextUtils.isEmpty( sayingBean.parent_id )) {
            replyText.setVisibility( View.VISIBLE );
            replyText.setTag( sayingBean );
        } else {
            replyText.setVisibility( View.GONE );
        }
    }

    /**
     * Stops the frame animation of the imgVoicePlay child inside view and resets it to frame 0;
     * the flicker on view itself is cleared only for votePosition 0. A null view, or one without
     * that child, passes through because setPlayingAnimation returns on null.
     */
    public void resetVoiceView(View view, int votePosition) {
        if (view != null) {
            if (votePosition == 0) {
                AnimationUtils.Companion.clearAnimation(view);
            }

            ImageView imageView = view.findViewById( R.id.imgVoicePlay );
            setPlayingAnimation(imageView, false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    @CallSuper
    public void bindData(int position, NewsCommentBean sayingBean) {
        if (sayingBean == null) return;
        // 用户名
        setText( R.id.rtv_userName, sayingBean.nick_name );
        // 置顶
        NewsCommonUtils.setVisibility( getView( R.id.img_topHot ), sayingBean.top_status == 0 ? View.GONE : View.VISIBLE );

        //时间
        TextView timeText = getView( R.id.rtv_time );
        // The region prefix ends in two spaces before the relative time; an empty region yields
        // just the time.
        String timeLoc = TextUtils.isEmpty( sayingBean.region ) ? "" : String.format( "来自%s  ", sayingBean
            .region );
        timeText.setText( timeLoc + NewsCommonUtils.displayTimeByMS( sayingBean.created_at ) );

        ImageView userHead = getView( R.id.civ_header );
        GlideApp.with( userHead.getContext() ).load( sayingBean.portrait_url )
            .placeholder( R.mipmap.personalpage_personalimage_default )
            .error( R.mipmap.personalpage_personalimage_default )
            .apply( RequestOptions.bitmapTransform( new CircleCrop() ) )
            .into( userHead );

        // Type 2 is a voice comment: the text view is hidden and the duration is shown in seconds
        // with a quote mark, so 12 becomes 12". Status 1 reveals the pending-review label.
        if (sayingBean.type == 2) { //语音
            voiceTime.setText( sayingBean.duration + "\"" );
            NewsCommonUtils.setVisibility( contentText, View.GONE );
            NewsCommonUtils.setVisibility( voiceLayout, View.VISIBLE );

            NewsCommonUtils.setVisibility( voiceStatus, sayingBean.status == 1 ? View.VISIBLE : View.GONE );

            // The play state is matched by the voice url, not by the adapter position passed here.
            bindVoicePlayState( sayingBean.content, voicePlayImage, playVoiceLayout, getAdapterPosition() );
            setVoiceWidth( sayingBean.duration, playVoiceLayout );
        } else {
            // Text comments render emoji through EmojiUtils; status 1 passes an extra
            // pending-review marker, otherwise null.
            NewsCommonUtils.setVisibility( contentText, View.VISIBLE );
            NewsCommonUtils.setVisibility( voiceLayout, View.GONE );

            // content
            EmojiUtils.Companion.setText( contentText, sayingBean.content
                    , sayingBean.status == 1 ? "待审核" : null );
        }

        if (TextUtils.isEmpty( sayingBean.parent_id )) {
            //回复内容
            NewsCommonUtils.setVisibility( getView( R.id.ll_parentComment ), View.GONE );
        } else {
            //回复内容
            NewsCommonUtils.setVisibility( getView( R.id.ll_parentComment ), View.VISIBLE );
            //回复的姓名
            TextView v = getView( R.id.rtv_parentName );
            // Status 3 hides the parent's name. The voice branch below also requires status other
            // than 3, so a deleted voice parent falls into the text branch.
            NewsCommonUtils.setVisibility( v, sayingBean.parent_status == 3 ? View.GONE : View.VISIBLE );
            v.setText( sayingBean.parent_nick_name );

            if (sayingBean.parent_type == 2 && sayingBean.parent_status != 3) {//父类语音
                parentVoiceTime.setText( sayingBean.parent_duration + "\"" );
                NewsCommonUtils.setVisibility( parentVoiceLayout, View.VISIBLE );
                NewsCommonUtils.setVisibility( parentContent, View.GONE );

                bindVoicePlayState( sayingBean.parent_content, parentVoicePlayImage, parentVoiceLayout, getAdapterPosition() );
                setVoiceWidth( sayingBean.parent_duration, parentVoiceLayout );
            } else {

                NewsCommonUtils.setVisibility( parentVoiceLayout, View.GONE );
                NewsCommonUtils.setVisibility( parentContent, View.VISIBLE );
                //回复内容 父id status = 3 被删除
                String parentComment;
                // For a deleted parent, showDeleted chooses the real content over the
                // news_comment_has_del resource string.
                if (sayingBean.parent_status == 3) {
                    parentComment = showDeleted ? sayingBean.parent_content :
                        parentContent.getContext().getResources().getString( R.string.news_comment_has_del );
                } else {
                    parentComment = sayingBean.parent_content;
                }
                EmojiUtils.Companion.setText( parentContent, parentComment, null );
            }
        }

        // 点赞
        if (zanHidden) {
            NewsCommonUtils.setVisibility( zanLayout, View.GONE );
        } else {
            NewsCommonUtils.setVisibility( zanLayout, View.VISIBLE );
            zanLayout.setChoose( sayingBean.liked );
            // A count of zero or less shows the default like label instead of a number.
            zanLayout.setText( sayingBean.like_count <= 0 ? zanLayout.getContext()
                .getString( R.string.news_comment_zan_text ) : NewsCommonUtils.parserLongNum( sayingBean.like_count ) );
            // 保存位置
            zanLayout.setTag( R.id.xsb_view_tag_item_position, position );
            // Position and bean are tagged on zanLayout so a single listener, set in
            // setOnSaySomethingClickListener, can identify the row.
            zanLayout.setTag( R.id.xsb_view_tag_item, sayingBean );
        }

        // 更多操作
        NewsCommonUtils.setVisibility( moreText, sayingBean.isLastOne ? View.VISIBLE : View.GONE );
        // 分割线
        NewsCommonUtils.setVisibility( lineView, sayingBean.isLastOne ? View.VISIBLE : View.GONE );

        // 回复按钮
        if (null != replyText) {
            // replyText may be absent from some layouts, hence the surrounding null check.
            updateReplyButton( sayingBean );
        }
    }

    public void bindVoicePlayState(final String voiceContent, final ImageView imageView, final View topVoiceLayout, final int votePosition) {

        // A topicId equal to this url means the clip is playing, so the frame animation runs; a
        // topicName equal to it means the clip is still preparing, so the layout flickers. Both
        // checks compare by url, which lets a recycled holder pick up the state of whichever clip
        // it now shows.
        setPlayingAnimation(imageView, TextUtils.equals(adapter.topicId, voiceContent));
        if (TextUtils.equals(adapter.topicName, voiceContent)) {
            AnimationUtils.Companion.flicker(topVoiceLayout);
        } else {
            AnimationUtils.Companion.clearAnimation(topVoiceLayout);
        }

        // The url is read back from the tag at click time, so the listener plays the clip most
        // recently bound to this layout, not one captured earlier.
        topVoiceLayout.setTag(voiceContent);
        topVoiceLayout.setOnClickListener(v -> {
            String url = (String) v.getTag();
            togglePlay(url, imageView);
        });
    }

    /**
     * Fluent setter; returns this for chaining with setZanHidden and
     * setOnSaySomethingClickListener.
     */
    public NewsCommentViewHolder setShowDeleted(boolean showDeleted) {
        this.showDeleted = showDeleted;
        return this;
    }

    /**
     * 写点什么
     */
    public NewsCommentViewHolder setOnSaySomethingClickListener(NewsCommentHeaderViewHolder.OnSaySomethingClickListener onSaySomethingClickListener) {
        // The like, more and reply views all forward plain clicks to the same listener, which
        // receives the tapped view.
        if (null != zanLayout && null != onSaySomethingClickListener) {
            zanLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSaySomethingClickListener.onClick( v );
                }
            } );
        }

        if (null != moreText && null != onSaySomethingClickListener) {
            moreText.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSaySomethingClickListener.onClick( v );
                }
            } );
        }

        if (null != replyText && null != onSaySomethingClickListener) {
            replyText.setOnClickListener( onSaySomethingClickListener::onClick );
        }

        // A long press reads the bean and position tags from itemView and passes them on only when
        // the bean tag is a NewsCommentBean. Returning false leaves the event unconsumed.
        if (null != onSaySomethingClickListener) {
            itemView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Object item = v.getTag( R.id.xsb_view_tag_item );
                    int position = (int) v.getTag( R.id.xsb_view_tag_item_position );
                    if (item instanceof NewsCommentBean) {
                        NewsCommentBean ad = (NewsCommentBean) item;
                        onSaySomethingClickListener.onLongClick( v, ad, position );
                    }

                    return false;
                }
            } );
        }


        return this;
    }

    /**
     * 隐藏赞 默认是显示
     */
    public NewsCommentViewHolder setZanHidden(boolean zanHidden) {
        this.zanHidden = zanHidden;
        return this;
    }

    public void setOnPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    public void setVoiceWidth(int duration, View tempView) {
        ViewGroup.LayoutParams layoutParams = tempView.getLayoutParams();
        // Clips of up to 10 s use minVoiceWidth; longer ones grow linearly and reach maxVoiceWidth
        // at 60 s. With min 85 and max 192, a 35 s clip gives 85 + 107*25/50 = 85 + 53 = 138,
        // using integer division.
        if (duration <= 10) {
            layoutParams.width = minVoiceWidth;
        } else {
            // 超过10秒按时长在最小和最大宽度之间线性增长
            layoutParams.width = (int) (minVoiceWidth + (maxVoiceWidth - minVoiceWidth) * (duration - 10) / 50);
        }
        tempView.setLayoutParams(layoutParams);
    }

    public void togglePlay(String url, final ImageView imageView) {
        // The view that flickers and gets tracked is the image's direct parent.
        final View voiceView = (View) imageView.getParent();
        NewsCommentAdapter adapter = this.adapter;
        // Tapping the clip that is already playing stops it: adapter state is cleared, the player
        // is released through onDestroy, previously tracked views are reset, and onComplete is
        // reported.
        if (TextUtils.equals(adapter.topicId, url)) {
            AnimationUtils.Companion.clearAnimation(voiceView);
            setPlayingAnimation(imageView, false);
            adapter.topicId = adapter.topicName = null;

            MediaPlayerUtil.INSTANCE.onDestroy();
            resetVoiceView(adapter.headerView, 0);
            resetVoiceView(adapter.footerView, 0);
            adapter.headerView = adapter.footerView = null;
            if (null != playListener) {
                playListener.onComplete();
            }
            return;
        }

        // Otherwise the holder switches to this clip: it marks the clip as preparing via
        // topicName, flickers its view, and resets whatever view was playing before starting the
        // new play call.
        adapter.topicId = null;
        adapter.topicName = url;
        AnimationUtils.Companion.flicker(voiceView);
        setPlayingAnimation(imageView, false);
        resetVoiceView(adapter.headerView, 0);
        resetVoiceView(adapter.footerView, 0);
        adapter.headerView = adapter.footerView = null;

        MediaPlayerUtil.INSTANCE.play(imageView.getContext(), url
                , (mp) -> {
                    AnimationUtils.Companion.clearAnimation(voiceView);
                    setPlayingAnimation(imageView, true);
                    adapter.topicName = null;
                    adapter.topicId = url;
                    adapter.headerView = voiceView;
                    adapter.footerView = null;
                    if (null != playListener) {
                        playListener.onPrepared();
                    }
                }, (mp) -> {
                    AnimationUtils.Companion.clearAnimation(voiceView);
                    setPlayingAnimation(imageView, false);
                    adapter.topicId = adapter.topicName = null;
                    resetVoiceView(adapter.headerView, 0);
                    resetVoiceView(adapter.footerView, 0);
                    adapter.headerView = adapter.footerView = null;
                    if (null != playListener) {
                        playListener.onComplete();
                    }
                    return null;
                }, (mp, what, extra) -> {
                    ToastUtils.show( imageView.getContext(), "播放语音失败，请重试" );
                    AnimationUtils.Companion.clearAnimation(voiceView);
                    setPlayingAnimation(imageView, false);
                    adapter.topicId = adapter.topicName = null;
                    resetVoiceView(adapter.headerView, 0);
                    resetVoiceView(adapter.footerView, 0);
                    adapter.headerView = adapter.footerView = null;
                    if (null != playListener) {
                        playListener.onError();
                    }
                    return false;
                });

    }

    public void setPlayingAnimation(ImageView animationImageView, boolean isStart) {
        if (animationImageView == null) return;

        // The drawable is cast to AnimationDrawable, so the image must carry a frame animation.
        // Stopping also selects frame 0 so the icon returns to its rest frame.
        AnimationDrawable frameAnimation = (AnimationDrawable) animationImageView.getDrawable();
        if (isStart) {
            frameAnimation.start();
        } else {
            frameAnimation.stop();
            frameAnimation.selectDrawable(0);
        }
    }
}
