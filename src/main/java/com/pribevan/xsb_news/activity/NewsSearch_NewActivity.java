/*
 * Extends the base news search screen with a scrolling hot-article ticker, "service" and "topic"
 * lists above the results, a post/news tab bar shown only when the forum flag is on, and sort
 * buttons for news results. Network replies arrive in methods tagged with request codes 1 to 5;
 * each one adjusts this screen's views and then passes the reply to the superclass. The shared
 * field currentSearchType is set in initView and on each tab change, and it decides whether the
 * sort bar shows. order_type mirrors the chosen sort and is copied into request.order_type before
 * a fresh search. The two list adapters are created in initView, so the result callbacks depend on
 * it having run first.
 */
package com.pribevan.xsb_news.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.bean.HotWordBean;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsSearchResultServiceAdapter;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;

public class NewsSearch_NewActivity<P> extends NewsSearchActivity<NewsSearchPresenter> {
    @BindView(R2.id.scrollTextSwitcher)
    ScrollTextSwitcher scrollTextSwitcher;

    @BindView(R2.id.rcv_service)
    RecyclerView rcv_service;
    @BindView(R2.id.ll_TopContent)
    View ll_TopContent;
    @BindView(R2.id.rcv_forum_topic)
    RecyclerView rcv_forum_topic;
    @BindView(R2.id.vtl_vTab)
    ViewPagerTabLayout vtl_vTab;
    NewsSearchResultServiceAdapter searchResultServiceAdapter;
    NewsSearchResultServiceAdapter searchResultForumAdapter;

    @BindView(R2.id.rbCondition)
    View rbCondition;
    @BindView(R2.id.rbConditionAll)
    RoundTextView rbConditionAll;
    @BindView(R2.id.rbConditionRead)
    RoundTextView rbConditionRead;
    @BindView(R2.id.rbConditionTime)
    RoundTextView rbConditionTime;
    /**
     * Sort code kept between clicks: All sets 1, Read alternates between 2 and 1, and Time goes to
     * 3 when it was 2 and otherwise to 2; the listener compares it with request.order_type.
     */
    int order_type = 1;
    /**
     * Starts at 1 and is replaced in initView by an Integer tag stored on the application; it
     * seeds currentSearchType and the first selected tab when the forum is open.
     */
    int forum_and_news_tab_type = 1;

