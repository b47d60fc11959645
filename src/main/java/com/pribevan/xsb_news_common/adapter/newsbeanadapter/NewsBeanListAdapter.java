/*
 * Maps a mixed news feed onto RecyclerView rows, optionally preceded by a comment block (a header
 * row plus one row per comment), and drives autoplay of inline video, either in a list card or in
 * a banner pager. getItemViewType picks a layout resource id for each row: a comment type inside
 * the comment block, otherwise the result of the static getLayoutForBean rules on the bean's
 * list_type, doc_type and style fields. getViewHolder turns that id into the matching holder
 * class, and onBindViewHolder sets tags, margins, divider heights and backgrounds around the
 * holder's own bindData. The host forwards scroll callbacks to handleScrollPosition and
 * handleScrollState, which share playingVideoHolder, bannerHolder and the last scroll offset to
 * stop videos that scroll away and start the visible one when scrolling stops. A lazily registered
 * MyDataObserver reruns that selection after a full data change.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.AdapterUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: NewsBean的适配器
 */
public class NewsBeanListAdapter extends BaseRecyclerAdapter<NewsBean, NewsBeanViewHolder> {

    /**
     * Layout resource ids double as view types: getItemViewType returns one of these and
     * getViewHolder compares against the same value, so each must stay distinct from every other
     * view type used here.
     */
    static final int
            layoutNoPic = R.layout.news_item_news_list_no_pic, layoutNoPicForum = R.layout.news_item_news_list_no_pic_forum,
            layoutSinglePic = R.layout.news_item_news_list_single_pic, layoutSinglePicForum = R.layout.news_item_news_list_single_pic_forum,
            layoutSinglePicLeftPic = R.layout.news_item_news_list_single_pic_left_pic, layoutSinglePicLeftPicForum = R.layout.news_item_news_list_single_pic_left_pic_forum,
            layoutSingleSmallVideoPic = R.layout.news_item_news_list_single_small_video_pic, layoutSingleSmallVideoPicLeftPic = R.layout.news_item_news_list_single_small_video_pic_left_pic,
            layoutTwoPic = R.layout.news_item_news_list_two_pic, layoutThreePic = R.layout.news_item_news_list_three_pic, layoutThreePicForum = R.layout.news_item_news_list_three_pic_forum,
            layoutHorizontal = R.layout.news_item_news_list_horizontal_layout,
            layoutHorizontalMoreItem = R.layout.news_item_news_list_horizontal_layout_more_item,
            layoutHorizontalRecommendLoop = R.layout.news_item_news_list_horizontal_recommend_loop,
            layoutHorizontalViewPager2MoreItem = R.layout.news_item_news_list_horizontal_layout_viewpager2_more_item,
            layoutSingleTopic = R.layout.news_item_news_list_single_topic, layoutSingleActivity = R.layout.news_item_news_list_single_activity,
            layoutSingleVideo = R.layout.news_item_news_list_single_video,
            layoutSingleVideoAlbum = R.layout.news_item_news_list_single_videoalbum;
    public static final int layoutSingleLive = R.layout.news_item_news_list_single_live;
    /**
     * Comment rows only; these are chosen by position inside the comment block and are never
     * returned by getLayoutForBean.
     */
    private static final int layoutCommentHeader = R.layout.news_layout_news_detail_comment_header,
            layoutCommentEmpty = R.layout.news_layout_news_detail_comment_empty,
            layoutComment = R.layout.news_item_news_comment;
    public static final int layoutRecommendVerticalMore = R.layout.news_item_news_recommend_news_vertical_more,
            layoutRecommendVerticalCardMore = R.layout.news_item_news_recommend_news_vertical_card_more,
            layoutRecommendLocalNumberMore = R.layout.news_item_news_recommend_localnumber_more,
            layoutLocalNumberMore = R.layout.news_item_news_localnumber_more,
            layoutLocalNumberClassification = R.layout.news_item_news_localnumber_recommended_classification,//地方号列表（我的关注
            layoutLooperVertical = R.layout.news_item_news_looper_vertical_layout,
            layoutLooperVerticalMarquee = R.layout.news_item_news_looper_vertical_marqee_layout, //非正文title跑马灯样式
            layoutLooperVerticalMarqueeList = R.layout.news_item_news_looper_vertical_marqee_list_layout, //非正文title跑马灯样式
            layoutLooperVerticalMarqueeForum = R.layout.news_item_news_looper_vertical_marqee_forum_layout, //论坛样式
            layoutVideoHorizontal = R.layout.news_item_news_video_list_horizontal_layout,
            layoutBannerViewPager2 = R.layout.news_item_banner_header_newstab_viewpager2,
            layoutBannerViewPager2ThreePage = R.layout.news_item_banner_header_newstab_viewpager2_three_page,//banner
            layoutRecommendLocalNumber = R.layout.news_item_recommend_localnumber//banner样式关注的地方号
    ;
    static final int layoutSingleBigPic = R.layout.news_item_news_list_single_big_pic, //单图大样式
            layoutFourPic = R.layout.news_item_news_list_four_pic, //4图样式
            layoutFourItem = R.layout.news_item_news_list_four_item, //4图样式
            layoutVoiceAlbumSmallSinglePic=R.layout.news_item_news_list_voice_album_small_single_pic,//音频专辑小图样式
            layoutVoiceAlbumBigSinglePic=R.layout.news_item_news_list_voice_album_big_single_pic,//音频专辑大图样式
            layoutNewsLabel=R.layout.news_item_news_list_news_label,//新闻标签
            layoutLocalNumberItem=  R.layout.news_item_news_list_local_number_item, //地方号
            layoutRecommendForum=R.layout.news_item_news_list_recommend_forum_item,//列表推荐投票病毒提
            layoutRecommendWebView=R.layout.news_item_news_list_recommend_webview_item,//列表推荐活动直播视频直播
            layoutHotRecommend=R.layout.news_item_hot_recommend,//热门推荐
            layoutAdsFeedBanner=R.layout.item_ads_feed_banner,//流式banner广告
            layoutAdsFeedArticle=R.layout.item_ads_feed_article//流式文章广告
            ;
    /**
     * Card kinds the holders size and style by (NewsBeanViewHolder.getAspect/getWidth/getMaxLine):
     * the view type of their layout, or a kind of its own that a holder returns from getAspectType.
     */
    public static final int TYPE_ONE_PIC = layoutSinglePic, TYPE_ONE_PIC_VARIANT = layoutSinglePicLeftPic,
            TYPE_VIDEO_ONE_PIC = layoutSingleSmallVideoPic, TYPE_FORUM_ONE_PIC = layoutSinglePicForum,
            TYPE_FORUM_ONE_PIC_VARIANT = layoutSinglePicLeftPicForum, TYPE_TWO_PIC = layoutTwoPic,
            TYPE_THREE_PIC = layoutThreePic, TYPE_FORUM_THREE_PIC = layoutThreePicForum, TYPE_FOUR_PIC = layoutFourPic,
            TYPE_ACTIVITY = layoutSingleActivity, TYPE_BIG_VIDEO = layoutSingleVideo, TYPE_BIG_LIVE = layoutSingleLive,
            TYPE_TOPIC = layoutSingleTopic, TYPE_VIDEO_ALBUM = layoutSingleVideoAlbum, TYPE_VOICE_ALBUM_BIG = layoutVoiceAlbumBigSinglePic,
            TYPE_SINGLE_PIC_BIG = layoutSingleBigPic, TYPE_HORIZONTAL = layoutHorizontal, TYPE_HORIZONTAL_MORE = layoutHorizontalMoreItem,
            TYPE_HORIZONTAL_SCROLL = layoutHorizontalViewPager2MoreItem, TYPE_VIDEO_LIST = layoutVideoHorizontal,
            TYPE_BANNER_ITEM = layoutBannerViewPager2, TYPE_RECOMMEND_TAG = layoutNewsLabel,
            TYPE_LIVE_ONE_PIC = 1, TYPE_LIVE_END_ONE_PIC = 2, TYPE_SHORT_VIDEO = 3, TYPE_INTERVIEW = 4, TYPE_LOCK_PIC = 5;
    /**
     * Comments shown above the news rows when commentsEnabled is true; both are set together by
     * setCommentData.
     */
    private List<NewsCommentBean> commentList;
    private boolean commentsEnabled;
    /**
     * Passed to each comment header holder at creation and pushed again on every header bind, so a
     * later setCommentId takes effect on the next rebind.
     */
    private long commentId;
    /**
     * When on, the first or last row gets the first/last background at the end of
     * onBindViewHolder; otherwise every row takes the holder's own background there.
     */
    private boolean firstBackgroundEnabled = false, lastBackgroundEnabled = false;
    /**
     * Copied into each holder only when it is created in getViewHolder, so changing it later
     * affects new holders only.
     */
    public boolean forceNoShowLocalNumber;
    /**
     * itemMarginEnabled is copied into holders at creation and also read on every bind to pick
     * first/middle/last backgrounds; horizontalMarginEnabled is read on every bind to set equal
     * left and right margins on news rows.
     */
    boolean itemMarginEnabled, horizontalMarginEnabled;
    /**
     * The list card whose video is playing, or null; when a list video is chosen the banner video
     * is released, and when a banner is chosen the shared player is stopped first.
     */
    public NewsVideoSinglePicViewHolder playingVideoHolder;
    /**
     * Banner pager holder whose page video is active, or null; cleared whenever its video is
     * released.
     */
    public NewsBannerViewPager2ViewHolder bannerHolder;
    /**
     * Holds the last vertical scroll delta dy from handleScrollPosition; handleScrollState treats
     * 0 as nothing having moved and skips one idle event.
     */
    int scrollState;
    /**
     * Captured in onAttachedToRecyclerView so MyDataObserver can rerun the idle video selection.
     */
    RecyclerView recyclerView;
    /**
     * Registered lazily on the first drag and only while null, so at most one observer is added
     * per adapter.
     */
    MyDataObserver dataObserver;
    /**
     * Shared by every horizontal-row holder's inner RecyclerView so their child views can be
     * recycled across rows.
     */
    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();


