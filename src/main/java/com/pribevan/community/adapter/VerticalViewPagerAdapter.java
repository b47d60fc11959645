/*
 * A vertical pager adapter for community videos. Each page inflates one item layout, binds the
 * cover, author, text and like/comment/share buttons from a CommunityVideoBean, and tags the page
 * root with its position so the fragment's pager can find it with findViewWithTag. One click
 * listener and one long-click listener are shared by all pages and read the bean or position back
 * from view tags. Playback is handed to VideoManager. The adapter keeps the overlay visibility
 * (textVisible) and the pressed like button (pendingZanView) across pages. setData and
 * setPresenter must be called before pages are built or a like is sent.
 */
package com.pribevan.community.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribevan.community.VideoManager;
import com.pribevan.community.fragment.CommunityVideoViewPagerFragment;
import com.pribevan.community.presenter.CommunityVideoFragmentPresenter;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.VideoCacheUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.bean.CommunityVideoBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.zjrb.core.common.glide.GlideApp;

import java.util.List;

/**
 * desc: 社区视频数据适配器
 */
public class VerticalViewPagerAdapter extends PagerAdapter {
    public static final int PAGE_LIMIT = 8;
    /**
     * Backing list read by position in every bind method; setData swaps the reference without
     * notifying the pager.
     */
    public List<CommunityVideoBean> data;
    /**
     * Supplies resources, the Glide lifecycle and vvp_video, the pager searched by position tag in
     * the click handlers, toggleOverlayViews and showPlayError.
     */
    public CommunityVideoViewPagerFragment fragment;
    /**
     * When false, a long press on a page is swallowed and the overlay is never toggled.
     */
    private boolean showOtherViews;
    /**
     * Used only by doZan, so it must be assigned through setPresenter before a like request can be
     * sent.
     */
    private CommunityVideoFragmentPresenter presenter;
    //预备赞的view
    private View pendingZanView;
    /**
     * Read only in instantiateItem, so changing it affects pages created afterwards, not pages
     * already shown.
     */
    private boolean compactText;
    /**
     * Flipped on each enabled long press and applied to every newly instantiated page, so pages
     * built after a toggle match the ones already toggled.
     */
    private boolean textVisible = true;//是否展示视频内容区域
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public VerticalViewPagerAdapter(CommunityVideoViewPagerFragment fragment) {
        // The listeners read the fragment field only when clicked, so building them before the
        // field is assigned is harmless.
        initListeners();
        this.fragment = fragment;
        //是否允许长按切换文字与操作区, 通过bool配置
        showOtherViews = fragment.getResources().getBoolean(R.bool.isContrlShowOtherView);
    }