    /**
     * 获取搜索热词
     *
     * @param response 热词数据
     */
    @Override
    @MvpNetResult(netRequestCode = 1)
    protected void getHotSearchSuccess(NewsHotSearchResponse response) {
        super.getHotSearchSuccess(response);
        // The ticker shows only when the reply asks for show type 2 and has at least one hot
        // article; in every other case it is hidden.
        if (response.show_type == 2 && !Utils.isCollectionEmpty(response.hot_article_list)) {
            Utils.setVisibilityIfChanged(scrollTextSwitcher, View.VISIBLE);
            // indexOf relies on HotWordBean equality and returns -1 when the extra is missing or
            // not in the list, so Math.max starts the ticker at item 0, e.g. -1 becomes 0.
            HotWordBean referenceInfo = getIntent().getParcelableExtra("NewsTitleSearchViewHotWordBeanKey");
            int newPosition = response.hot_article_list.indexOf(referenceInfo);
            scrollTextSwitcher.setData(response.hot_article_list, Math.max(newPosition, 0));
        } else {
            Utils.setVisibilityIfChanged(scrollTextSwitcher, View.GONE);
        }
    }


    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getHotSearchFail(String message, int errorCode) {
        super.getHotSearchFail(message, errorCode);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    protected void getKeyWordSearchFail(String message, int errorCode) {
        super.getKeyWordSearchFail(message, errorCode);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    protected void getKeyWordSearchResultFail(String message, int errorCode, LoadType loadType) {
        // The ticker is hidden on failure as well as on success, so it never stays over an empty
        // result area.
        Utils.setVisibilityIfChanged(scrollTextSwitcher, View.GONE);
        super.getKeyWordSearchResultFail(message, errorCode, loadType);

    }

    /**
     * 获取搜索热词(关键字搜索)
     *
     * @param response 热词数据
     */
    @Override
    @MvpNetResult(netRequestCode = 2)
    protected void getKeyWordSearchSuccess(NewsHotSearchResponse response) {
        super.getKeyWordSearchSuccess(response);

    }

    /**
     * 获取搜索结果
     *
     * @param response newsListResponse
     */
    @Override
    @MvpNetResult(netRequestCode = 3)
    protected void getKeyWordSearchResultSuccess(NewsListResponse response, LoadType loadType) {
        Utils.setVisibilityIfChanged(scrollTextSwitcher, View.GONE);
        // A title item named "服务" is put at index 0 of the reply's own list, so the adapter and
        // the superclass both receive the list with that header row.
        if (!Utils.isCollectionEmpty(response.web_link_list)) {
            Utils.setVisibilityIfChanged(rcv_service, View.VISIBLE);
            NewsSearchServiceItemBean titleBean = new NewsSearchServiceItemBean();
            titleBean.name = "服务";
            response.web_link_list.add(0, titleBean);
        } else {
            Utils.setVisibilityIfChanged(rcv_service, View.GONE);
        }
        if (!Utils.isCollectionEmpty(response.forum_topic)) {
            Utils.setVisibilityIfChanged(rcv_forum_topic, View.VISIBLE);
            NewsSearchServiceItemBean titleBean = new NewsSearchServiceItemBean();
            titleBean.name = "话题";
            response.forum_topic.add(0, titleBean);
        } else {
            Utils.setVisibilityIfChanged(rcv_forum_topic, View.GONE);
        }
        AppBarLayout.LayoutParams topContentParams = (AppBarLayout.LayoutParams) ll_TopContent.getLayoutParams();
        // This check runs after the headers are inserted, so it only collapses the block when both
        // lists were null or empty from the start; height 0 removes it from the app bar.
        if (Utils.isCollectionEmpty(response.web_link_list) && Utils.isCollectionEmpty(response.forum_topic)) {
            topContentParams.height = 0;
        } else {
            topContentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // SCROLL lets the top block scroll off with the app bar instead of staying pinned.
        topContentParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        ll_TopContent.setLayoutParams(topContentParams);
        searchResultServiceAdapter.setData(response.web_link_list);
        searchResultForumAdapter.setData(response.forum_topic);
        super.getKeyWordSearchResultSuccess(response, loadType);
    }

    @Override
    public void getSearchConditions() {
        // Request 4 fetches the search conditions, and request 5 fetches forum post options only
        // when the forum is open; their replies come back in the methods tagged 4 and 5.
        Utils.setVisibilityIfChanged(ll_searchCondition, View.VISIBLE);
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchSearchParams(), 4);
        if (xsb_is_forum_open) {
            CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchPostOptionList(), 5);
        }
    }

    @Override
    @MvpNetResult(netRequestCode = 4)
    protected void getSearchConditionsSuccess(GetSearchConditionsResponse response) {
        super.getSearchConditionsSuccess(response);
    }

    @Override
    @MvpNetResult(netRequestCode = 5)
    protected void getForumSearchConditionsSuccess(GetSearchConditionsResponse response) {
        super.getForumSearchConditionsSuccess(response);
    }

    @Override
    public void initView(NewsSearchPresenter presenter) {
        super.initView(presenter);
        // Only an Integer tag is used; any other value leaves the default 1.
        if (XSBCoreApplication.getInstance().getTag(R.id.forum_and_news_tab_type, false) instanceof Integer) {
            forum_and_news_tab_type = (Integer) XSBCoreApplication.getInstance().getTag(R.id.forum_and_news_tab_type, false);
        }
        searchResultServiceAdapter = new NewsSearchResultServiceAdapter();
        searchResultForumAdapter = new NewsSearchResultServiceAdapter();
        rcv_service.setAdapter(searchResultServiceAdapter);
        rcv_forum_topic.setAdapter(searchResultForumAdapter);
        Utils.setVisibilityIfChanged(vtl_vTab, xsb_is_forum_open ? View.VISIBLE : View.GONE);
        // Without the forum only news search exists, so the type is forced to 1; with the forum
        // the stored tab type decides.
        if (!xsb_is_forum_open) {
            currentSearchType = 1;
        } else {
            currentSearchType = forum_and_news_tab_type;
        }
        // Passing true also marks All as selected, which matches the initial order_type of 1.
        showRbCondition(true);
        vtl_vTab.setTabAdapter(new ViewPagerTabLayout.TabAdapter() {
            @Override
            public int getCount() {
                return xsb_is_forum_open ? 2 : 1;
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                // With the forum on there are two tabs, posts at position 0 and news at position
                // 1; otherwise there is a single news tab.
                return xsb_is_forum_open ? (position == 0 ? "帖子" : "新闻") : "新闻";
            }
        });
        // On each tab change the search type is taken from the tab layout, the sort bar is
        // refreshed without resetting its selection, and the current keyword is searched again
        // through the editor action path.
        vtl_vTab.setOnTabChangeListener((position, currentSearchType) -> {
            this.currentSearchType = currentSearchType;
            // Type 0 resets the request to page 1 before the new search.
            if (currentSearchType == 0) {
                if (request != null) {
                    request.current = 1;
                }
            }
            showRbCondition(false);
            onEditorAction(rev_search, EditorInfo.IME_ACTION_SEARCH, null);
        });
        rbConditionAll.setOnClickListener(conditionListener);
        rbConditionRead.setOnClickListener(conditionListener);
        Utils.setVisibilityIfChanged(rbConditionRead, View.GONE);//目前隐藏阅读量
        rbConditionTime.setOnClickListener(conditionListener);
        if (xsb_is_forum_open) {
            vtl_vTab.setCurrentTab(forum_and_news_tab_type);
        }
    }

    /**
     * Empty override, so this screen skips the base class's handling of the keyword.
     */
    @Override
    public void showSearchKeyWord(String keyWord) {
    }

    @Override
    protected void searchResult(String keyWordId, LoadType loadType, boolean needIdle, int searchType, int page) {
        // The ticker is hidden as soon as any search starts, before the superclass issues it.
        Utils.setVisibilityIfChanged(scrollTextSwitcher, View.GONE);
        super.searchResult(keyWordId, loadType, needIdle, searchType, page);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 搜索到结果
     */
    @Override
    public void resultShow() {
        // Only moves the tab indicator into place and does not call the base method.
        vtl_vTab.updateIndicatorPosition();
    }


    /**
     * Each button sets the selected state and arrow icons and updates order_type. For example,
     * with order_type at 1, Read gives 2 and an up arrow; a second Read gives 1 and a down arrow;
     * Time then gives 2, and another Time gives 3.
     */
    public View.OnClickListener conditionListener = v -> {
        int id = v.getId();
        if (id == R.id.rbConditionAll) {
            setRbConditionSelected(0);
            order_type = 1;
            rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(0), null);
            rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(0), null);
        } else if (id == R.id.rbConditionRead) {
            setRbConditionSelected(1);
            rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(0), null);
            if (order_type == 1) {
                order_type = 2;
                rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(2), null);
            } else {
                rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(1), null);
                order_type = 1;
            }
        } else if (id == R.id.rbConditionTime) {
            setRbConditionSelected(2);
            rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(0), null);
            if (order_type == 2) {
                order_type = 3;
                rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(2), null);
            } else {
                rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(1), null);
                order_type = 2;
            }
        }
        // A new first-page search runs only when the sort code really changed, so pressing All
        // while already at 1 sends no request.
        if (request.order_type != order_type) {
            request.order_type = order_type;
            searchResult(request.keyword, LoadType.LOAD, false, currentSearchType, 1);
        }
    };

    public void setRbConditionSelected(int index) {
        rbConditionAll.setSelected(index == 0);
        rbConditionRead.setSelected(index == 1);
        rbConditionTime.setSelected(index == 2);
    }

    /**
     * Type 2 gives the up arrow, 1 the down arrow, and any other value the neutral icon. Bounds
     * must be set because setCompoundDrawables uses the drawable's own bounds, and without them
     * the icon would draw at zero size.
     */
    public Drawable getRightDrawable(int type) {
        int drawableId = R.drawable.news_search_condition_sort_normal;
        if (type == 2) {
            drawableId = R.drawable.news_search_condition_sort_up;
        } else if (type == 1) {
            drawableId = R.drawable.news_search_condition_sort_down;
        }
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;

    }

    /**
     * 显示综合、阅读量、发布时间
     *
     * @param isAll boolean
     */
    public void showRbCondition(boolean isAll) {
        // The sort bar belongs to search type 1 only; other types hide it.
        Utils.setVisibilityIfChanged(rbCondition, currentSearchType == 1 ? View.VISIBLE : View.GONE);
        if (isAll) {
            rbConditionAll.setSelected(true);
        }
    }

    /**
     * 显示综合、阅读量、发布时间
     *
     * @param visibility 可见性
     */
    @Override
    public void showRbConditionResult(int visibility) {
        // A visibility request from the base class is honoured only for search type 1; for any
        // other type the bar stays hidden.
        if (currentSearchType == 1) {
            Utils.setVisibilityIfChanged(rbCondition, visibility);
        } else {
            Utils.setVisibilityIfChanged(rbCondition, View.GONE);
        }
    }

}