    private final int singlePicListType;

    public NewsBeanListAdapter(Context context) {
        singlePicListType = context.getResources().getInteger(R.integer.news_listType_singlePicType);
    }


    public NewsBeanListAdapter(Context context, List<NewsBean> data) {
        super(data, 0);
        singlePicListType = context.getResources().getInteger(R.integer.news_listType_singlePicType);
    }

    /**
     * Rows taken by the comment block: enabled with 3 comments gives 4 (header + 3); disabled,
     * null or empty gives 0, so no header row either.
     */
    private int getCommentItemCount() {
        return commentsEnabled && !NewsCommonUtils.isListEmpty(commentList) ? commentList.size() + 1 : 0;//header+commentList
    }

    /**
     * Checks run in a fixed order and the first match wins, so doc_type 11 overrides every
     * list_type and any list_type not matched falls through to the no-picture layout. Called from
     * getItemViewType on every lookup; the three-picture branch also changes the bean.
     */
    public static int getLayoutForBean(NewsBean newsBean) {
        // A null bean still yields a valid row type instead of failing.
        if (newsBean == null) return layoutNoPic;
        if (newsBean.doc_type == 11) {
            // list_type 4 selects the big audio-album card; any other list_type gets the small
            // one.
            return newsBean.list_type==4?layoutVoiceAlbumBigSinglePic:layoutVoiceAlbumSmallSinglePic;
        }
        // The constant itself is returned as the view type; getViewHolder matches it to the
        // recommend header holder.
        if (newsBean.list_type == NewsListTypeConstant.RECOMMEND_HEADER_LAYOUT) {//推荐sticky
            return NewsListTypeConstant.RECOMMEND_HEADER_LAYOUT;
        }
        if (newsBean.list_type == 110) {
            // show_type 1 takes precedence over cycle_carousel.
            if (newsBean.show_type == 1) {//四分块
                return layoutFourItem;
            }
            return newsBean.cycle_carousel ? layoutHorizontalRecommendLoop : layoutHorizontalViewPager2MoreItem;
        }
        if (newsBean.list_type == 5) {
            // A bean carrying place_number always gets the single local-number card, whatever
            // custom_style says.
            if (newsBean.place_number != null) {
                return layoutLocalNumberItem;
            }
            // custom_style 0 and 2 have their own layouts; 1 and every other value fall to the
            // vertical list.
            switch (newsBean.custom_style) {
                case 0://默认全屏
                    return layoutHorizontal;
                case 2://卡片样式
                    return layoutRecommendVerticalCardMore;
                case 1://竖版文章
                default:
                    return layoutRecommendVerticalMore;

            }
        }
        //热门推荐
        if (newsBean.list_type == 10) {
            return layoutHotRecommend;
        }
        //流式资源弹窗广告
        if (newsBean.list_type == 96279528) {
            return layoutAdsFeedBanner;
        }
        if (newsBean.list_type == 95279529) {
            return layoutAdsFeedArticle;
        }
        if (newsBean.list_type == 1210) {//更多地方号
            return layoutLocalNumberMore;
        }
        if (newsBean.list_type == 114) {//推荐更多地方号
            return layoutRecommendLocalNumberMore;
        }
        if (newsBean.list_type == 1220) {//地方号分类
            return layoutLocalNumberClassification;
        }
        if (newsBean.list_type == 112) {//推荐轮播
            // banner_style 0 picks the plain looper; otherwise the marquee list is used only when
            // the first banner entry has non-empty children, else the single marquee.
            if (newsBean.banner_style == 0) {
                return layoutLooperVertical;
            } else if (!NewsCommonUtils.isListEmpty(newsBean.banner_list) && !NewsCommonUtils.isListEmpty(newsBean.banner_list.get(0).children)) {
                return layoutLooperVerticalMarqueeList;
            } else {
                return layoutLooperVerticalMarquee;
            }
        }
        if (newsBean.list_type == 220) { //横屏视频列表
            return layoutVideoHorizontal;
        }
        if (newsBean.list_type == 113) {//tab顶部banner

            // carousel_style 3 switches to the three-page banner; every other value uses the
            // standard one.
            if (newsBean.carousel_style == 3) {
                 return layoutBannerViewPager2ThreePage;
            }
            return   layoutBannerViewPager2;
        }
        if (newsBean.list_type == 1222) {//banner关注
            return layoutRecommendLocalNumber;
        }
        if(newsBean.list_type == 115){//新闻标签
            return layoutNewsLabel;
        }

        if (newsBean.list_type == 2) {//单图
            // Read on each call, so a new tag value changes the layout of rows typed afterwards;
            // only 2 selects the left-picture variants.
            int singlePicType = getSinglePicType();//1:作者信息右下角小图(默认) 2:作者信息左侧小图
            boolean isForum = newsBean.isForum();//是否是论坛
            // Forum is tested before doc_type, so a forum bean with doc_type 9 still gets the
            // forum single-picture layout.
            if (isForum) {
                return singlePicType == 2 ? layoutSinglePicLeftPicForum : layoutSinglePicForum;
            }
            if (newsBean.doc_type == 9)
                return singlePicType == 2 ? layoutSingleSmallVideoPicLeftPic : layoutSingleSmallVideoPic;
            return singlePicType == 2 ? layoutSinglePicLeftPic :
                    layoutSinglePic;//单图
        }
        if (newsBean.list_type == 3) {
            boolean isForum = newsBean.isForum();//是否是论坛
            // Pads list_pics in place with empty entries up to three so the three-picture holder
            // can read indexes 0 to 2: null or empty gets three, one picture gets two more, two
            // get one; three or more are left as they are. Since the bean itself changes, later
            // calls find three entries and add nothing.
            if (NewsCommonUtils.isListEmpty(newsBean.list_pics)) {//如果没图片三张都显示默认图
                newsBean.list_pics = new ArrayList<>();
                newsBean.list_pics.add("");
                newsBean.list_pics.add("");
                newsBean.list_pics.add("");
            } else if (newsBean.list_pics.size() == 1) {//有一张没有两张都为默认图
                newsBean.list_pics.add("");
                newsBean.list_pics.add("");
            } else if (newsBean.list_pics.size() == 2) {//有两张有一张默认图
                newsBean.list_pics.add("");
            }
            return isForum ? layoutThreePicForum : layoutThreePic;//三图
        }
        if (newsBean.list_type == 6)
            return layoutFourPic;//4图
        if (newsBean.list_type == 104)
            return layoutSingleTopic;//单个专题
        if (newsBean.list_type == 106)
            return layoutSingleActivity;//单个活动
        if (newsBean.list_type == 107)
            return layoutSingleLive;//单个直播
        if (newsBean.list_type == 108)
            return layoutSingleVideo;//单个视频
        if (newsBean.list_type == 111)
            return layoutSingleVideoAlbum;//单个视频专辑
        if (newsBean.list_type == 4) {
            return layoutSingleBigPic;
        }
        if (newsBean.list_type == 8) {
            return layoutRecommendForum;
        }

        //列表推荐,活动,直播,视频直播
        if (newsBean.list_type == 9) {
            return layoutRecommendWebView;
        }

        if (newsBean.list_type == 7) {
            return layoutLooperVerticalMarqueeForum;
        }
        // Fallback for every list_type not matched above.
        return newsBean.isForum() ? layoutNoPicForum : layoutNoPic;//无图都使用此布局，有图无图在item中会根据标题行数判断
    }

