/*
 * Places a shared title bar view at the top of a layout container and manages an optional floating
 * icon panel filled from a network request. createTitleView finds the container, detaches the
 * title view from any earlier parent, sizes it to the title dimension plus the status bar height
 * and inserts it at index 0, then looks up the float view and requests its data. The response is
 * split by the section number from isShowHomeFloatView into top and bottom icon lists, which feed
 * two adapters kept across calls. Scroll state callbacks slide the float view in or out by
 * animating its right margin, using two animator fields shared by hideOrShowFloatView,
 * animFloatView and both cancel methods. setMainTab stores the tab bean in the arguments and may
 * inflate the title view before createTitleView runs, which then reuses it.
 */
package com.pribevan.mvp;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;
import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.mvp.bean.HomeFloatViewBaseResponse;
import com.pribevan.mvp.bean.HomeFloatViewItem;
import com.pribevan.mvp.bean.HomeFloatViewResponse;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.NewsTitleSearchView;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.request.UnReadMessageResponse;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.widget.HomeFloatView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.zjrb.core.common.glide.GlideApp;

import java.util.List;

/**
 * Subclasses turn on the float panel and pick its section by overriding isShowHomeFloatView, and
 * can react to title layout through the empty hooks further down.
 */
public abstract class BaseTitleFragment<P extends IBasePresenter> extends BaseFragment<P> {
    /**
     * 传递数据
     */
    public static final String ON_GET_NEWS_TITLE_DATA_KEY = "ON_GET_NEWS_TITLE_DATA_KEY";
    /**
     * Request code used to open the login screen from a float item; onActivityResult matches it to
     * resume the jump held in jumpPath.
     */
    public static final int TO_LOGIN_REQUEST = 0x0004;
    /**
     * 导航栏视图
     */
    public NewsTitleView newsTitleView;
    /**
     * 导航栏父容器
     */
    public ViewGroup newsTitleViewContent;
    /**
     * 标题栏高度
     */
    public int titleHeight;
    /**
     * Copied from the tab bean in setMainTab; in createTitleView it picks whether the bar ends at
     * the first child's bottom or its top, and setDoubleNav uses it to subtract the bottom content
     * height.
     */
    boolean title_contain_nav;
    public HomeFloatView hfl_floatView;
    /**
     * Right margin of the float view when fully shown.
     */
    int home_float_marginRight = XSBCoreApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.home_float_marginRight);
    /**
     * Used with home_float_width: a hidden margin of home_float_endShow - home_float_width pushes
     * the view right so that only home_float_endShow pixels stay inside the parent.
     */
    int home_float_endShow = XSBCoreApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.home_float_endShow);
    int home_float_width = XSBCoreApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.home_float_width);
    /**
     * Kept so that sliding one way can cancel a slide the other way; both are set back to null by
     * cancelHomeFloatViewAnimator().
     */
    ValueAnimator openAnimator;
    ValueAnimator closeAnimation;
    /**
     * Child that sat at index 0 of the title container before the title bar was inserted; its top
     * margin is pushed down so content starts below the bar.
     */
    View firstChildView;
    /**
     * Built once in getHomeFloatViewData and handed to each new float view; updateHomeFloatView
     * pushes new lists into them.
     */
    BasePagerAdapter<HomeFloatViewItem> topAdapter;
    BasePagerAdapter<HomeFloatViewItem> bottomAdapter;

    /**
     * 跳转子界面时附带的参数
     */
    public static Bundle getAdviseBundle() {
        // A new Bundle is built on every call, so callers can add to it without affecting each
        // other.
        Bundle bundle = new Bundle();
        bundle.putInt("isCompleteSign", 1);
        bundle.putInt("type", 2);
        return bundle;
    }

    @Override
    public void createTitleView(View convertView) {
        if (convertView == null) return;
        newsTitleViewContent = convertView.findViewById(R.id.newsTitleView_parent);
        // Read before the title view is added at index 0; afterwards index 0 would be the title
        // view itself.
        if (newsTitleViewContent != null && newsTitleViewContent.getChildCount() > 0) {
            firstChildView = newsTitleViewContent.getChildAt(0);
        }
        // 已有newsTitleView时沿用，否则从布局中查找
        if (null == newsTitleView) {
            newsTitleView = convertView.findViewById(R.id.newsTitleView);
        }
        if (newsTitleViewContent != null && newsTitleView != null) {
            // A view can only be added to one parent, and addView throws if it still has one, so
            // it is detached first.
            if (newsTitleView.getParent() instanceof ViewGroup) {
                ((ViewGroup) newsTitleView.getParent()).removeView(newsTitleView);
            }
            // For example, a 132px title dimension and a 72px status bar give titleHeight 204.
            titleHeight = (int) getResources().getDimension(R.dimen.news_title_height) + StatusBarUtils.getStatusBarHeight(convertView.getContext());//统一标题栏高度
            View firstChildView = this.firstChildView;
            // The cast assumes the first child's layout params are MarginLayoutParams.
            if (firstChildView != null)//      第一个控件
                ((ViewGroup.MarginLayoutParams) firstChildView.getLayoutParams()).topMargin = titleHeight;
            ViewGroup.LayoutParams layoutParams;
            // With a nav row, the bar spans from the parent top to the first child's bottom, so it
            // overlaps the first child; height 0 in a ConstraintLayout means the constraints set
            // the height, and -1 as width is MATCH_PARENT.
            if (title_contain_nav) {
                if (newsTitleViewContent instanceof ConstraintLayout) {
                    // With no first child there is nothing to constrain to, so the bar falls back
                    // to a fixed titleHeight.
                    int height = firstChildView == null ? titleHeight : 0;
                    layoutParams = new ConstraintLayout.LayoutParams(-1, height);
                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutParams;
                    layoutParams1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    // -1 matches ConstraintLayout's UNSET, leaving the bottom unconstrained when
                    // there is no first child.
                    layoutParams1.bottomToBottom = firstChildView != null ? firstChildView.getId() : -1;
                } else layoutParams = new ViewGroup.LayoutParams(-1, titleHeight);
            } else if (newsTitleViewContent instanceof ConstraintLayout) {
                int height = firstChildView == null ? titleHeight : 0;
                layoutParams = new ConstraintLayout.LayoutParams(-1, height);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutParams;
                layoutParams1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams1.bottomToTop = firstChildView != null ? firstChildView.getId() : -1;
            } else {
                layoutParams = new ViewGroup.LayoutParams(-1, titleHeight);
            }

            // Index 0 puts the bar first among the container's children, so later children draw
            // over it.
            newsTitleViewContent.addView(newsTitleView, 0, layoutParams);
        }
        // The float view is looked up again on every title setup, and its data is requested each
        // time.
        hfl_floatView = convertView.findViewById(R.id.hfl_floatView);
        getHomeFloatViewData();
    }

    public ImageView getCiv_titleBg() {
        return null == newsTitleView ? null : newsTitleView.civ_titleBg;
    }

    /**
     * Returns 0, which turns the float panel off; updateHomeFloatView reads 1, 2 and 3 as the
     * home, service and mine sections.
     */
    public int isShowHomeFloatView() {
        return 0;
    }


    public void getHomeFloatViewData() {
        // Both adapters are built once and handed to each new float view, so later calls only
        // fetch data and reuse them.
        if (isShowHomeFloatView() == 0 || hfl_floatView == null) return;
        // setLooper returns the adapter itself, so the chained result can be stored.
        if (topAdapter == null) {
            topAdapter = new BasePagerAdapter<HomeFloatViewItem>(null, R.layout.home_float_item_img) {
                @Override
                protected void initViewData(View convert, HomeFloatViewItem item, int position) {
                    initHomeFloatViewItem(convert, item);
                }
            }.setLooper(true);
        }
        hfl_floatView.initTopVp(topAdapter, false);
        if (bottomAdapter == null) {
            bottomAdapter = new BasePagerAdapter<HomeFloatViewItem>(null, R.layout.home_float_item_img) {
                @Override
                protected void initViewData(View convert, HomeFloatViewItem item, int position) {
                    initHomeFloatViewItem(convert, item);
                }
            }.setLooper(true);
        }
        hfl_floatView.initBottomVp(bottomAdapter, false);
        // The request sends no parameters; its path comes from a string resource and the GET
        // method is set just before exe().
        BaseTask baseTask = new BaseTask<HomeFloatViewBaseResponse>() {
            @Override
            public String getApi() {
                return getString(R.string.getHomeFloatViewDataPath);
            }

            @Override
            public void onSetupParams(Object... objects) {

            }
        };
        ApiCallback apiCallback = new ApiCallback<HomeFloatViewBaseResponse>() {
            @Override
            public void onError(String msg, int code) {
                /**
                 *统一异常拦截
                 */
                if (!XSBCoreApplication.getInstance().isInterceptResponse(baseTask, BaseTitleFragment.this, 0, false, msg, code)) {
                    // The error reaches onGetHomeFloatViewError only when the application-level
                    // check does not take the response itself.
                    onGetHomeFloatViewError(msg, code);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request counts as an error with code -100, so the float view is
                // hidden.
                onGetHomeFloatViewError(null, -100);
            }

            @Override
            public void onSuccess(HomeFloatViewBaseResponse result) {
                // A null result is routed to onError with code -1, so it goes through the same
                // interception and hiding as a server error.
                if (result == null) {
                    onError("数据异常", -1);
                } else if (result.getCode() == 0) {
                    /**
                     * 统一请求成功拦截
                     */
                    if (!XSBCoreApplication.getInstance().isInterceptResponse(baseTask, BaseTitleFragment.this, 0, true, result)) {
                        updateHomeFloatView(result.getData());
                    }
                } else {
                    // Any non-zero code passes the server's message and code on as an error.
                    onError(result.getMessage(), result.getCode());
                }
            }
        };
        baseTask.setApiType(ApiType.GET);
        baseTask.setCallback(apiCallback);
        baseTask.exe();

    }

    /**
     * Hides the float view on any failure; msg and code are not used here, so overrides can use
     * them.
     */
    public void onGetHomeFloatViewError(String msg, int code) {
        if (hfl_floatView != null) {
            hfl_floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one pager page: loads the image and sets the click that opens the item's link.
     */
    public void initHomeFloatViewItem(View convert, HomeFloatViewItem homeFloatViewItem) {
        ImageView img_item = convert.findViewById(R.id.img_item);
        GlideApp.with(img_item).load(homeFloatViewItem.img_url)
                .placeholder(R.color.color_img_bg_line).error(R.color.color_img_bg_line)
                .override(Target.SIZE_ORIGINAL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide show the error colour itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Portrait images taller than 16:9 are cropped to fill. For example, 300x600 gives
                // 2.0 > 1.78, so CENTER_CROP; 300x300 gives 1.0, so FIT_CENTER. A zero width with
                // a positive height gives Infinity and also crops.
                int maxWidth = Math.max(resource.getIntrinsicWidth(), resource.getMinimumWidth());
                int maxHeight = Math.max(resource.getIntrinsicHeight(), resource.getMinimumHeight());
                if (maxHeight * 1.0f / maxWidth > 16f / 9f) {
                    img_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    img_item.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // Returning false lets Glide still set the drawable into the view.
                return false;
            }
        })
                .into(img_item);
        img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = homeFloatViewItem.turn_to == null ? null : homeFloatViewItem.turn_to.url;
                // Taps do nothing when the link is empty or the float view's alpha is below 1.
                if (!TextUtils.isEmpty(url) && hfl_floatView != null && hfl_floatView.getAlpha() == 1) {
                    // getBooleanQueryParameter treats a missing parameter as false, and the values
                    // "false" and "0" also as false.
                    boolean isNeedLogin = Uri.parse(url).getBooleanQueryParameter("isNeedLogin", false);
                    if (isNeedLogin && !XSBCoreApplication.getInstance().isLogin()) {
                        // The link is kept until the login screen returns; onActivityResult opens
                        // it on success.
                        jumpPath = url;
                        JumpUtils.activityJump(BaseTitleFragment.this, R.string.loginregister_login_path, TO_LOGIN_REQUEST);
                    } else
                        JumpUtils.activityJump(BaseTitleFragment.this, url, getAdviseBundle());
                }
            }
        });
    }

    public void updateHomeFloatView(HomeFloatViewResponse result) {
        if (hfl_floatView == null) return;
        // A null payload hides the panel; any other payload makes it visible before the lists are
        // applied.
        if (result == null) {
            hfl_floatView.setVisibility(View.GONE);
            return;
        } else {
            hfl_floatView.setVisibility(View.VISIBLE);
        }
        // Defaults for an unknown section: close type 0 and null lists, which end up hiding both
        // pagers.
        int top_close_type = 0;
        List<HomeFloatViewItem> top_icon_list = null;
        int bottom_close_type = 0;
        List<HomeFloatViewItem> bottom_icon_list = null;


        switch (isShowHomeFloatView()) {
            case 1: {
                //首页
                if (result.new_up != null) {
                    top_close_type = result.new_up.close_type;
                    top_icon_list = result.new_up.icon_list;
                }
                if (result.new_down != null) {
                    bottom_close_type = result.new_down.close_type;
                    bottom_icon_list = result.new_down.icon_list;
                }
            }
            break;
            case 2: {
                //服务
                if (result.service_up != null) {
                    top_close_type = result.service_up.close_type;
                    top_icon_list = result.service_up.icon_list;
                }
                if (result.service_down != null) {
                    bottom_close_type = result.service_down.close_type;
                    bottom_icon_list = result.service_down.icon_list;
                }
            }
            break;
            case 3: {
                //我的
                if (result.mine_up != null) {
                    top_close_type = result.mine_up.close_type;
                    top_icon_list = result.mine_up.icon_list;
                }
                if (result.mine_down != null) {
                    bottom_close_type = result.mine_down.close_type;
                    bottom_icon_list = result.mine_down.icon_list;
                }
            }
            break;
            default:
                break;
        }

        // The delete button shows only when close_type is 0, and is forced off below when the
        // matching list is empty.
        hfl_floatView.showTopDel(top_close_type == 0);
        hfl_floatView.showBottomDel(bottom_close_type == 0);

        if (top_icon_list == null || top_icon_list.size() == 0) {
            hfl_floatView.showTopDel(false);
            hfl_floatView.vp_top.setVisibility(View.GONE);
        } else {
            hfl_floatView.vp_top.setVisibility(View.VISIBLE);
        }
        // The adapter receives the list even when it is null or empty.
        hfl_floatView.notifyTopData(topAdapter, top_icon_list);

        if (bottom_icon_list == null || bottom_icon_list.size() == 0) {
            hfl_floatView.showBottomDel(false);
            hfl_floatView.vp_bottom.setVisibility(View.GONE);
        } else {
            hfl_floatView.vp_bottom.setVisibility(View.VISIBLE);
        }
        hfl_floatView.notifyBottomData(bottomAdapter, bottom_icon_list);

    }

    /**
     * Link waiting for login; set by a float item click and cleared after it is opened. A
     * cancelled login leaves it in place.
     */
    public String jumpPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login request with a pending link opens it; every
        // other result goes to the title view.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_LOGIN_REQUEST && !TextUtils.isEmpty(jumpPath)) {
            JumpUtils.activityJump(this, jumpPath, getAdviseBundle());
            jumpPath = null;
        } else if (newsTitleView != null) {
            newsTitleView.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 设置栏目数据
     */
    public <T extends BaseTitleFragment> T setMainTab(MainTabBean mainTabBean) {
        // A null bean changes nothing; the fragment is still returned, cast to T so calls can be
        // chained.
        if (mainTabBean != null) {
            // Existing arguments are reused so that other keys already stored are kept.
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putParcelable(ON_GET_NEWS_TITLE_DATA_KEY, mainTabBean);
            setArguments(arguments);
            // The container may still be null if this runs before createTitleView; the inflated
            // view is kept and placed there later.
            if (newsTitleView == null) {
                newsTitleView = (NewsTitleView) LayoutInflater.from(XSBCoreApplication.getInstance()).inflate(R.layout.news_layout_title_inflate, newsTitleViewContent, false);
            }
            title_contain_nav = mainTabBean.title_contain_nav;
            inflateTitleView(mainTabBean);
            // Passes the stored bottom content height to a hook that does nothing in this class.
            setTitleBottomContent(newsTitleViewBottomContentHeight);
        }
        return (T) this;
    }

    public void inflateTitleView(MainTabBean mainTabBean) {
        if (null != newsTitleView) {
            // Gives the title view a back-reference to this fragment before it builds its content
            // from the bean.
            newsTitleView.baseFragment = this;
            newsTitleView.inflateView(mainTabBean);

        }
    }

    public MainTabBean getMainTabBean() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(ON_GET_NEWS_TITLE_DATA_KEY)) {
            return arguments.getParcelable(ON_GET_NEWS_TITLE_DATA_KEY);
        }
        return null;
    }

    /**
     * 设置最底部内容高度
     */
    int newsTitleViewBottomContentHeight;

    /**
     * 获取模式
     */
    public int getTitle_mode() {
        MainTabBean mainTabBean = getMainTabBean();
        // Falls back to mode 1 when no tab bean has been stored.
        return null == mainTabBean ? 1 : mainTabBean.title_nav_color_mode;
    }

    /**
     * 设置模式
     */
    public void setTitle_mode(int title_mode, boolean reset) {
        if (null != newsTitleView)
            newsTitleView.setTitle_mode(title_mode, reset);
    }

    /**
     * 是否拦截右侧点击
     */
    public boolean isInterceptRightClick(MainTabBean mainTabBean) {
        // Default is not to intercept.
        return false;
    }

    /**
     * 是否有双导航
     */
    public boolean title_contain_nav() {
        // Read from the stored arguments, so it is false until setMainTab has stored a bean.
        MainTabBean mainTabBean = getMainTabBean();
        return null != mainTabBean && mainTabBean.title_contain_nav;
    }


    public boolean getPaddingBottom_zero() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hot words and the message count are refreshed on every resume, including returns from
        // other screens.
        updateSearchHot();//更新热词
        updateMessageCount();//更新消息数量
    }

    /**
     * 按导航高度设置第一个控件的上边距
     */
    public void setDoubleNav() {
        // newsTitleView must be set before this runs, since its fl_parent is read without a null
        // check. With a nav row, a 300px fl_parent and 100px bottom content give a top margin of
        // 200; without, 300.
        if (null != firstChildView && null != newsTitleView.fl_parent && firstChildView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) firstChildView.getLayoutParams()).topMargin = title_contain_nav ? newsTitleView.fl_parent.getLayoutParams().height - newsTitleViewBottomContentHeight : newsTitleView.fl_parent.getLayoutParams().height;
            // Setting the same params object again makes the view lay out with the new margin.
            firstChildView.setLayoutParams(firstChildView.getLayoutParams());
        }
    }

    /**
     * Empty hook called from setMainTab.
     */
    public void setTitleBottomContent(int height) {
    }

    public void setTitleHeight(int heightDifference) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops both slide animations so their listeners no longer change the view after it is
        // destroyed.
        cancelHomeFloatViewAnimator();
    }

    public void onRecyclerViewScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (getActivity() == null || isShowHomeFloatView() == 0 || hfl_floatView == null || hfl_floatView.getVisibility() != View.VISIBLE || getActivity() == null)
            return;
        // Idle slides the float view back in; any other state, dragging or settling, slides it
        // out.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            hideOrShowFloatView(true);
        } else {
            hideOrShowFloatView(false);
        }
    }

    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public void hideOrShowFloatView(boolean isShow) {
        // Does nothing unless the panel is enabled, present and visible.
        if (isShowHomeFloatView() == 0 || hfl_floatView == null || hfl_floatView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isShow) {
            if (hfl_floatView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // The opposite slide is stopped first; a new slide starts from the current margin,
                // so a reversal mid-way continues from where it stopped.
                cancelHomeFloatViewAnimator(closeAnimation);
                if (openAnimator == null || !openAnimator.isStarted() || !openAnimator.isRunning()) {
                    openAnimator = animFloatView(((ViewGroup.MarginLayoutParams) hfl_floatView.getLayoutParams()).rightMargin, home_float_marginRight, true);
                }
            }
        } else {
            if (hfl_floatView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                cancelHomeFloatViewAnimator(openAnimator);
                if (closeAnimation == null || !closeAnimation.isStarted() || !closeAnimation.isRunning()) {
                    closeAnimation = animFloatView(((ViewGroup.MarginLayoutParams) hfl_floatView.getLayoutParams()).rightMargin, home_float_endShow - home_float_width, false);
                }
            }
        }
    }

    /**
     * Removing the update listeners first means a cancelled animator writes no further margins.
     */
    public void cancelHomeFloatViewAnimator(ValueAnimator homeFloatViewAnimator) {
        if (homeFloatViewAnimator != null) {
            homeFloatViewAnimator.removeAllUpdateListeners();
            homeFloatViewAnimator.cancel();
        }
    }

    /**
     * Clearing both fields lets the next hideOrShowFloatView call start a fresh animator.
     */
    public void cancelHomeFloatViewAnimator() {
        cancelHomeFloatViewAnimator(openAnimator);
        openAnimator = null;
        cancelHomeFloatViewAnimator(closeAnimation);
        closeAnimation = null;
    }

    public ValueAnimator animFloatView(int start, int end, boolean isShow) {
        if (hfl_floatView == null) return null;
        // Returns null when the margin is already at the target, which leaves the caller's field
        // null.
        if (start == end) return null;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        // Each slide takes 300 milliseconds.
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (hfl_floatView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) hfl_floatView.getLayoutParams()).rightMargin = value;
                hfl_floatView.setLayoutParams(hfl_floatView.getLayoutParams());
            }
            // Reaching the end value cancels and clears both animators, this one included.
            if (value == end) {
                cancelHomeFloatViewAnimator();
            }
        });
        valueAnimator.start();
        return valueAnimator;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only passes through to the parent class.
        super.onHiddenChanged(hidden);
    }

    /**
     * 更新消息数量
     */
    public void updateMessageCount() {
        // The count is only refreshed when a title view exists.
        if (newsTitleView != null) newsTitleView.updateMessageCount();
    }

    /**
     * Empty hook taking an unread message response.
     */
    public void getUnReadMessageCountSuccess(UnReadMessageResponse noReadMsgCount) {
    }

    public void updateSearchHot() {
        if (null != newsTitleView) {
            NewsTitleSearchView ll_search = newsTitleView.findViewById(R.id.ll_search);
            // Requests the entry after the current index of the search box.
            if (null != ll_search)
                ll_search.getData(ll_search.getCurrentIndex() + 1);
        }
    }


    public void upDateSignImg() {
        // Passed to the title view only when one exists.
        if (null != newsTitleView) newsTitleView.upDateSignImg();
    }

}
