/*
 * Shows one channel's list: the channel comes from the arguments, and loadData asks the presenter
 * for a page of news and, on first loads, for the channel's banner. The two results arrive
 * separately through getNewsListSuccess and getBannerSuccess, and whichever comes second puts the
 * banner at the head of the list. The XRecyclerView listener turns a pull into a FLASH load and
 * the end of the list into a MORE load. Inside the news home the list also drives the -1 floor
 * pull.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsHorizontalListResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One channel's news list (its NewsTab in the arguments under "NewsTab"): pull to refresh, load
 * more by the last item's sort_number, the channel's banner card on top, a tap opens the item.
 * Subclasses start the first load (loadData(LoadType.LOAD)).
 */
public class NewsTabFragment extends BaseTitleFragment<NewsFragmentPresenter> implements OnItemClickListener<Object> {
    public static final String NEWS_TAB_KEY = "NewsTab";
    static final int PAGE_SIZE = 20;
    static final int LIST_TYPE_ADS_BANNER = 96279528, LIST_TYPE_ADS_ARTICLE = 95279529, LIST_TYPE_BANNER = 113;
    public XRecyclerView xrv_newsList;
    public LoadingView lv_loading;
    public NewsBeanListAdapter adapter;
    /**
     * One request object is reused and refilled on every load.
     */
    final NewsListRequest request = new NewsListRequest();
    /**
     * The last banner received, kept so that a later list result can put it back at the top.
     */
    NewsBean banner;
    /**
     * When false, destroying the view leaves the shared video player alone.
     */
    boolean isDestroyVideoWhenDestroy = true;

    public static NewsTabFragment getInstance(NewsTab tab) {
        // Returns a HomeNewsTabFragment, not an instance of this class itself.
        return putTab(new HomeNewsTabFragment<>(), tab);
    }

    static <T extends NewsTabFragment> T putTab(T fragment, NewsTab tab) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(NEWS_TAB_KEY, tab);
        // Replaces any existing arguments, so callers add extra keys only afterwards.
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewsTab getTab() {
        Bundle bundle = getArguments();
        return bundle == null ? null : bundle.getParcelable(NEWS_TAB_KEY);
    }

    /**
     * Whether ad items of the list are shown (false drops them).
     */
    protected boolean hasAds() {
        return true;
    }

    @Override
    public void initView(View root, NewsFragmentPresenter presenter) {
        xrv_newsList = root.findViewById(R.id.xrv_newsList);
        lv_loading = root.findViewById(R.id.lv_loading);
        adapter = new NewsBeanListAdapter(getContext());
        adapter.setItemMarginEnabled(getResources().getBoolean(R.bool.news_list_marginLeftRight));
        adapter.setOnItemClickListener(this);
        adapter.setItemClickListener2(this);
        xrv_newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        xrv_newsList.setAdapter(adapter);
        xrv_newsList.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(LoadType.FLASH);
            }