    /**
     * Passed to local-number classification holders only at creation, so set it before those rows
     * are first created.
     */
    public void setLocalNumberTabItemClickListener(NewsLocalNumberMoreClassificationsViewHolder.OnLocalNumberTabItemClickListener listener){
        this.localNumberTabClickListener=listener;
    }

    /**
     * Uses an Integer stored as a tag on the application if present; a missing tag or one of any
     * other type falls back to the resource default.
     */
    public static int getSinglePicType() {
        Object value = XSBCoreApplication.getInstance().getTag(R.id.news_listType_singlePicType, false);
        return value instanceof Integer ? (Integer) value : XSBCoreApplication.getInstance().getResources().getInteger(R.integer.news_listType_singlePicType);
    }


    private NewsCommentHeaderViewHolder.OnSaySomethingClickListener saySomethingClickListener;

    /**
     * Handed to comment and comment-header holders when they are created, so set it before those
     * rows first appear.
     */
    public NewsBeanListAdapter setSaySomethingClickListener(NewsCommentHeaderViewHolder.OnSaySomethingClickListener saySomethingClickListener) {
        this.saySomethingClickListener = saySomethingClickListener;
        return this;
    }

    public NewsBeanListAdapter setHorizontalMarginEnabled(boolean horizontalMarginEnabled) {
        this.horizontalMarginEnabled = horizontalMarginEnabled;
        return this;
    }

