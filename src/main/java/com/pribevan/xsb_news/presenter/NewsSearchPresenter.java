/*
 * Sends the search page's requests through getHttpData, each under its own code so the view can
 * tell the answers apart.
 */
package com.pribevan.xsb_news.presenter;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;

/**
 * 搜索: hot words (the view's request code 1), suggestions for what is typed (code 2) and the
 * results (code 3, with the LoadType): posts for search type 0, news otherwise.
 */
public class NewsSearchPresenter extends IBasePresenter<IBaseView> {

    public void getHotSearch() {
        getHttpData(NewsApplication.getApi().fetchHotWordList(), 1);
    }

    public void getKeyWordSearch(String keyword) {
        // Only keyword is set, so the suggestion request keeps the defaults current 1 and
        // order_type 1.
        NewsKeyWordSearchRequest request = new NewsKeyWordSearchRequest();
        request.keyword = keyword;
        getHttpData(NewsApplication.getApi().fetchSearchSuggestion(request), 2);
    }

    public void search(NewsKeyWordSearchRequest request, LoadType loadType, int searchType) {
        // Any searchType but 0 searches news; the caller's request is sent as is, page and
        // conditions included.
        getHttpData(searchType == 0 ? NewsApplication.getApi().fetchPostList(request)
                : NewsApplication.getApi().searchNews(request), loadType, 3);
    }
}