            @Override
            public void loadMore() {
                loadData(LoadType.MORE);
            }
        });
        // Scroll events go to the adapter first, then to the overridable hooks.
        xrv_newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                adapter.handleScrollState(recyclerView, newState);
                onRecyclerViewScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                adapter.handleScrollPosition(recyclerView, dx, dy);
                onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        });
        lv_loading.setListener(view -> {
            loadData(LoadType.LOAD);
            return true;
        });
        // Only a page inside NewsFragment joins the -1 floor pull.
        if (getParentFragment() instanceof NewsFragment)
            ((NewsFragment<?>) getParentFragment()).attachUnderFloorPull(xrv_newsList);
    }

    /**
     * LOAD and FLASH ask for the first page (and the banner), MORE for the page after the last item.
     */
    public void loadData(LoadType loadType) {
        NewsTab tab = getTab();
        // Nothing is requested before a tab is set or while the presenter is missing.
        if (tab == null || presenter == null) return;
        if (loadType == LoadType.LOAD) lv_loading.startLoading(getString(R.string.news_loading));
        List<NewsBean> data = adapter.getData();
        // MORE on an empty list is handled as a first-page load, banner included.
        boolean more = loadType == LoadType.MORE && !Utils.isCollectionEmpty(data);
        // With 20 items whose last sort_number is S, MORE sends start S, size 20 and list_count
        // 20; LOAD and FLASH send start null and list_count 0.
        request.start = more ? data.get(data.size() - 1).sort_number : null;
        request.size = PAGE_SIZE;
        request.list_count = more ? data.size() : 0;
        presenter.getNewsList(tab, request, loadType);
        // Code tabs look up their banner by code, every other type by nav_parameter.
        if (!more) presenter.getBanner(tab.tab_type == NewsTab.TYPE_CODE ? tab.code : tab.nav_parameter);
    }

    @MvpNetResult(netRequestCode = NewsFragmentPresenter.CODE_NEWS_LIST)
    protected void getNewsListSuccess(NewsListResponse response, LoadType loadType) {
        lv_loading.stopLoading();
        // The list is copied, so ad filtering and the banner insert do not change the response.
        List<NewsBean> list = response.article_list == null ? new ArrayList<>() : new ArrayList<>(response.article_list);
        if (!hasAds()) {
            for (Iterator<NewsBean> it = list.iterator(); it.hasNext(); ) {
                int type = it.next().list_type;
                // Both ad list types are dropped, but only when hasAds() returns false.
                if (type == LIST_TYPE_ADS_BANNER || type == LIST_TYPE_ADS_ARTICLE) it.remove();
            }
        }
        // Only first-page results get the banner, since MORE appends to the list already shown.
        if (loadType != LoadType.MORE && banner != null) list.add(0, banner);
        xrv_newsList.notifyComplete(loadType, list, response.has_more);
    }

    @MvpNetResult(netRequestCode = NewsFragmentPresenter.CODE_NEWS_LIST, isSuccess = false)
    protected void getNewsListFail(String msg, int request, LoadType loadType) {
        lv_loading.stopLoading();
        xrv_newsList.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        // With nothing listed, the full error view appears; with items already listed, only a
        // toast shows, so the list stays.
        if (Utils.isCollectionEmpty(adapter.getData())) {
            Utils.showLoadingError(lv_loading, request);
        } else {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    /**
     * The channel's banner card goes first in the list (now, or with the page still on its way).
     */
    @MvpNetResult(netRequestCode = NewsFragmentPresenter.CODE_BANNER)
    public void getBannerSuccess(NewsHorizontalListResponse response) {
        banner = response.banner;
        List<NewsBean> data = adapter.getData();
        if (banner == null || data == null) return;
        // A list that already starts with a banner-type item has that item replaced, otherwise the
        // banner is inserted, so repeated refreshes do not stack banners. With a null adapter
        // list, the banner is only kept in the field.
        if (!data.isEmpty() && data.get(0).list_type == LIST_TYPE_BANNER) data.set(0, banner);
        else data.add(0, banner);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Taps in quick succession are ignored.
        if (ClickTracker.isDoubleClick()) return;
        if (item instanceof NewsBean) NewsJumpUtils.jumpToNews((NewsBean) item, this, view);
    }

    /**
     * The tab tapped again: back to the top and refresh.
     */
    @Override
    public void notifyFragmentFlash() {
        if (xrv_newsList == null) return;
        xrv_newsList.scrollToPosition(0);
        xrv_newsList.startFlashing(true);
    }

    public void setIsDestroyVideoWhenDestroy(boolean isDestroyVideoWhenDestroy) {
        this.isDestroyVideoWhenDestroy = isDestroyVideoWhenDestroy;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) VideoPlayerViewManager.getInstance().stopPlay(true);
    }

    @Override
    public void onDestroyView() {
        // The shared player is released unless the holder turned this off through
        // setIsDestroyVideoWhenDestroy.
        if (isDestroyVideoWhenDestroy) VideoPlayerViewManager.getInstance().release();
        super.onDestroyView();
    }
}
