/*
 * Shows a topic on the base detail screen. For a loaded article, getNewsDetailSuccess replaces the
 * base handling and has the presenter build the header with group chips and tabs. A chip tap
 * selects the tab at the same index. A tab change builds a request for that group's id and hands
 * it to the presenter; the code-3 reply fills the list or stops its loading with the error text.
 */
package com.pribevan.xsb_news.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NewsTopicGroup;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsListResponse;

/**
 * A topic (专题, route news_type_SUBJECT_Path): its title and summary with the groups as chips in
 * the list header (NewsDetailPresenter.initNewsTopicHeader) and as tabs above the list; a chip
 * or tab shows that group's articles (article/subject_group_list).
 */
public class NewsDetailTopicActivity extends NewsDetailActivity<NewsDetailPresenter> {
    @BindView(R2.id.vtl_vTab)
    ViewPagerTabLayout vtl_VTab;
    /**
     * The request for the group shown last; it is replaced on every tab change.
     */
    NewsDetailTopicListRequest groupRequest;

    @Override
    protected boolean useNewStyle() {
        return false;
    }

    @MvpNetResult(netRequestCode = 1)
    @Override
    public void getNewsDetailSuccess(NewsDetailResponse response) {
        // A missing response or article is left to the base handler. Otherwise super is not
        // called, and this method sets article, the title and the bottom bar itself.
        if (response == null || response.article == null) {
            super.getNewsDetailSuccess(response);
            return;
        }
        article = response.article;
        if (lv_loading != null) lv_loading.stopLoading();
        if (titleView != null) titleView.setTitle(article.doc_title);
        initBottomLayout();
        presenter.initNewsTopicHeader(response, xrv_newsDetail, vtl_VTab);
    }

    /**
     * The groups as chips; a tap selects that group's tab.
     */
    public RecyclerView.Adapter getGroupAdapter(NewsDetailResponse response) {
        return new com.pribevan.adapter.BaseRecyclerAdapter<NewsTopicGroup, BaseRecycleViewHolder>(response.article.subject_groups, R.layout.news_news_topic_group_layout) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsTopicGroup group, int position) {
                ((TextView) holder.itemView).setText(group.group_name);
                // Chips and tabs share the indexes of subject_groups, so chip i selects tab i.
                holder.itemView.setOnClickListener(v -> vtl_VTab.setCurrentTab(position));
            }
        };
    }

    /**
     * A new tab loads its group's articles into the list.
     */
    public ViewPagerTabLayout.OnTabChangeListener getTabChangeListener(NewsDetailResponse response) {
        return (lastPosition, position) -> {
            // position indexes the same subject_groups list the chips are built from, so tab i
            // loads group i's articles.
            groupRequest = new NewsDetailTopicListRequest(response.article.subject_groups.get(position).group_id);
            presenter.getNewsTopicListGroup(groupRequest);
        };
    }

    @MvpNetResult(netRequestCode = 3)
    public void getTopicGroupListSuccess(NewsListResponse response) {
        // The group's article_list is handed to the list as a LOAD result.
        xrv_newsDetail.notifyComplete(LoadType.LOAD, response.article_list, false);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    public void getTopicGroupListFail(String msg, int code) {
        // On failure the list's loading stops and it is given the error message.
        xrv_newsDetail.stopFlashOrLoad(LoadType.LOAD, msg);
    }
}