    /**
     * Delegates to AdapterUtils to pick the video card to autoplay among visible rows; null means
     * none.
     */
    public NewsVideoSinglePicViewHolder findVideoSinglePicHolder(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        return AdapterUtils.findVisibleVideoHolder(layoutManager, recyclerView, this);
    }


    /**
     * -1 means leave the marquee holders at their own offset; getViewHolder calls setMarqueeOffset
     * only for other values, which a subclass can return by overriding this.
     */
    public int getMarqueeOffset() {
        return -1;
    }

    @Override
    public int getItemCount() {
        // News rows follow the comment block: 10 beans plus 3 enabled comments give 10 + 4 = 14
        // rows.
        return super.getItemCount() + getCommentItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the comment count are comment rows with the header at 0; with 3
        // comments, positions 1 to 3 are comments and position 4 maps to getData().get(0).
        int commentCount = getCommentItemCount();
        if (position < commentCount) {
            if (position == 0) {
                return layoutCommentHeader;
            } else {
                return NewsCommonUtils.isListEmpty(commentList) ? layoutCommentEmpty : layoutComment;
            }
        }
        return getLayoutForBean(getData().get(position - commentCount));
    }

    @Override
    public void onBindViewHolder(NewsBeanViewHolder newsBeanViewHolder, @SuppressLint("RecyclerView") int position) {
        if (newsBeanViewHolder == null) return;
        // Tags the view with its adapter position so code holding only the View can recover it.
        newsBeanViewHolder.itemView.setTag(R.id.xsb_view_tag_item_position, position);
        int itemViewType = newsBeanViewHolder.getItemViewType();
        // The header holder captured commentId at creation; pushing it on every bind keeps it in
        // step with setCommentId.
        if (itemViewType == layoutCommentHeader && newsBeanViewHolder instanceof NewsCommentHeaderViewHolder) {
            ((NewsCommentHeaderViewHolder) newsBeanViewHolder).updateCommentId(commentId);
        }
        NewsBean newsBean = null;
        NewsCommentBean newsCommentBean = null;
        // Comment block rows leave newsBean null; the header row at position 0 also leaves
        // newsCommentBean null.
        if (commentsEnabled && position < getCommentItemCount()) {
            if (position != 0 && !NewsCommonUtils.isListEmpty(commentList)) {
                newsCommentBean = commentList.get(position - 1);
            }
        } else {
            // The bean index is shifted past the comment rows, matching getItemViewType; with
            // comments off the shift is 0.
            newsBean = getData().get(position - getCommentItemCount());
        }
        // Margin, background and divider changes here apply only to news rows, never to comment
        // rows.
        if (newsBean != null) {
            if (horizontalMarginEnabled && newsBeanViewHolder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams itemViewLayoutParams = (ViewGroup.MarginLayoutParams) newsBeanViewHolder.itemView.getLayoutParams();
                itemViewLayoutParams.leftMargin = itemViewLayoutParams.rightMargin = (int) newsBeanViewHolder.itemView.getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right);
                newsBeanViewHolder.itemView.setLayoutParams(itemViewLayoutParams);
            }
            if (itemMarginEnabled) {
                // A single news item gets the combined first-and-last background, except the
                // local-number classification row, which goes on to the position checks.
                if ((newsBeanViewHolder.getItemViewType() != layoutLocalNumberClassification && getData().size() == 1))//只有一个item时，这个item即是第一项也是最后一项
                    newsBeanViewHolder.itemView.setBackgroundResource(R.drawable.news_bg_news_list_first_last);
                else if (position == 0)//第一个
                    newsBeanViewHolder.itemView.setBackgroundResource(newsBeanViewHolder.getItemViewType() == NewsBeanListAdapter.layoutLocalNumberClassification ? R.drawable.news_bg_news_list_first_localnumber_recommend : R.drawable.news_bg_news_list_first);
                else if (position == getItemCount() - 1)//最后一个
                    newsBeanViewHolder.itemView.setBackgroundResource(R.drawable.news_bg_news_list_last);
                else//中间的
                    newsBeanViewHolder.itemView.setBackgroundResource(getItemBackgroundRes(newsBean, newsBeanViewHolder, position));
            }

            //处理线,最后一个item时线高度为0
            View viewLine = newsBeanViewHolder.itemView.findViewById(R.id.view_line);
            // Hides the divider on the last row with height 0 and restores the standard height
            // elsewhere, since a recycled view may last have been bound as the last row.
            if (viewLine != null) {
                if (position == getItemCount() - 1)
                    viewLine.getLayoutParams().height = 0;
                else
                    viewLine.getLayoutParams().height = (int) XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.xsb_view_lineHeight);
                // Setting the same params object again makes the view lay out with the new height.
                viewLine.setLayoutParams(viewLine.getLayoutParams());
            }

