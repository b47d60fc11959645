/*
 * Search screen with three pages, only one shown at a time through showPage: hot words with the
 * history, live suggestions, and results. Typing asks the presenter for suggestions. A search
 * action, a history tap or a suggestion tap calls searchResult, which updates the one shared
 * request (keyword, page and the conditions chosen in the popup menus), records the history and
 * asks the presenter to search. Refresh, load-more, retry and condition changes all reuse
 * request.keyword. The history is stored as a JSON list under HISTORY_KEY through SPUtil, newest
 * first and without duplicates.
 */
package com.pribevan.xsb_news.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.bean.HotWordBean;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.hotSearch.NewsHotSearchAdapter;
import com.pribevan.xsb_news.adapter.hotSearch.NewsSearchKeyWordAdapter;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: the hot words and the search history until something is searched, suggestions while
 * typing, then the results (news, or posts for search type 0) with the condition buttons
 * (channel, type, time). Network results by request code: 1 hot words, 2 suggestions, 3 results,
 * 4 news conditions, 5 post conditions. The history (last 10 words) is kept on the device.
 */
public class NewsSearchActivity<P extends NewsSearchPresenter> extends BaseActivity<P> implements TextView.OnEditorActionListener {
    /**
     * SPUtil key whose value is the JSON array of NewsHotSearchBean.
     */
    static final String HISTORY_KEY = "news_search_history";
    /**
     * At most the newest word plus 9 older distinct words are kept.
     */
    static final int HISTORY_SIZE = 10;

    EditText rev_search;
    View ll_result;
    View ll_searchCondition;
    RecyclerView xrv_hotSearch;
    XRecyclerView xrv_keyWordSearch;
    XRecyclerView xrv_result;
    LoadingView lv_loading;
    LoadingView lvConditionLoading;
    TextView trv_empty;
    TextView rtv_allChannel, rtv_allType, rtv_allHistory;

    /**
     * Whether the forum (posts) can be searched too (application tag xsb_is_forum_open).
     */
    protected boolean xsb_is_forum_open;
    /**
     * 0 posts, 1 news.
     */
    protected int currentSearchType = 1;
    /**
     * The last search; null until the first one.
     */
    protected NewsKeyWordSearchRequest request;
    NewsHotSearchAdapter hotSearchAdapter;
    NewsSearchKeyWordAdapter keyWordAdapter;
    NewsBeanListAdapter resultAdapter;
    /**
     * Condition lists per search type, null until their request returns; conditions() picks one by
     * currentSearchType, and the condition buttons do nothing while it is null.
     */
    GetSearchConditionsResponse newsConditions, forumConditions;

    @Override
    public void initView(P presenter) {
        // getTag falls back to false, and Boolean.TRUE.equals also treats any non-Boolean tag as
        // false.
        xsb_is_forum_open = Boolean.TRUE.equals(XSBCoreApplication.getInstance().getTag(R.id.xsb_is_forum_open, false));
        // One listener serves two taps: isAll wipes the stored and the shown history; otherwise
        // the tapped history word fills the box and is searched as a first load.
        hotSearchAdapter = new NewsHotSearchAdapter().setHotSearchList(new ArrayList<>()).setClearHistoryListener((isAll, bean, view, position) -> {
            if (isAll) {
                SPUtil.get().remove(HISTORY_KEY);
                hotSearchAdapter.setHistoryList(null);
                hotSearchAdapter.notifyDataSetChanged();
            } else if (bean != null) {
                rev_search.setText(bean.content);
                searchResult(bean.content, LoadType.LOAD, true, currentSearchType, 1);
            }
        });
        hotSearchAdapter.setHistoryList(getHistory());
        xrv_hotSearch.setLayoutManager(new LinearLayoutManager(this));
        xrv_hotSearch.setAdapter(hotSearchAdapter);

        keyWordAdapter = new NewsSearchKeyWordAdapter(R.layout.news_item_search_keyword);
        keyWordAdapter.setOnItemClickListener((view, item, position) -> {
            rev_search.setText((String) item);
            searchResult((String) item, LoadType.LOAD, true, currentSearchType, 1);
        });
        xrv_keyWordSearch.setLayoutManager(new LinearLayoutManager(this));
        xrv_keyWordSearch.setAdapter(keyWordAdapter);

        resultAdapter = new NewsBeanListAdapter(this, new ArrayList<>());
        resultAdapter.setOnItemClickListener((view, item, position) -> {
            // ClickTracker ignores a quick second tap, and only NewsBean items open an article.
            if (!ClickTracker.isDoubleClick() && item instanceof NewsBean) NewsJumpUtils.jumpToNews((NewsBean) item, this, view);
        });
        xrv_result.setLayoutManager(new LinearLayoutManager(this));
        xrv_result.setAdapter(resultAdapter);
        xrv_result.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                // Refresh repeats the last keyword from page 1 with the current conditions; as a
                // FLASH load it does not touch the history.
                searchResult(request.keyword, LoadType.FLASH, false, currentSearchType, 1);
            }

