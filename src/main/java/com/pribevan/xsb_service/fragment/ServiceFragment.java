/*
 * Shows a service page with a banner carousel, an optional weather widget, a list of recommended
 * columns, and a grid of services grouped by category, with a tab strip that follows the grid.
 * initView wires a pull-to-refresh whose refresh calls loadService, which asks the presenter for
 * data. The result arrives in loadServiceSuccess or loadServiceFail, matched by request code 1.
 * loadSuccess merges the stored recently-used services into the category list, then fills banner,
 * column list, tabs, grid and weather once the refresh animation ends. A service click records
 * history, rebuilds the list through refreshUseHistory and opens the service URL, going through
 * login first when the item needs it; visibility changes start and send a page-stay analytics
 * timer.
 */
package com.pribevan.xsb_service.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.util.Pair;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.torvavel.news.analytics.Analytics;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.R2;
import com.pribevan.xsb_service.adapter.BannerAdapter;
import com.pribevan.xsb_service.adapter.ServiceAdapter;
import com.pribevan.xsb_service.adapter.ServiceTabAdapter;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.bean.Weather;
import com.pribevan.xsb_service.presenter.ServicePresenter;
import com.pribevan.xsb_service.response.ServiceResponse;
import com.pribevan.xsb_service.utils.BeanUtils;
import com.pribevan.xsb_service.utils.MockUtils;
import com.pribevan.xsb_service.utils.StatisticsUtils;
import com.pribevan.xsb_service.widget.BannerIndicatorLayout;
import com.pribevan.xsb_service.widget.ServiceGridDecoration;
import com.pribevan.xsb_service.widget.ServiceRefreshHeader;
import com.pribevan.xsb_service.widget.ServiceTabLayout;
import com.pribevan.xsb_service.widget.WeatherWidget;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import mandy.com.refreshlib.coreview.RefreshLayout;
import mandy.com.refreshlib.interfaces.DataStuffer;
import mandy.com.refreshlib.interfaces.LoadListener;

/**
 * Acts as the click listener for grid items and as the reload listener for the loading view. The
 * presenter is reached through the inherited presenter field.
 */
public class ServiceFragment extends BaseTitleFragment<ServicePresenter> implements OnItemClickListener<ServiceBean>, LoadingView.ReloadListener {
    /**
     * Page-stay timer, created in onPageStart and sent then cleared in onPageEnd; null while no
     * timer is running.
     */
    Analytics analytics;