    /**
     * 加载封面
     */
    private void bindThumbnail(View itemView, int position) {
        CommunityVideoBean item = data.get(position);

        ImageView img_thumb = itemView.findViewById(R.id.img_thumb);
        // Copies the cover into pic, which the share dialog uses as the share image.
        item.pic = item.cover;
        GlideApp.with(fragment).load(item.cover)
                .placeholder(R.color.black)
                .error(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(img_thumb);
        //头像
        GlideAppUtils.disCirclePlay(item.portrait, itemView.findViewById(R.id.civ_header));
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the like, comment and share buttons carry this keyed tag; for view_click
                // and rtv_VideoContinue it is null, and those branches never touch data.
                final CommunityVideoBean data = (CommunityVideoBean) view.getTag(R.id.CommunityVideoBean);
                int id = view.getId();
                if (id == R.id.itl_pingLun) {
                    //跳评论列表，视频
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("communityVideoBean", data);
                    bundle.putString("id", data.id);//评论对象id
                    bundle.putLong("INT_KEY", data.comment_count);
                    // Opens the comment list for this post with its id, current comment count and
                    // type 1.
                    bundle.putInt("TYPE_KEY", 1);
                    JumpUtils.activityJump(view.getContext(), R.string.NewsDetailCommentActivity, bundle);
                } else if (id == R.id.itl_share) {
                    //分享
                    XSBBottomGridDialog.GridItem[] gridItems = null;
                    // The report and not-interested items appear only for a logged-in user viewing
                    // someone else's post; otherwise gridItems stays null and no extra items are
                    // passed.
                    if (XSBCoreApplication.getInstance().isLogin() && !TextUtils.equals(data.account_id, ((Account) XSBCoreApplication.getInstance().getAccount()).id)) {
                        gridItems = new XSBBottomGridDialog.GridItem[]{
                                XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_inform, "举报"),
                                XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_blacklist, "不感兴趣")
                        };
                    }
                    // Falls back to the post content when the title is empty, e.g. an untitled
                    // post shares its body text.
                    String shareTitle = TextUtils.isEmpty(data.thread_title) ? data.thread_content : data.thread_title;
                    ShareUtils.showShareDialogWithItems(((Activity) view.getContext())
                            , new UMengToolsInit.ShareBean(shareTitle
                                    , data.share_url
                                    , data.pic
                                    , null)
                            , null
                            , null
                            , new ShareUtils.OnShareListener() {
                                @Override
                                public void onStart2(PlatformType platformType) {
                                    super.onStart2(platformType);
                                    // WeChat and WeChat Moments are logged here at start, while
                                    // every other platform is logged in onResult2, so each share
                                    // is recorded once.
                                    if (platformType == PlatformType.WEIXIN || platformType == PlatformType.WEIXIN_CIRCLE) {
                                        //打点分享到XX
                                        Analytics.createBuilder(view.getContext(), "A0022", "新闻详情页", false)
                                                .setEventDetail("分享到" + ShareUtils.platformName(platformType) + "成功")
                                                .setSharePlatform(ShareUtils.platformName(platformType)).setObjectId(data.id)
                                                .setObjectName(data.thread_title)
                                                .setUrl(data.share_url)
                                                .setCategoryCode("C61")
                                                .build().send();
                                    }
                                }

                                @Override
                                public void onResult2(PlatformType platformType) {
                                    //分享成功
                                    //任务
                                    BaseTaskRequest request = new BaseTaskRequest();
                                    // Reports a share task with member_type 14 for this post,
                                    // after the share result comes back.
                                    request.member_type = 14;
                                    request.target_id = data.id;
                                    UMengToolsInit.doTask(fragment, request);
                                    if (platformType != PlatformType.WEIXIN && platformType != PlatformType.WEIXIN_CIRCLE) {
                                        //打点分享到XX
                                        Analytics.createBuilder(view.getContext(), "A0022", "新闻详情页", false)
                                                .setEventDetail("分享到" + ShareUtils.platformName(platformType) + "成功")
                                                .setSharePlatform(ShareUtils.platformName(platformType)).setObjectId(data.id)
                                                .setObjectName(data.thread_title)
                                                .setUrl(data.share_url)
                                                .setCategoryCode("C61")
                                                .build().send();
                                    }
                                }
                            }
                            , position -> {
                                // Index 0 opens the report screen, index 3 is copy-link, which
                                // counts as a share task and logs A0030, and any other index
                                // blocks the author through fragment.pull_black.
                                if (position == 0) {
                                    //举报
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", data.id);
                                    JumpUtils.activityJump(view.getContext(), R.string.news_CommunityReportVideoActivity, bundle);
                                } else if (position == 3) {
                                    //复制链接
                                    //分享成功 //任务
                                    BaseTaskRequest request = new BaseTaskRequest();
                                    request.member_type = 14;
                                    request.target_id = data.id;
                                    UMengToolsInit.doTask(fragment, request);
                                    Analytics.createBuilder(view.getContext(), "A0030", "新闻详情页", false)
                                            .setEventDetail("复制链接")
                                            .setObjectId(data.id)
                                            .setObjectName(data.thread_title)
                                            .setUrl(data.share_url)
                                            .setCategoryCode("C61")
                                            .build().send();
                                } else {
                                    //不感兴趣，屏蔽用户
                                    fragment.pull_black(data);
                                }
                            }, gridItems);
                } else if (id == R.id.itl_zan) {
                    //点赞
                    pendingZanView = view;
                    // When ensureLoggedIn returns false the like is not sent now; the button stays
                    // in pendingZanView for a later doZan call.
                    if (!Utils.ensureLoggedIn(view.getContext(), 10090)) {
                        return;
                    }
                    doZan();

                } else if (id == R.id.view_click) {
                    //点屏播放暂停视频
                    int pos = (Integer) view.getTag(R.id.VideoViewPos);
                    // Finds the page whose root was tagged with this position in instantiateItem.
                    View itemView = fragment.vvp_video.findViewWithTag(pos);
                    View ll_videoExtra = itemView.findViewById(R.id.ll_videoExtra);
                    // While the error/continue panel is even partly visible, taps on the video do
                    // not toggle playback.
                    if (ll_videoExtra.getAlpha() > 0) {
                        return;
                    }
                    //播放暂停按钮
                    View start = itemView.findViewById(R.id.img_play);
                    // The second argument is true when the play icon is fully transparent; the
                    // current pager item, not the tapped position, is passed.
                    VideoManager.getInstance().togglePlay(VerticalViewPagerAdapter.this, start.getAlpha() == 0, fragment.vvp_video.getCurrentItem());

                } else if (id == R.id.rtv_VideoContinue) {
                    // Records on the fragment that the user chose to keep playing.
                    fragment.isContinuePlayWidthNet = true;
                    //继续播放/重新播放
                    int pos = (int) view.getTag();
                    View itemView = fragment.vvp_video.findViewWithTag(pos);
                    View ll_videoExtra = itemView.findViewById(R.id.ll_videoExtra);
                    // Resumes only when the panel is fully opaque, so a tap during its fade-in is
                    // ignored.
                    if (ll_videoExtra.getAlpha() == 1) {
                        VideoManager.getInstance().continuePlay(VerticalViewPagerAdapter.this, pos, true);
                    }
                }
            }
        };

        longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Returns true even when disabled, so the long press is consumed.
                if (!showOtherViews) return true;
                int pos = (int) view.getTag(R.id.VideoViewPos);
                // The current page and both neighbours are toggled because the pager keeps
                // adjacent pages alive; at position 0 the lookup for -1 finds nothing and is
                // skipped.
                toggleOverlayViews(pos - 1);
                toggleOverlayViews(pos);
                toggleOverlayViews(pos + 1);
                //长按展示或隐藏 点赞、分享、评论等视图
                textVisible = !textVisible;
                return true;
            }
        };
    }


    /**
     * 切换指定位置item的文字内容与点赞评论分享区域的显示状态
     */
    private void toggleOverlayViews(int position) {
        // Null when no page with this position is currently attached, e.g. beyond the kept pages
        // or outside the list.
        View itemView = fragment.vvp_video.findViewWithTag(position);
        if (itemView == null) return;
        View ll_videoTextContent = itemView.findViewById(R.id.ll_videoTextContent);
        View ll_zanPingLunShare = itemView.findViewById(R.id.ll_zanPingLunShare);
        //长按控制文字标题内容显示隐藏
        if (ll_videoTextContent.getAlpha() == 0) {
            ll_videoTextContent.animate().alpha(1).start();
        } else {
            ll_videoTextContent.animate().alpha(0).start();
        }
        //点赞评论分享区域
        if (ll_zanPingLunShare.getAlpha() == 0) {
            ll_zanPingLunShare.animate().alpha(1).start();
        } else {
            ll_zanPingLunShare.animate().alpha(0).start();
        }

    }

    /**
     * 为点赞、评论、分享按钮绑定数据与点击事件
     */
    private void bindActions(View itemView, int position) {
        CommunityVideoBean data = this.data.get(position);

        //点赞
        ImgTextLayout itl_zan = itemView.findViewById(R.id.itl_zan);
        itl_zan.setTag(R.id.CommunityVideoBean, data);
        itl_zan.setOnClickListener(clickListener);
        // Shows the liked state; doZan relies on the same is_like flag to block a second like.
        itl_zan.setChoose(data.is_like);
        //点赞
        long praise_number = data.like_count;
        // A zero count shows the label instead, e.g. 0 likes reads "点赞" and any other count is
        // formatted by Utils.formatLongNum.
        itl_zan.setText(praise_number == 0 ? "点赞" : Utils.formatLongNum(praise_number));
        // A like_option of 0 hides the button; comment_option does the same for comments below.
        Utils.setVisibilityIfChanged(itl_zan, data.like_option == 0 ? View.GONE : View.VISIBLE);
        //评论
        ImgTextLayout itl_pingLun = itemView.findViewById(R.id.itl_pingLun);
        itl_pingLun.setTag(R.id.CommunityVideoBean, data);
        long comment_count = data.comment_count;
        itl_pingLun.setText(comment_count == 0 ? "评论" : Utils.formatLongNum(comment_count));

        itl_pingLun.setOnClickListener(clickListener);
        Utils.setVisibilityIfChanged(itl_pingLun, data.comment_option == 0 ? View.GONE : View.VISIBLE);
        //分享
        ImgTextLayout itl_share = itemView.findViewById(R.id.itl_share);
        itl_share.setOnClickListener(clickListener);
        itl_share.setTag(R.id.CommunityVideoBean, data);

        //自定义控制栏--继续播放按钮
        View rtv_VideoContinue = itemView.findViewById(R.id.rtv_VideoContinue);
        // The plain tag holds the page position, read back when continue/retry is tapped.
        rtv_VideoContinue.setTag(position);

        //自定义控制栏---点屏按钮
        View view_click = itemView.findViewById(R.id.view_click);
        // The keyed position tag is read by both the tap and the long-press handler.
        view_click.setTag(R.id.VideoViewPos, position);
    }

    /**
     * 绑定 标题内容区域部分文本信息
     */
    private void bindInfo(View itemView, int position) {
        CommunityVideoBean data = this.data.get(position);
        TextView rtv_name = itemView.findViewById(R.id.rtv_name);
        TextView rtv_timeAndLocal = itemView.findViewById(R.id.rtv_timeAndLocal);
        //昵称、时间、地点
        rtv_name.setText(data.account_name);

        // Without a location only the time is shown; otherwise the time and location are joined
        // with two spaces.
        if (TextUtils.isEmpty(data.location_name)) {//无位置信息
            rtv_timeAndLocal.setText(NewsCommonUtils.displayTimeByMS(data.created_at));
        } else {
            rtv_timeAndLocal.setText(String.format("%s  %s", NewsCommonUtils.displayTimeByMS(data.created_at), data.location_name));
        }
        //内容、标题
        TextView rtv_title = itemView.findViewById(R.id.rtv_title);
        TextView rtv_content = itemView.findViewById(R.id.rtv_content);
        rtv_content.setText(data.thread_content);
        rtv_title.setText(data.thread_title);
        // Empty title or content hides its TextView, so no blank line is left.
        Utils.setVisibilityIfChanged(rtv_title, TextUtils.isEmpty(data.thread_title) ? View.GONE : View.VISIBLE);
        Utils.setVisibilityIfChanged(rtv_content, TextUtils.isEmpty(data.thread_content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are plain views, so removing the view from the container is all the cleanup done
        // here.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Utils.sizeOf(data);
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the pages bind.
     */
    public List<CommunityVideoBean> getData() {
        return data;
    }

    public void setCompactText(boolean compactText) {
        this.compactText = compactText;
    }

    /**
     * 展示播放异常时界面提示
     *
     * @param bsVideoView VideoView
     */
    public void showPlayError(VideoPlayerView bsVideoView) {
        // Works on the current pager item, located by its position tag, not on the view passed in.
        int position = fragment.vvp_video.getCurrentItem();
        View item_videoView = fragment.vvp_video.findViewWithTag(position);
        TextView rtv_messageTitle = item_videoView.findViewById(R.id.rtv_messageTitle);
        // Replaces the message title with the play-error text, hides the secondary message and
        // turns the continue button into a retry button.
        rtv_messageTitle.setText(R.string.news_commnuityVideo_playError);
        View rtv_message = item_videoView.findViewById(R.id.rtv_message);
        Utils.setVisibilityIfChanged(rtv_message, View.GONE);
        TextView rtv_VideoContinue = item_videoView.findViewById(R.id.rtv_VideoContinue);
        rtv_VideoContinue.setText(R.string.news_video_play_tryAgain);
        // Fading the panel to full opacity also makes the retry tap valid, since the continue
        // handler acts only at alpha 1.
        item_videoView.findViewById(R.id.ll_videoExtra).animate().alpha(1).start();
        // Hides both the player's own play icon and the page's play icon, so only the retry panel
        // is offered.
        Utils.setVisibilityIfChanged(bsVideoView.getCiv_play(), View.GONE);
        item_videoView.findViewById(R.id.img_play).animate().alpha(0).start();
    }


    //视频预加载
    public void preloadVideo(CommunityVideoBean item) {
        // A null item is ignored.
        if (item != null) {
            //预加载封面
            if (!TextUtils.isEmpty(item.cover)) {
                GlideApp.with(fragment).load(item.cover)
                        .placeholder(R.color.black)
                        .error(R.color.black)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .preload();
            }
            //预加载视频
            if (!TextUtils.isEmpty(item.video_url)) {
                double size = VideoCacheUtils.getInstance().getCachedSize(fragment.getActivity(), item.video_url, -1L);
                // Pre-caching starts only when the cached size is zero or below; a partly cached
                // video is left alone.
                if (size <= 0) {//没有缓存
                    VideoCacheUtils.getInstance().preCache(fragment.getActivity(), item.video_url, -1L);
                }
            }
        }
    }

    /**
     * 执行赞方法
     */
    public void doZan() {

        // Nothing is done unless a like button has been tapped.
        if (pendingZanView == null) return;

        CommunityVideoBean data = (CommunityVideoBean) pendingZanView.getTag(R.id.CommunityVideoBean);
        if (!data.is_like) {
            // Also stores the bean as the view's plain tag before the view goes to the presenter
            // with a like request of type 1.
            pendingZanView.setTag(data);
            //点赞
            presenter.getCommunityAndCommentZan((ImgTextLayout) pendingZanView, new CommunityZanRequest(data.id, 1));
            //点击点赞打点
            Analytics.createBuilder(pendingZanView.getContext(), "A0021", "新闻详情页", false)
                    .setEventDetail("点击点赞")
                    .setObjectId(data.id)
                    .setObjectName(data.thread_title)
                    .setUrl(data.share_url)
                    .setCategoryCode("C61")
                    .build().send();
        } else {
            // An already liked post gets a toast and no request or analytics event.
            ToastUtils.show(pendingZanView.getContext(), "你已经点过赞了");
        }
    }

    public void setPresenter(CommunityVideoFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public void setData(List<CommunityVideoBean> data) {
        this.data = data;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed, so notifyDataSetChanged destroys and
        // rebuilds all attached pages and rebinds them from data.
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the container explicitly once it is
        // bound and tagged.
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.news_item_community_video, container, false);

        //设置视频点击
        contentView.findViewById(R.id.view_click).setOnClickListener(clickListener);
        contentView.findViewById(R.id.view_click).setOnLongClickListener(longClickListener);
        //重新加载按钮
        contentView.findViewById(R.id.rtv_VideoContinue).setOnClickListener(clickListener);

        LinearLayout ll_videoTextContent = contentView.findViewById(R.id.ll_videoTextContent);
        LinearLayout ll_zanPingLunShare = contentView.findViewById(R.id.ll_zanPingLunShare);
        //调整文本区域间距
        if (compactText) {
            int vp = (int) fragment.getResources().getDimension(R.dimen.news_commnuityVideo_textPadding);
            int vppb = (int) fragment.getResources().getDimension(R.dimen.news_commnuityVideo_textContentPaddingBottom);
            ll_videoTextContent.setPadding(vp, 0, vp, vppb);
            TextView rtv_content = contentView.findViewById(R.id.rtv_content);
            //调整文本内容区域
            rtv_content.setMaxLines(5);
        } else {
            //调整进度条与下标线区域间距
            View lineProgress = contentView.findViewById(R.id.lineProgress);
            ViewGroup.MarginLayoutParams paramsProgress = (ViewGroup.MarginLayoutParams) lineProgress.getLayoutParams();
            paramsProgress.bottomMargin = (int) fragment.getResources().getDimension(R.dimen.main_content_paddingBottom) + 10;
            lineProgress.setLayoutParams(paramsProgress);
        }
        // Binding reads data at this position, so the list must hold at least position + 1 items.
        bindThumbnail(contentView, position);
        bindInfo(contentView, position);
        bindActions(contentView, position);
        // This position tag is how the click handlers, toggleOverlayViews and showPlayError find
        // the page.
        contentView.setTag(position);
        container.addView(contentView);

        // The alpha is applied after binding so the new page follows the current long-press state.
        ll_videoTextContent.setAlpha(textVisible ? 1 : 0);
        ll_zanPingLunShare.setAlpha(textVisible ? 1 : 0);
        return contentView;
    }
}