            @Override
            public void loadMore() {
                // Asks for request.current + 1. With page 2 loaded, that is page 3; if page 3
                // fails, current goes back to 2, so the next load-more asks for 3 again.
                searchResult(request.keyword, LoadType.MORE, false, currentSearchType, request.current + 1);
            }
        });
        lv_loading.setListener(v -> {
            // Retry repeats page 1 as a LOAD, which also moves the keyword back to the top of the
            // history.
            searchResult(request.keyword, LoadType.LOAD, false, currentSearchType, 1);
            return true;
        });

        rev_search.setOnEditorActionListener(this);
        rev_search.addTextChangedListener(new SimpleOnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to the hot list, and showPage also stops the loading
                // view.
                if (s.length() == 0) {
                    showPage(xrv_hotSearch);
                } else if (ll_result.getVisibility() != View.VISIBLE || !TextUtils.equals(s, request.keyword)) {
                    presenter.getKeyWordSearch(s.toString());
                }
            }
        });
        findViewById(R.id.rtv_cancel).setOnClickListener(v -> finish());
        // The condition buttons do nothing until conditions for the current search type have
        // arrived.
        rtv_allChannel.setOnClickListener(v -> chooseCondition(rtv_allChannel, conditions() == null ? null : conditions().channel_list));
        rtv_allType.setOnClickListener(v -> chooseCondition(rtv_allType, conditions() == null ? null : conditions().type_list));
        rtv_allHistory.setOnClickListener(v -> chooseCondition(rtv_allHistory, conditions() == null ? null : conditions().time_list));

        HotWordBean hotWord = getIntent().getParcelableExtra("NewsTitleSearchViewHotWordBeanKey");
        // The hot word passed in by the opener becomes the hint, which onEditorAction searches
        // when the box is empty.
        if (hotWord != null) showSearchKeyWord(hotWord.hot_word);
        showPage(xrv_hotSearch);
        presenter.getHotSearch();
        // Requests only the news conditions (code 4); forumConditions is filled only when a code-5
        // result arrives.
        getSearchConditions();
    }

    /**
     * The word the screen was opened on, as the input's hint (searched when nothing is typed).
     */
    public void showSearchKeyWord(String keyWord) {
        rev_search.setHint(keyWord);
    }

    /**
     * The condition choices of news searches.
     */
    public void getSearchConditions() {
        Utils.setVisibilityIfChanged(ll_searchCondition, View.VISIBLE);
        presenter.getHttpData(NewsApplication.getApi().fetchSearchParams(), 4);
    }

    @MvpNetResult(netRequestCode = 4)
    protected void getSearchConditionsSuccess(GetSearchConditionsResponse response) {
        lvConditionLoading.stopLoading();
        newsConditions = response;
    }

    @MvpNetResult(netRequestCode = 5)
    protected void getForumSearchConditionsSuccess(GetSearchConditionsResponse response) {
        forumConditions = response;
    }

    /**
     * currentSearchType 0 selects the forum conditions; any other value selects the news
     * conditions.
     */
    GetSearchConditionsResponse conditions() {
        return currentSearchType == 0 ? forumConditions : newsConditions;
    }

    /**
     * Offers "全部" and the choices; picking one sets the request's condition, the button's text
     * and searches again.
     */
    void chooseCondition(TextView button, List<GetSearchConditionsResponse.Condition> choices) {
        if (choices == null) return;
        PopupMenu menu = new PopupMenu(this, button);
        menu.getMenu().add(0, 0, 0, R.string.news_search_condition_all);
        // Item ids are index + 1 so that id 0 stays free for "全部". Choices [A, B] get ids 1 and 2,
        // and id 2 maps back to choices.get(1).
        for (int i = 0; i < choices.size(); i++) menu.getMenu().add(0, i + 1, i + 1, choices.get(i).name);
        menu.setOnMenuItemClickListener(item -> {
            GetSearchConditionsResponse.Condition choice = item.getItemId() == 0 ? null : choices.get(item.getItemId() - 1);
            button.setText(choice == null ? getString(R.string.news_search_condition_all) : choice.name);
            // A condition can be picked before any search, so request may be created here; until a
            // keyword exists it only stores the condition.
            if (request == null) request = new NewsKeyWordSearchRequest();
            String id = choice == null ? null : choice.id;
            // The field set depends on which button was tapped; "全部" gives a null id, which clears
            // that condition.
            if (button == rtv_allChannel) request.channel_id = id;
            else if (button == rtv_allType) request.doc_type = id;
            else request.time_type = id;
            // Runs as a LOAD from page 1, so the results page and loading view come back and the
            // keyword moves to the top of the history; the keyboard is left as it is.
            if (!TextUtils.isEmpty(request.keyword)) searchResult(request.keyword, LoadType.LOAD, false, currentSearchType, 1);
            return true;
        });
        menu.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        String keyword = rev_search.getText().toString().trim();
        // An empty box falls back to the hint, the hot word the screen was opened with.
        if (keyword.isEmpty() && rev_search.getHint() != null) keyword = rev_search.getHint().toString();
        // With neither text nor hint nothing is searched.
        if (keyword.isEmpty()) return false;
        searchResult(keyword, LoadType.LOAD, true, currentSearchType, 1);
        return true;
    }

    /**
     * Searches keyword (page page of search type searchType); a first load also goes into the
     * history; needIdle puts the keyboard away.
     */
    protected void searchResult(String keyWordId, LoadType loadType, boolean needIdle, int searchType, int page) {
        // The same request object is reused, so earlier conditions stay in effect when the keyword
        // changes.
        if (request == null) request = new NewsKeyWordSearchRequest();
        request.keyword = keyWordId;
        // current is set before the response arrives; a failed MORE load decrements it again.
        request.current = page;
        if (needIdle) {
            rev_search.clearFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rev_search.getWindowToken(), 0);
        }
        // Only first loads touch the history and the pages; FLASH and MORE rely on the list's own
        // indicators.
        if (loadType == LoadType.LOAD) {
            addHistory(keyWordId);
            showPage(ll_result);
            lv_loading.startLoading();
        }
        presenter.search(request, loadType, searchType);
    }

    @MvpNetResult(netRequestCode = 1)
    protected void getHotSearchSuccess(NewsHotSearchResponse response) {
        List<NewsHotSearchBean> hot = new ArrayList<>();
        if (response.hot_article_list != null) {
            for (HotWordBean word : response.hot_article_list) hot.add(new NewsHotSearchBean(word.hot_word));
        }
        // A null hot_article_list leaves an empty hot list instead of the old one.
        hotSearchAdapter.setHotSearchList(hot).notifyDataSetChanged();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getHotSearchFail(String message, int errorCode) {
    }

    @MvpNetResult(netRequestCode = 2)
    protected void getKeyWordSearchSuccess(NewsHotSearchResponse response) {
        String typed = rev_search.getText().toString();
        // Late suggestions are dropped when the box is empty, or when results for the typed text
        // are already shown. For example, tapping a history word asks for suggestions through
        // setText just before the search runs.
        if (typed.isEmpty() || TextUtils.equals(typed, request == null ? null : request.keyword) && ll_result.getVisibility() == View.VISIBLE) return;
        List<String> words = new ArrayList<>();
        if (response.hot_article_list != null) {
            for (HotWordBean word : response.hot_article_list) words.add(word.hot_word);
        }
        // The typed characters are handed to the adapter to highlight in each suggestion.
        keyWordAdapter.highlightChars = typed.toCharArray();
        // LOAD replaces the earlier suggestions; false means there are no further pages.
        xrv_keyWordSearch.notifyComplete(LoadType.LOAD, words, false);
        showPage(xrv_keyWordSearch);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    protected void getKeyWordSearchFail(String message, int errorCode) {
    }

    @MvpNetResult(netRequestCode = 3)
    protected void getKeyWordSearchResultSuccess(NewsListResponse response, LoadType loadType) {
        lv_loading.stopLoading();
        // notifyComplete runs first so the empty check sees the merged data; a MORE page with no
        // items still counts as non-empty when earlier pages had some.
        xrv_result.notifyComplete(loadType, response.article_list, response.has_more);
        // The results count as empty only when there are no articles, no web links and no forum
        // topics.
        boolean empty = Utils.isCollectionEmpty(resultAdapter.getData()) && Utils.isCollectionEmpty(response.web_link_list)
                && Utils.isCollectionEmpty(response.forum_topic);
        Utils.setVisibilityIfChanged(trv_empty, empty ? View.VISIBLE : View.GONE);
        showRbConditionResult(empty ? View.GONE : View.VISIBLE);
        resultShow();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    protected void getKeyWordSearchResultFail(String message, int errorCode, LoadType loadType) {
        if (loadType == LoadType.MORE) request.current--;
        xrv_result.stopFlashOrLoad(loadType, message);
        // Only a failed first load shows the error on lv_loading, whose retry repeats page 1;
        // refresh and load-more errors stay inside the list.
        if (loadType == LoadType.LOAD) Utils.showLoadingErrorWithText(lv_loading, message, errorCode);
    }

    /**
     * Results are shown (hook for the screens built on this one).
     */
    public void resultShow() {
    }

    /**
     * Visibility of the sort buttons (none on this screen).
     */
    public void showRbConditionResult(int visibility) {
    }

    /**
     * Shows one of the hot list, the suggestions and the results.
     */
    void showPage(View page) {
        Utils.setVisibilityIfChanged(xrv_hotSearch, page == xrv_hotSearch ? View.VISIBLE : View.GONE);
        Utils.setVisibilityIfChanged(xrv_keyWordSearch, page == xrv_keyWordSearch ? View.VISIBLE : View.GONE);
        Utils.setVisibilityIfChanged(ll_result, page == ll_result ? View.VISIBLE : View.GONE);
        // Leaving the results page stops the loading animation so it does not keep running hidden.
        if (page != ll_result) lv_loading.stopLoading();
    }

    List<NewsHotSearchBean> getHistory() {
        String json = SPUtil.get().getString(HISTORY_KEY, null);
        // Returns null when nothing is stored, and the adapter is then given null.
        return json == null ? null : JSON.parseArray(json, NewsHotSearchBean.class);
    }

    void addHistory(String keyword) {
        // Builds the list newest first: the keyword, then up to 9 older entries other than it.
        // History [b, a, c] searched with "a" gives [a, b, c]; with 10 stored and a new word, the
        // oldest one drops off.
        List<NewsHotSearchBean> history = new ArrayList<>();
        history.add(new NewsHotSearchBean(keyword));
        List<NewsHotSearchBean> old = getHistory();
        if (old != null) {
            for (NewsHotSearchBean bean : old) {
                // The loop runs past the cap but adds nothing once the size reaches HISTORY_SIZE.
                if (!TextUtils.equals(bean.content, keyword) && history.size() < HISTORY_SIZE) history.add(bean);
            }
        }
        SPUtil.get().put(HISTORY_KEY, JSON.toJSONString(history));
        hotSearchAdapter.setHistoryList(history);
        hotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back from the suggestions or results clears the box and returns to the hot list; only
        // back from the hot list closes the screen.
        if (xrv_hotSearch.getVisibility() != View.VISIBLE) {
            rev_search.setText(null);
            showPage(xrv_hotSearch);
        } else {
            super.onBackPressed();
        }
    }
}