            View viewTopicLine = newsBeanViewHolder.itemView.findViewById(R.id.viewTopicLine);
            // Same last-row rule for the topic divider, with its own height.
            if (viewTopicLine != null) {
                if (position == getItemCount() - 1)
                    viewTopicLine.getLayoutParams().height = 0;
                else
                    viewTopicLine.getLayoutParams().height = (int) XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.singleTopicLineHeight);
                viewTopicLine.setLayoutParams(viewTopicLine.getLayoutParams());
            }

        }
        // Comment rows are bound with the comment bean, all others with the news bean, which is
        // null for the comment header; the item tag holds the same object.
        if (itemViewType == layoutComment) {
            newsBeanViewHolder.itemView.setTag(R.id.xsb_view_tag_item, newsCommentBean);
            newsBeanViewHolder.bindData(position, newsCommentBean);
        } else {
            newsBeanViewHolder.itemView.setTag(R.id.xsb_view_tag_item, newsBean);
            newsBeanViewHolder.bindData(position, newsBean);
        }
        //处理头或尾背景图
        if (firstBackgroundEnabled && position == 0)//第一个
            newsBeanViewHolder.itemView.setBackgroundResource(newsBeanViewHolder.getItemViewType() == NewsBeanListAdapter.layoutLocalNumberClassification ? R.drawable.news_bg_news_list_first_localnumber_recommend : R.drawable.news_bg_news_list_first);
        else if (lastBackgroundEnabled && position == getItemCount() - 1)//最后一个
            newsBeanViewHolder.itemView.setBackgroundResource(R.drawable.news_bg_news_list_last);
        else//中间的
            newsBeanViewHolder.itemView.setBackgroundResource(getItemBackgroundRes(newsBean, newsBeanViewHolder, position));
    }

    /**
     * Several layouts share one holder class and tell variants apart by the viewType they keep; an
     * unmatched type returns null and skips the setup at the end.
     */
    @Override
    protected NewsBeanViewHolder getViewHolder(View view, int viewType) {
        NewsBeanViewHolder holder = null;
        if (viewType == layoutComment) {
            holder = new NewsCommentViewHolder(view, viewType).setOnSaySomethingClickListener(saySomethingClickListener);
        } else if (viewType == layoutCommentHeader) {
            holder = new NewsCommentHeaderViewHolder(view, viewType, commentId).setSaySomethingListener(saySomethingClickListener);
        } else if (viewType == layoutCommentEmpty) {
            // The empty-comment row reuses the header holder, with -1L in place of the stored
            // commentId.
            holder = new NewsCommentHeaderViewHolder(view, viewType, -1L).setSaySomethingListener(saySomethingClickListener);
        } else if (viewType == layoutHorizontal) {
            // Horizontal rows prefer the listener from setItemClickListener2 and fall back to the
            // base adapter's onItemClickListener.
            holder = new NewsHorizontalLayoutViewHolder(view, viewType).setOnItemClickListener(itemClickListener == null ? onItemClickListener : itemClickListener);
            ((NewsHorizontalLayoutViewHolder) holder).recyclerView.setRecycledViewPool(recycledViewPool);
        } else if (viewType == layoutHorizontalMoreItem) {
            holder = new NewsHorizontalLayoutMoreItemViewHolder(view, viewType).setOnItemClickListener(itemClickListener == null ? onItemClickListener : itemClickListener);
        } else if (viewType == layoutHorizontalRecommendLoop) {
            holder = new NewsHorizontalLayoutRecommendViewHolder(view, viewType).setOnItemClickListener(itemClickListener == null ? onItemClickListener : itemClickListener);
        } else if (viewType == layoutHorizontalViewPager2MoreItem) {
            holder = new NewsHorizontalViewPager2ViewHolder(view, viewType).setOnItemClickListener(itemClickListener == null ? onItemClickListener : itemClickListener);
        } else if (viewType == layoutNoPic) {
            holder = new NewsNoPicViewHolder(view, viewType);
        } else if (viewType == layoutNoPicForum) {
            holder = new NewsNoPicForumItemViewHolder(view, viewType);
        } else if (viewType == layoutSinglePic) {
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == layoutSinglePicForum) {
            holder = new NewsSinglePicForumItemViewHolder(view, viewType);
        } else if (viewType == layoutSinglePicLeftPic) {
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == layoutSinglePicLeftPicForum) {
            holder = new NewsSinglePicForumItemViewHolder(view, viewType);
        } else if (viewType == layoutSingleSmallVideoPic) {
            holder = new NewsVideoSinglePicSmallViewHolder(view, viewType);
        } else if (viewType == layoutSingleSmallVideoPicLeftPic) {
            holder = new NewsVideoSinglePicSmallViewHolder(view, viewType);
        } else if(viewType==layoutVoiceAlbumSmallSinglePic) { //语音专辑
            holder = new NewsVoiceAlbumSinglePicViewHolder(view, viewType);
        }else if(viewType==layoutVoiceAlbumBigSinglePic) { //语音专辑
            holder = new NewsVoiceAlbumSinglePicViewHolder(view, viewType);
        }else if (viewType == layoutLocalNumberMore) {//地方号
            holder = new NewsLocalNumberMoreViewHolder(view, viewType);
        }else if (viewType == layoutHotRecommend) {//热门推荐
            holder = new NewsHotRecommendHolder(view, viewType).setItemClickListener(onItemClickListener);
        }else if(viewType==layoutAdsFeedBanner){
            holder = new NewsAdsFeedBannerHolder(view, viewType).setItemClickListener(onItemClickListener);
        }else if(viewType==layoutAdsFeedArticle){//流式文章广告
            holder = new NewsAdsFeedArticleHolder(view, viewType).setItemClickListener(onItemClickListener);
        }else if (viewType == layoutRecommendLocalNumberMore) {//推荐地方号
            holder = new NewsRecommendLocalNumberMoreViewHolder(view, viewType);
        } else if (viewType == layoutRecommendVerticalMore) {//推荐竖版文章
            // Vertical recommend cards get both listeners, the base one and the one from
            // setItemClickListener2.
            holder = new NewsRecommendNewsVerticalViewHolder(view, viewType).setOnItemClickListener(onItemClickListener).setItemClickListener2(itemClickListener);
        } else if (viewType == layoutRecommendVerticalCardMore) {//推荐竖版文章
            holder = new NewsRecommendNewsVerticalCardViewHolder(view, viewType).setOnItemClickListener(onItemClickListener).setItemClickListener2(itemClickListener);
        }else if(viewType==layoutRecommendForum){
            holder=new NewsRecommendForumViewHolder(view, viewType).setItemClickListener(onItemClickListener);
        }else if(viewType==layoutRecommendWebView){
            holder=new NewsRecommendWebViewViewHolder(view, viewType);
        }else if (viewType == layoutLocalNumberClassification) {//地方号分类
            holder = new NewsLocalNumberMoreClassificationsViewHolder(view, viewType).setOnLocalNumberTabItemClickListener(localNumberTabClickListener);
        } else if (viewType == layoutSingleLive) {
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == layoutSingleVideo) {
            holder = new NewsVideoSinglePicViewHolder(view, viewType);
        } else if (viewType == layoutSingleVideoAlbum) {
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == layoutTwoPic) {
            holder = new NewsTwoPicViewHolder(view, viewType);
        } else if (viewType == layoutThreePic) {
            holder = new NewsThreePicViewHolder(view, viewType);
        } else if (viewType == layoutThreePicForum) {
            holder = new NewsThreePicForumItemViewHolder(view, viewType);
        } else if (viewType == layoutFourPic) {
            holder = new NewsFourPicViewHolder(view, viewType);
        } else if (viewType == layoutFourItem) {
            holder = new NewsFourItemViewHolder(view, viewType).setOnItemClickListener(onItemClickListener);
        } else if (viewType == layoutSingleTopic) {
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == NewsListTypeConstant.RECOMMEND_HEADER_LAYOUT) {
            holder = new NewsRecommendHeaderViewHolder(view, viewType);
        } else if (viewType == layoutSingleActivity) {
            holder = new NewsActivitySinglePicViewHolder(view, viewType);
        } else if (viewType == layoutLooperVertical) {
            holder = new NewsLooperVerticalViewHolder(view, viewType);
        } else if (viewType == layoutLooperVerticalMarquee) {
            holder = new NewsLooperVerticalMarqueeViewHolder(view, viewType).setOnItemClickListener(onItemClickListener);
            // Applied only when getMarqueeOffset is overridden to return something other than -1.
            if (getMarqueeOffset() != -1) ((NewsLooperVerticalMarqueeViewHolder) holder).setMarqueeOffset(getMarqueeOffset());
        } else if (viewType == layoutLooperVerticalMarqueeList) {
            holder = new NewsLooperVerticalMarqueeListViewHolder(view, viewType).setOnItemClickListener(onItemClickListener);
            if (getMarqueeOffset() != -1) ((NewsLooperVerticalMarqueeListViewHolder) holder).setMarqueeOffset(getMarqueeOffset());
        } else if (viewType == layoutLooperVerticalMarqueeForum) {
            holder = new NewsLooperVerticalMarqueeForumViewHolder(view, viewType).setOnItemClickListener(onItemClickListener);
        } else if (viewType == layoutVideoHorizontal) {
            holder = new NewsVideoHorizontalLayoutViewHolder(view, viewType);
        } else if (viewType == layoutBannerViewPager2) {
            holder = new NewsBannerViewPager2ViewHolder(view, viewType).setListAdapter(NewsBeanListAdapter.this);
        }else if (viewType == layoutBannerViewPager2ThreePage) {
            holder = new NewsBannerViewPager2ThreePageViewHolder(view, viewType).setListAdapter(NewsBeanListAdapter.this);
        }
        else if (viewType == layoutRecommendLocalNumber) {
            // attentionClickListener is read only here, so set it before these rows are first
            // created.
            holder = new NewsRecommendLocalNumberViewHolder(view, viewType).setAttentionClickListener(attentionClickListener);
        }else if(viewType == layoutSingleBigPic){//单图大样式
            holder = new NewsSingleBigPicViewHolder(view, viewType);
        }else if(viewType==layoutNewsLabel){//新闻标签
            holder=new NewsLabelViewHolder(view,viewType).setOnItemClickListener(onItemClickListener);
        }else if(viewType==layoutLocalNumberItem){
            holder=new NewsRecommendLocalNumberItemViewHolder(view,viewType).setOnItemClickListener(onItemClickListener);
        }

        // Flags are copied once here; holders created before a later setter call keep their old
        // values.
        if (holder != null) {
            holder.setAdapter(this);
            holder.setForceNoShowDiFangHao(this.forceNoShowLocalNumber);
            holder.setItemMargin(itemMarginEnabled);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for MyDataObserver, which needs the view to rerun handleScrollState after a data
        // change.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemClick(View view) {
        super.onItemClick(view);
    }

    /**
     * On idle it resets the previous video card's buffering and play-button views, drops that card
     * if playback has stopped, then starts the first visible video card or, when there is none,
     * switches the active banner video. On the first drag it registers MyDataObserver. The
     * RecyclerView must use a LinearLayoutManager or subclass, since the layout manager is cast to
     * it.
     */
    public void handleScrollState(RecyclerView recyclerView, int scrollState) {
        if (recyclerView == null) return;
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // scrollState holds the last dy; if the last reported scroll moved 0, this idle
                // event is skipped once and the value set to 1, so the next idle event is handled.
                if (this.scrollState == 0) {//上次滚动偏移为0时跳过本次停止处理
                    this.scrollState = 1;
                    return;
                }
                if (playingVideoHolder != null) {//销毁上次播放view
                    // The play button is shown again unless the view carries the
                    // news_list_show_playBtn tag.
                    View bufferingView = playingVideoHolder.itemView.findViewById(R.id.exo_buffering);
                    NewsCommonUtils.setVisibility(bufferingView, View.GONE);
                    View playBtnview = playingVideoHolder.itemView.findViewById(R.id.civ_playButton);
                    if (playBtnview != null)
                        NewsCommonUtils.setVisibility(playBtnview, playBtnview.getTag(R.id.news_list_show_playBtn) == null ? View.VISIBLE : View.GONE);
                }
                // Clearing the holder lets the same card be found and restarted below, since
                // startPlay runs only when the found holder differs from playingVideoHolder.
                if (VideoPlayerViewManager.getInstance().isPlaybackStopped()) {//播放已停止时清除当前播放的holder
                    playingVideoHolder = null;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {

                    NewsVideoSinglePicViewHolder newsVideoSinglePicViewHolder = findVideoSinglePicHolder(layoutManager, recyclerView);
                    if (newsVideoSinglePicViewHolder != null) {
                        // A visible list video wins over the banner, so the banner video is
                        // released first.
                        if (bannerHolder!= null) {//新闻列表播放新闻 或者 banner 上视频才播放一个, 所以如果有banner则 先释放banner
                            bannerHolder.releaseCurrentVideo();
                            bannerHolder = null;
                        }
                        if (newsVideoSinglePicViewHolder != playingVideoHolder) {
                            playingVideoHolder = newsVideoSinglePicViewHolder;
                            playingVideoHolder.startPlay();
                        }
                    } else {
                        NewsBannerViewPager2ViewHolder tmpBannerVideoHolderViewPager2 = findBannerViewPager2Holder(layoutManager, recyclerView);
                        if (tmpBannerVideoHolderViewPager2 != null) {
                            // When only a banner is visible, the shared player is stopped before
                            // the banner's video takes over.
                            VideoPlayerViewManager.getInstance().stopPlay(true);
                            if (tmpBannerVideoHolderViewPager2 != bannerHolder) {
                                if (bannerHolder != null) {
                                    bannerHolder.releaseCurrentVideo();
                                }
                                bannerHolder = tmpBannerVideoHolderViewPager2;
                                // Replays the selection callback for the page already shown so the
                                // banner starts that page's video without a swipe.
                                int index = bannerHolder.mBinding.mlbBanner.getViewPager2().getCurrentItem();
                                tmpBannerVideoHolderViewPager2.onPageChangeCallback.onPageSelected(index);
                            }
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Registers on the RecyclerView's current adapter once; later drags find
                // dataObserver set and skip.
                if (dataObserver == null && recyclerView.getAdapter() != null)
                    recyclerView.getAdapter().registerAdapterDataObserver(dataObserver = new MyDataObserver());
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
            default:
                break;
        }
    }

    /**
     * Records dy for handleScrollState and stops the list video, or releases the banner video,
     * once its visible height drops below 100; a zero dy never stops playback.
     */
    public void handleScrollPosition(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView == null) return;
        scrollState = dy;//存储滚动偏移
        if (playingVideoHolder != null) {
            if (playingVideoHolder.getVisibleHeight(recyclerView) < 100 && dy != 0)//视频显示高度小于100时停止播放
            {
                VideoPlayerViewManager.getInstance().stopPlay(false);
                playingVideoHolder = null;
            }
        }
        if (bannerHolder != null) {
            if (bannerHolder.getVisibleHeight(recyclerView) < 100 && dy != 0)//视频显示高度小于100时停止播放
            {
                bannerHolder.releaseCurrentVideo();
                bannerHolder = null;
            }
        }
    }

    /**
     * Banner counterpart of findVideoSinglePicHolder; null when no such banner is visible.
     */
    public NewsBannerViewPager2ViewHolder findBannerViewPager2Holder(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        return AdapterUtils.findVisibleBannerHolder(layoutManager, recyclerView, this);
    }

    /**
     * Replaces the comment list and flag without notifying, so the caller must refresh the adapter
     * for the row count to change.
     */
    public NewsBeanListAdapter setCommentData(List<NewsCommentBean> list, boolean enable) {
        commentList = list;
        commentsEnabled = enable;
        return this;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    /**
     * Indexes the news data directly, not adapter positions; when comments are shown, subtract
     * getCommentItemCount() first.
     */
    public NewsBean getNewsBean(int pos) {
        return getData().get(pos);
    }

    public NewsBeanListAdapter setFirstBackgroundEnabled(boolean firstBackgroundEnabled) {
        this.firstBackgroundEnabled = firstBackgroundEnabled;
        return this;
    }

    public void setForceNoShowLocalNumber(boolean forceNoShowLocalNumber) {
        this.forceNoShowLocalNumber = forceNoShowLocalNumber;
    }

    public void setItemMarginEnabled(boolean itemMarginEnabled) {
        this.itemMarginEnabled = itemMarginEnabled;
    }

    public NewsBeanListAdapter setLastBackgroundEnabled(boolean lastBackgroundEnabled) {
        this.lastBackgroundEnabled = lastBackgroundEnabled;
        return this;
    }

    /**
     * Override point; by default the holder decides, and itemData is null for comment rows.
     */
    public int getItemBackgroundRes(@Nullable NewsBean itemData, NewsBeanViewHolder holder, int position) {
        return holder.getItemBackground(itemData, position);
    }

    /**
     * Only onChanged acts: a full data change releases the list video and the banner video, then
     * reruns idle selection; the other overrides only call super.
     */
    class MyDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            super.onChanged();

            if (playingVideoHolder != null) {
                VideoPlayerViewManager.getInstance().release();//销毁视频
                playingVideoHolder = null;
            }
            if (bannerHolder != null) {

                LogUtils.printLog("-----------MyDataObserver--------->");
                bannerHolder.releaseCurrentVideo();
                bannerHolder = null;
            }
            if (recyclerView != null) {
                // A nonzero value (SCROLL_STATE_DRAGGING is 1) keeps the skip-on-zero check in
                // handleScrollState from swallowing this idle call.
                scrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                handleScrollState(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    /**
     * Left empty because onBindViewHolder is overridden and does all binding.
     */
    @Override
    protected void setViewData(NewsBeanViewHolder holder, NewsBean itemData, int position) {
        //数据处理在onBindViewHolder内处理
    }

    public interface OnAttentionClickListener {
        void onClick(View view);
    }

    /**
     * Preferred over the base onItemClickListener for horizontal rows and passed as a second
     * listener to the vertical recommend cards.
     */
    private OnItemClickListener itemClickListener;
    OnAttentionClickListener attentionClickListener;
    NewsLocalNumberMoreClassificationsViewHolder.OnLocalNumberTabItemClickListener localNumberTabClickListener;

    public void setAttentionClickListener(OnAttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    /**
     * Read only when holders are created, so set it before rows first appear.
     */
    public NewsBeanListAdapter setItemClickListener2(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