    /**
     * Nullable because a layout may omit this view; every use checks it for null first.
     */
    @BindView(R2.id.top_widget)
    @Nullable
    View service_weather_layout;
    @BindView(R2.id.weather_widget)
    WeatherWidget weather_widget;
    @BindView(R2.id.appbar)
    AppBarLayout appBar;
    @BindView(R2.id.cv_banner)
    CardView cv_banner;
    @BindView(R2.id.rlv_column)//专栏
            RecyclerView rlv_column;
    @BindView(R2.id.appbar_container)
    LinearLayout appBarContainer;
    @BindView(R2.id.tabsContainer)
    LinearLayout tabsContainer;
    @BindView(R2.id.stl_service_tab)
    ServiceTabLayout stl_service_tab;
    @BindView(R2.id.rv_service)
    RecyclerView rv_service;
    @BindView(R2.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R2.id.bannerIndicator)
    BannerIndicatorLayout bannerIndicator;
    @BindView(R2.id.loadingView)
    LoadingView loadingView;
    @BindView(R2.id.view)
    RefreshLayout refreshLayout;
    @BindView(R2.id.tab_divider)
    View tab_divider;
    @BindView(R2.id.vp_banner)
    MyViewPager vpBanner;
    private GridLayoutManager gridLayoutManager;
    private BannerAdapter bannerAdapter;
    private ServiceTabAdapter serviceTabAdapter;
    private ServiceAdapter serviceListAdapter;
    private NewsBeanListAdapter adapter;
    private ServiceGridDecoration gridDecoration;
    /**
     * Default only; initView overwrites it from a string resource before any list is built. A
     * value of 3 turns on the grid decoration, and only 4 allows the tab divider.
     */
    private int spanCount = 4;
    private boolean isHideView = true;
    /**
     * Scratch copy of the banners currently in the adapter, refilled on each loadBannerData call
     * so it can be compared with fresh data.
     */
    private List<BannerBean> oldData = new ArrayList<>();
    /**
     * Makes title, last-item and history rows span the full width (spanCount cells) while each
     * service takes one cell; with spanCount 4, four services share a row and a title sits alone.
     * Must run after initServiceList assigns gridLayoutManager, and the lookup reads
     * serviceListAdapter at layout time.
     */
    private void calculateSpanSize() {
        if(gridLayoutManager == null){
            return;
        }
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = serviceListAdapter.getItemViewType(position);
                if(type == ServiceAdapter.titleLayout || type == ServiceAdapter.lastItemLayout || type==ServiceAdapter.historyLayout) {
                    return spanCount;
                } else {
                    return 1;
                }
            }
        });
    }

    private void initBanner(List<BannerBean> bannerData) {
        bannerAdapter = new BannerAdapter(bannerData, R.layout.item_banner);
        // Clearing the old adapter and resetting the indicator before attaching the new one keeps
        // the indicator from holding dots for the previous banner set.
        vpBanner.setAdapter(null);
        bannerIndicator.resetBannerView();
        vpBanner.setAdapter(bannerAdapter);
        // Starts far from zero at a multiple of the banner count, so the user can swipe either
        // way; 3 banners give 15000. Both the custom position and the pager item are set, with no
        // smooth scroll.
        vpBanner.setCurrentPos(bannerData.size() * 5000);
        vpBanner.setCurrentItem(bannerData.size() * 5000, false);

    }

    /**
     * Rebuilds the grid adapter and layout manager each time it runs. The decoration is removed
     * before it may be added, so repeated calls never stack it, and it is used only for 3 columns.
     */
    private void initServiceList() {
        serviceListAdapter = new ServiceAdapter();
        serviceListAdapter.style = spanCount;
        serviceListAdapter.setOnItemClickListener(this);
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        rv_service.setLayoutManager(gridLayoutManager);
        if (gridDecoration == null) {
            gridDecoration = new ServiceGridDecoration(getContext());
        }
        rv_service.removeItemDecoration(gridDecoration);
        if (spanCount == 3) {
            rv_service.addItemDecoration(gridDecoration);
        }
        rv_service.setAdapter(serviceListAdapter);
        // Binding lets the tab strip scroll the grid when a tab is chosen and follow the grid as
        // it scrolls.
        stl_service_tab.bindRecyclerView(rv_service);
        // Has to follow the setLayoutManager call above, because calculateSpanSize returns early
        // while gridLayoutManager is null.
        calculateSpanSize();
        // Scroll events are forwarded to onRecyclerViewScrollStateChanged and
        // onRecyclerViewScrolled.
        rv_service.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                onRecyclerViewScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initTabLayout() {
        // The divider is shown only for a 4-column grid with the banner-divider flag set.
        // INVISIBLE rather than GONE keeps its space in the layout.
        if (spanCount == 4) {
            if (getResources().getBoolean(R.bool.is_show_banner_divider)) {
                tab_divider.setVisibility(View.VISIBLE);
            } else {
                tab_divider.setVisibility(View.INVISIBLE);
            }

        } else {
            tab_divider.setVisibility(View.INVISIBLE);
        }
        serviceTabAdapter = new ServiceTabAdapter();
        stl_service_tab.setOnTabClickListener(new ViewPagerTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int clickIndexTab, int currentPos) {
                appBar.setExpanded(false);//点击会有展开的情况，因为stl_service_tab会滑动
                selectTab(currentPos);
                // Selects the same tab again 50 ms later, so the tab and grid position are applied
                // once more after the app bar collapse has moved the layout.
                stl_service_tab.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectTab(currentPos);
                    }
                }, 50);
            }
        });
    }

    /**
     * Null or empty data hides the banner area and returns, leaving the existing pager adapter as
     * it was.
     */
    private void loadBannerData(List<BannerBean> bannerData) {
        if (bannerData == null || bannerData.isEmpty()) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        // Sorts the caller's list in place by BannerBean's natural order, so the comparison and
        // the pager both see the sorted order.
        Collections.sort(bannerData);
        bannerContainer.setVisibility(View.VISIBLE);
        if (getResources().getBoolean(R.bool.is_show_banner_divider)) {
            bannerContainer.setDividerDrawable(getResources().getDrawable(R.drawable.line1));
        } else {
            bannerContainer.setDividerDrawable(null);
        }
        oldData.clear();
        if (bannerAdapter != null) {
            oldData.addAll(bannerAdapter.getData());
        }
        // The pager is rebuilt only when the banner items differ from what is shown, so an
        // unchanged refresh keeps the current page. The loop below restarts in either case.
        boolean sameItem = BeanUtils.isSameItem(oldData, bannerData, new BannerBean());
        if (!sameItem) {
            LogUtils.log("sameItem==>" + sameItem);
            initBanner(bannerData);
        }
        vpBanner.startLoop();

        // A new indicator adapter is attached on every call, including when the banners did not
        // change.
        bannerIndicator.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {

            @Override
            public View getView(int position, View v, ViewGroup parent) {
                // Recycled dots come back at normal scale, because a scroll may have left them
                // enlarged.
                if (v != null) {
                    v.setScaleY(1);
                    v.setScaleX(1);
                    return v;
                }
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_dot, parent, false);
            }

            @Override
            public void onPagerScrolled(int position, View currentView, float positionOffset, int nextPosition, View nextView, float nextPositionOffset) {
                // Every dot except the two involved in the swipe is reset to scale 1, so only one
                // dot is enlarged when the swipe settles.
                int childCount = bannerIndicator.getChildCount();
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        View childAt = bannerIndicator.getChildAt(i);
                        if (childAt != null && childAt != nextView && childAt != currentView) {
                            childAt.setScaleX(1);
                            childAt.setScaleY(1);
                        }
                    }
                }
                // The next dot grows from 1 to 5/3 as the offset goes from 0 to 1, while the
                // current dot shrinks from 5/3 to 1. At offset 0.5 both sit at about 1.33.
                if (nextView != null) {
                    nextView.setScaleX(1 + positionOffset * 2 / 3);
                    nextView.setScaleY(1 + positionOffset * 2 / 3);
                }
                if (currentView != null) {
                    currentView.setScaleX(1.66666666f - positionOffset * 2 / 3);
                    currentView.setScaleY(1.66666666f - positionOffset * 2 / 3);
                }
            }
        });
        bannerIndicator.setupWithViewPager(vpBanner);
        // Dots show only when the resource flag is on and there are at least two of them; a single
        // banner hides them.
        if (getResources().getBoolean(R.bool.is_show_banner_dot)) {
            if (bannerIndicator.getChildCount() > 1) {
                bannerIndicator.setVisibility(View.VISIBLE);
            } else {
                bannerIndicator.setVisibility(View.GONE);
            }
        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * Expands the app bar so the banner and weather are visible when new data arrives. The
     * response comes back through loadServiceSuccess or loadServiceFail.
     */
    private void loadService() {
        appBar.setExpanded(true);
        presenter.getService();
    }

    private void loadServiceData(List<ServiceCategoryBean> serviceCategoryDatas) {
        // The presenter turns categories into grid rows for the current column count. The same row
        // list feeds the tab strip and the adapter, so tab positions map onto grid rows.
        List<ServiceBean> listItemData = presenter.handleServiceList(serviceCategoryDatas, spanCount);
        stl_service_tab.setList(listItemData);
        serviceListAdapter.setData(listItemData);
    }

    private void loadTabData(List<ServiceCategoryBean> serviceCategoryDatas, boolean isLoad) {
        // Tabs are hidden when there are fewer categories than the integer resource threshold. A
        // minimum height of 0 then lets the app bar collapse completely.
        if (serviceCategoryDatas == null || serviceCategoryDatas.isEmpty() || serviceCategoryDatas.size() < getResources().getInteger(R.integer.service_tan_min_goneTab)) {
            tabsContainer.setVisibility(View.GONE);
            appBarContainer.setMinimumHeight(0);
        } else {
            // With tabs shown, this minimum height keeps the tab strip pinned when the app bar
            // collapses.
            appBarContainer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.service_min_height));
            tabsContainer.setVisibility(View.VISIBLE);
            serviceTabAdapter.setTabs(presenter.handleServiceCategoryList(serviceCategoryDatas));
            stl_service_tab.setTabAdapter(serviceTabAdapter);
            // Only a full load jumps to the first tab, after 200 ms. A history refresh (isLoad
            // false) picks the tab itself in refreshUseHistory.
            if (isLoad) {
                stl_service_tab.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectTab(0);
                    }
                }, 200);
            }
        }
    }

    private void noWeatherData() {
        // The banner width is the screen width minus the horizontal margin on both sides; a 1080
        // px screen with 16 px margins gives 1048, and setCardViewHeight turns that into a height.
        int heightNoMargin = (int) (DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.service_banner_margin_horizontal) * 2);
        setCardViewHeight(heightNoMargin);
        weather_widget.setVisibility(View.GONE);
        // Without weather, the banner keeps side margins and rounded corners.
        setBannerMarginAndConner(getResources().getDimensionPixelSize(R.dimen.service_banner_margin_horizontal), getResources().getDimensionPixelSize(R.dimen.service_banner_radius_4));
    }

    private void onPageStart() {
        // Each start builds a new timer and replaces any earlier one that was not sent.
        analytics = Analytics.createBuilder(getContext(), "APS0007", "服务", true)
                .setEventName("服务页停留时长").build();
    }

    /**
     * Index of the tab last reported to statistics; -1 until the first report.
     */
    int beforePos = -1;

    private void selectTab(int currentPos) {
        stl_service_tab.setCurrentTab(currentPos);
        // Scrolls the grid to the tab's section, offset by -10 dp.
        stl_service_tab.scrollRecyclerView(currentPos, DensityUtil.dip2px(getContext(), -10));

        int defindSize = 0;
        if (serviceTabAdapter.getTabs() == null) {
            defindSize = 0;
        } else {
            defindSize = serviceTabAdapter.getTabs().size();
        }
        int size = defindSize;
        // Reports only when the index is inside the current tab list. The refer fields are empty
        // on the first report, or when the earlier index no longer exists after the list shrank.
        if (currentPos < size && size > 0) {
            StatisticsUtils.onEvent(StatisticsUtils.getBuilder("导航上分类服务的切换（点击或滑动页面）", "600003", "ClassNavigationSwitch", "服务首页")
                    .put("classID", serviceTabAdapter.getTabs().get(currentPos).category_id)
                    .put("className", serviceTabAdapter.getTabs().get(currentPos).category_name)
                    .put("referClassID", beforePos == -1 ? "" : beforePos < size ? serviceTabAdapter.getTabs().get(beforePos).category_id : "")
                    .put("referClassName", beforePos == -1 ? "" : beforePos < size ? serviceTabAdapter.getTabs().get(beforePos).category_name : ""));
            // Updated only after a report, so an out-of-range index leaves the previous refer tab
            // in place.
            beforePos = currentPos;
        }
    }

    public void onPageEnd() {
        // A second call without a new onPageStart sends nothing, because the timer was already
        // cleared.
        if (analytics != null) {
            analytics.sendLegacy();
        }

        analytics = null;
    }

    /**
     * Changes only the left and right margins and the corner radius. It casts the card's layout
     * params to MarginLayoutParams.
     */
    private void setBannerMarginAndConner(int margin, int conner) {
        if (cv_banner != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cv_banner.getLayoutParams();
            marginLayoutParams.leftMargin = margin;
            marginLayoutParams.rightMargin = margin;
            cv_banner.setLayoutParams(marginLayoutParams);
            cv_banner.setRadius(conner);
        }
    }

    /**
     * 设置推荐专栏数据
     */
    private void setColumnList() {
        // Starts empty and is filled by loadColumnData. Each bound row gets extra top padding, and
        // its divider line is hidden but keeps its space, moved down by the same dimension.
        adapter = new NewsBeanListAdapter(getMyContext(), new ArrayList<NewsBean>()) {
            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                int margin = getResources().getDimensionPixelSize(R.dimen.service_column_news_list_margin_top);
                holder.itemView.setPadding(0, margin, 0, 0);
                View view = holder.itemView.findViewById(R.id.view_line);
                if (view != null) {
                    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        view.setVisibility(View.INVISIBLE);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        params.topMargin = margin;
                        view.setLayoutParams(params);
                    }
                }
            }
        };
        rlv_column.setAdapter(adapter);
    }

    private void showWeatherData(ServiceResponse body) {
        // The wrapper first gets the vertical banner margin, which the no-weather paths keep; the
        // weather path below sets it back to 0.
        if (service_weather_layout != null) {
            if (service_weather_layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) service_weather_layout.getLayoutParams()).topMargin = XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.service_banner_margin_vertical);
                service_weather_layout.requestLayout();
            }
        }
        // A null body, or weather whose fields are all null, falls back to the margined banner
        // layout.
        if (body == null) {
            this.noWeatherData();
            return;
        }
        Weather weatherData = body.weather;
        if (BeanUtils.isAllFieldsNull(weatherData)) {
            this.noWeatherData();
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) weather_widget.getLayoutParams();
        // The weather widget is pulled up 50 dp over the banner only while the banner is visible.
        // This depends on loadBannerData having run first in the same completion callback.
        marginLayoutParams.topMargin = bannerContainer.getVisibility() == View.VISIBLE ? -DensityUtil.dip2px(getContext(), 50) : 0;
        weather_widget.setLayoutParams(marginLayoutParams);
        // Pulls the column list up 5 dp toward the weather widget.
        if (rlv_column.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) rlv_column.getLayoutParams()).topMargin = -DensityUtil.dip2px(getContext(), 5);
        }
        weather_widget.setWeatherData(weatherData, getActivity());
        // With weather, the banner goes edge to edge with no corners, and its height below comes
        // from the full screen width.
        setBannerMarginAndConner(0, 0);
        if (service_weather_layout != null) {
            if (service_weather_layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) service_weather_layout.getLayoutParams()).topMargin = 0;
                service_weather_layout.requestLayout();
            }
        }
        setCardViewHeight(DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()));
        weather_widget.setVisibility(View.VISIBLE);
    }

    /**
     * The "style" argument "activity", in any case, switches the inherited title view to a white
     * background with a black title and only the title shown.
     */
    private void switchStyle() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String style = arguments.getString("style");
            if ("activity".equalsIgnoreCase(style)) {
                if (newsTitleView != null) {
                    newsTitleView.setBackgroundImageDrawable(R.drawable.news_title_bg_default_white);
                    newsTitleView.setTitleText(getString(R.string.service_title), Color.BLACK);
                    newsTitleView.showOnlyTitle();
                }
            }
        }
    }

    /**
     * Shows the error page with its reload label and network image. The reason code is not used
     * here.
     */
    @Override
    public void disMissProgressError(String msg, int reason) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setReloadText("重新加载")
                .stopLoadingError(R.mipmap.defaultpage_network, msg, true);
    }

    /**
     * 专栏
     */
    public void loadColumnData(ServiceResponse data) {
        if (data != null && data.custom_list != null && data.custom_list.size() != 0) {
            for (NewsBean custom : data.custom_list) {
                custom.list_type = 5;
            }
            rlv_column.setVisibility(View.VISIBLE);
            // The adapter data is replaced only when the items differ, which keeps rows from
            // re-binding on an unchanged refresh.
            boolean sameItem = BeanUtils.isSameItem(adapter.getData(), data.custom_list, new NewsBean());
            LogUtils.log("same==>" + sameItem);
            if (!sameItem) {
                adapter.setData(data.custom_list);
            }
            ((DefaultItemAnimator) rlv_column.getItemAnimator()).setSupportsChangeAnimations(false);
            // Tapping a column item opens it only when it has a URL, with request code 10101. The
            // listener is set again on every load.
            adapter.setOnItemClickListener((OnItemClickListener<NewsBean>) (view, item, position) -> {
                if (!TextUtils.isEmpty(item.url)) {
                    Pair<Bundle, String> newsJump = NewsCommonUtils.getNewsJump(item);
                    JumpUtils.activityJump(ServiceFragment.this, newsJump.second, newsJump.first, 10101);
                }
            });

        } else {
            rlv_column.setVisibility(View.GONE);
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void loadServiceFail(String msg, int code) {
        if (refreshLayout == null) return;
        refreshLayout.completeRefresh(new LoadListener() {
            @Override
            public void onComplete() {
                ToastUtils.showToast(getContext(), msg);
                disMissProgressError(msg, code);
            }
        });

    }

    /**
     * Last response received. refreshUseHistory reuses it, and it may hold the history category
     * that loadSuccess inserted.
     */
    ServiceResponse response;

    @MvpNetResult(netRequestCode = 1)
    public void loadServiceSuccess(final ServiceResponse body) {
        loadSuccess(body, true);
        loadingView.stopLoading();
    }

    /**
     * body must be non-null, because its fields are read directly. Rebuilds the recently-used
     * category against the services the server still offers, and isLoad false skips the banner and
     * column updates.
     */
    public void loadSuccess(final ServiceResponse body, boolean isLoad) {
        this.response = body;
        serviceUseCategoryBean = ServicePresenter.getSearchHistory();
        // Gathers every service from every non-null category, so history entries can be matched
        // against what the server currently offers.
        if (body.category_list != null) {
            List<ServiceBean> servers = new ArrayList<>();
            for (ServiceCategoryBean category : body.category_list) {
                if (category != null) {
                    servers.addAll(category.web_link_list);
                }
            }
            // When the server offers no services at all, history is dropped for this load.
            if (servers.size() == 0) {
                serviceUseCategoryBean = null;
            }
            if (serviceUseCategoryBean != null && serviceUseCategoryBean.web_link_list != null) {
                Iterator<ServiceBean> serviceBeans = serviceUseCategoryBean.web_link_list.iterator();
                while (serviceBeans.hasNext()) {
                    ServiceBean temp = serviceBeans.next();
                    // Each history entry is replaced by the matching fresh instance found through
                    // equals, and entries no longer offered are removed. With history [A, B] and a
                    // server offering only A, history becomes [fresh A].
                    if (servers.contains(temp)) {
                        serviceUseCategoryBean.web_link_list.set(serviceUseCategoryBean.web_link_list.indexOf(temp), servers.get(servers.indexOf(temp)));
                    } else {
                        serviceBeans.remove();
                    }
                }
            }
        }
        // Non-empty history becomes one ServiceBean whose useHistory holds the entries. That bean
        // becomes the category's only item, and the category is inserted at index 0, changing
        // body's own list.
        if (serviceUseCategoryBean != null && serviceUseCategoryBean.web_link_list != null && serviceUseCategoryBean.web_link_list.size() > 0 && body.category_list != null) {
            ServiceBean serviceBean = new ServiceBean();
            serviceBean.useHistory = new ArrayList<>(serviceUseCategoryBean.web_link_list);
            serviceUseCategoryBean.web_link_list.clear();
            serviceUseCategoryBean.web_link_list.add(serviceBean);
            body.category_list.add(0, serviceUseCategoryBean);
        }
        // Everything below waits for the refresh animation to finish, and is skipped when the
        // bound layout is gone.
        if (refreshLayout == null) return;
        refreshLayout.completeRefresh(new LoadListener() {
            @Override
            public void onComplete() {
                if (isLoad) {
                    loadBannerData(body.top_list);
                }
                if (isLoad) {
                    loadColumnData(body);
                }
                loadTabData(body.category_list, isLoad);
                loadServiceData(body.category_list);
                showWeatherData(body);
            }
        });

    }

    /**
     * The recently-used category shown first in the grid. refreshUseHistory takes it back out of
     * the cached response by equals.
     */
    ServiceCategoryBean serviceUseCategoryBean;

    @Override
    public void notifyFragmentFlash() {
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    /**
     * Adapter position and top offset of the first visible grid child, saved before opening a
     * service and restored by refreshUseHistory. -10 until the first save.
     */
    private int lastPosition = -10;
    private int lastOffset = -10;

    @Override
    public void onItemClick(View view, ServiceBean item, final int position) {
        this.clickItem = item;
        this.clickPosition = position;
        this.view = view;
        if (item.need_login) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                toDetail(view, item, position);
            } else {
                JumpUtils.activityJump(this, R.string.loginregister_login_path, 1001);
            }
        } else {
            toDetail(view, item, position);
        }
    }

    ServiceBean clickItem;
    int clickPosition;
    View view;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues to the clicked service only for request 1001 and only if the user is now
        // logged in; the result code is not checked.
        if (requestCode == 1001) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                toDetail(view, clickItem, clickPosition);
            }
        }
    }

    @Override
    public boolean reLoad(View view) {
        loadService();
        return true;
    }

    @Override
    public int isShowHomeFloatView() {
        return 2;
    }

    /**
     * Whether the history category was already in the list before refreshUseHistory removed it.
     */
    boolean hasUseList = false;

    /**
     * 重新加载最近使用记录，并恢复列表位置
     */
    public void refreshUseHistory() {
        // After 500 ms, removes the history category from the cached response so that loadSuccess
        // can rebuild it from the stored history, without touching the banner or columns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (response != null && response.category_list != null) {
                    hasUseList = response.category_list.contains(serviceUseCategoryBean);
                    response.category_list.remove(serviceUseCategoryBean);
                }
                loadSuccess(response, false);
                rv_service.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int pos = stl_service_tab.getCurrentPos();
                        // When there was no history tab before, the new one at index 0 shifts
                        // every tab by one, so the index moves up; a user on tab 2 then lands on
                        // tab 3. The grid then returns to the offset saved in toDetail.
                        selectTab(hasUseList ? pos : pos + 1);
                        gridLayoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
                    }
                }, 350);
            }
        }, 500);
    }

    public void toDetail(View view, ServiceBean item, final int position) {
        // Items without a service URL do nothing.
        if (!TextUtils.isEmpty(item.service_url)) {
            View firstChild = null;
            // Saves the grid scroll position before the list is rebuilt, so refreshUseHistory can
            // restore it.
            if (gridLayoutManager != null && (firstChild = gridLayoutManager.getChildAt(0)) != null) {
                lastOffset = firstChild.getTop();
                lastPosition = gridLayoutManager.getPosition(firstChild);
            }
            // Stores the item in history first, so the delayed refreshUseHistory finds it.
            ServicePresenter.putUserHistory(item);

            refreshUseHistory();

            UMengToolsInit.doTask(getContext(), getResources().getInteger(R.integer.service_task_name));
            Bundle bundle = new Bundle();
            bundle.putString("x_serviceID", item.id);
            bundle.putString("x_serviceName", item.name);

            String util = item.service_url;
            // For login-only items, when the session flag is on, the URL goes through
            // MockUtils.handleUrl with true, gets a sessionid query parameter with the current
            // session id, and then goes through handleUrl with false.
            if (item.need_login && getResources().getBoolean(R.bool.service_jump_with_session)) {
                util = MockUtils.handleUrl(Uri.parse(MockUtils.handleUrl(item.service_url, true)).buildUpon().appendQueryParameter("sessionid", XSBCoreApplication.getInstance().getSessionId().id).build().toString(), false);
            }
            JumpUtils.activityJump(getContext(), util, bundle);
            SWUtil.onEvent(SWUtil.newBuilder("service_click").addParam("service_id", item.id).addParam("service_name", item.name));
            Analytics.createBuilder(getContext(), "30001", "服务", false)
                    .setEventName("点击服务")
                    .setObjectId(item.id).setObjectName(item.name)
                    .build().send();

        }
    }

    /**
     * Sets the height to width times the ratio fraction from resources; a width of 1080 with a
     * ratio of 0.5 gives 540. A ratio of 0 or less leaves the height unchanged.
     */
    public void setCardViewHeight(int widthProWindsow) {
        if (cv_banner != null) {
            float heightProWidth = XSBCoreApplication.getInstance().getResources().getFraction(R.fraction.service_banner_pic_ratio, 1, 1);
            if (heightProWidth > 0) {
                ViewGroup.LayoutParams layoutParams = cv_banner.getLayoutParams();
                layoutParams.height = (int) (widthProWindsow * heightProWidth);
                cv_banner.setLayoutParams(layoutParams);
            }

        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initView(View view, ServicePresenter presenter) {
        // The refresh calls loadService; load is empty, so the list has no paging.
        refreshLayout.addHeader(new ServiceRefreshHeader(R.layout.service_default_header, 2), 2);
        refreshLayout.addDataStuffer(new DataStuffer() {
            @Override
            public void refresh() {
                loadService();

            }

            @Override
            public void load() {

            }
        });

        // Parsed before the tabs and grid are built, because both read spanCount. A non-integer
        // string makes parseInt throw.
        spanCount = Integer.parseInt(getResources().getString(R.string.service_item_count));
        switchStyle();
        initTabLayout();
        initServiceList();
        setColumnList();
        loadingView.startLoading();
        loadingView.setListener((LoadingView.ReloadListener) v -> {
            loadService();
            return true;
        });
        // The initial request runs only when isInitLoadData allows it. Until then the loading view
        // stays in its loading state.
        if (isInitLoadData()) {
            refreshLayout.autoRefresh();
        }
        // The initial banner height matches the no-weather layout, with margins on both sides.
        int heightNoMargin = (int) (DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.service_banner_margin_horizontal) * 2);

        setCardViewHeight(heightNoMargin);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Saved for onPause and onResume, which skip the analytics timer while the fragment is
        // hidden.
        this.hidden = hidden;
        if (hidden) {
            isHideView = true;
            onPageEnd();
        } else {
            if (isHideView) {
                isHideView = false;
            }
            onPageStart();
        }
    }

    boolean hidden;

    @Override
    public void onPause() {
        super.onPause();
        // Ends the timer only for a visible, top-level fragment that is not hidden.
        if (!hidden && isVisible() && (getParentFragment() == null)) {
            onPageEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timer only for a top-level fragment that is not hidden.
        if (!hidden && (getParentFragment() == null)) {
            onPageStart();
        }
        if (response != null) {
            Object tag = XSBCoreApplication.getInstance().getTag(R.id.item_data_search_use);
            // The application tag must be Boolean true, and a response must already exist, for
            // history to be rebuilt on return.
            if (tag instanceof Boolean && ((Boolean) tag)) {
                refreshUseHistory();
            }
        }
    }
}
