/*
 * Shows one live event identified by the intent's id. load fetches its home data; onHome fills the
 * header, starts the stream and only then asks for the information list; onInformationList builds
 * one tab page per home tab, so that step relies on home already being stored. The like and remind
 * buttons send their own requests, and each reply goes to the method whose MvpNetResult carries
 * the same request code. Either load failure shows the loading view's error page, and its retry
 * calls load again.
 */
package com.pribevan.xsb_news.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.databinding.NewsActivityNewsDetailLiveBinding;
import com.pribevan.xsb_news.fragment.NewsDetailLiveSingleListFragment;
import com.pribevan.xsb_news.fragment.NewsDetailLiveWebFragment;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The older ("original") live detail (extra id): title, state and counts, the stream while live,
 * a like button and a start reminder, and the live's tabs: its information list
 * (NewsDetailLiveSingleListFragment) and web pages (NewsDetailLiveWebFragment).
 */
public class NewsDetailLiveActivity extends BaseVBActivity<NewsActivityNewsDetailLiveBinding> {
    /**
     * Each code belongs to one kind of request, so a reply reaches only the handlers that name
     * that code.
     */
    private static final int CODE_HOME = 1, CODE_LIST = 2, CODE_LIKE = 3, CODE_REMIND = 4;
    private String id;
    /**
     * The home reply is kept for the tab list and for the counts that onLike raises.
     */
    private NewsDetailLiveResponse home;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public void initView(NewsActivityNewsDetailLiveBinding vb) {
        id = JumpUtils.getString("id", getIntent());
        vb.civBack.setOnClickListener(v -> finish());
        vb.zanView.setOnClickListener(v -> CreateTaskFactory.createTask(this, NewsApplication.getApi().likeLive(new NewsDetailLiveRequest(id)), CODE_LIKE));
        vb.civOpenLive.setOnClickListener(v -> CreateTaskFactory.createTask(this, NewsApplication.getApi().remindLiveNotice(new NewsDetailLiveRequest(id)), CODE_REMIND));
        // A retry from the error page starts over from the home request.
        vb.loadingView.setListener(v -> {
            load();
            return false;
        });
        load();
    }

    private void load() {
        mViewBinding.loadingView.startLoading();
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchLiveHome(new NewsDetailLiveRequest(id)), CODE_HOME);
    }

    @MvpNetResult(netRequestCode = CODE_HOME)
    public void onHome(NewsDetailLiveResponse response) {
        home = response;
        mViewBinding.rtvCurrentTittle.setText(response.title);
        mViewBinding.rtvCountTimeText.setText(response.start_time);
        showCount();
        // The remind button is shown only while status is 0. Status 1 with a non-empty stream_url
        // starts the player in live mode; any other case plays nothing.
        mViewBinding.civOpenLive.setVisibility(response.status == 0 ? View.VISIBLE : View.GONE);
        if (response.status == 1 && !TextUtils.isEmpty(response.stream_url)) {
            mViewBinding.vplLive.setIsLive(true);
            mViewBinding.vplLive.play(response.stream_url);
        }
        // The list is requested here rather than in load, so it is asked for only after home is
        // set.
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchLiveInformationList(new NewsDetailLiveInformationRequest(id)), CODE_LIST);
    }

    @MvpNetResult(netRequestCode = CODE_LIST)
    public void onInformationList(NewsDetailLiveInformationResponse response) {
        mViewBinding.loadingView.stopLoading();
        // Loading stops before this check, so a live with no tabs ends with no pages instead of a
        // spinner.
        if (home.tabs == null) return;
        // A web tab gets its own url; every other type gets the same information list from this
        // reply. For example, tabs [A web, B other] give pages [web page for A's url, list page
        // with response.list] and titles [A, B].
        for (NewsDetailLiveResponse.Tab tab : home.tabs) {
            if (tab.type == NewsDetailLiveResponse.Tab.TYPE_WEB) {
                NewsDetailLiveWebFragment<?> web = new NewsDetailLiveWebFragment<>();
                web.setQ(tab.name, tab.url);
                pages.add(web);
            } else {
                NewsDetailLiveSingleListFragment<?> list = new NewsDetailLiveSingleListFragment<>();
                list.setQ(tab.name, response.list);
                pages.add(list);
            }
            titles.add(tab.name);
        }
        // pages and titles are filled in step, so getItem and getPageTitle read the same index.
        // Only the current page is resumed.
        mViewBinding.mvpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mViewBinding.vtbTabLayout.setupWithViewPager(mViewBinding.mvpContent);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = CODE_HOME)
    public void onHomeFail(String msg, int code) {
        mViewBinding.loadingView.stopLoadingError(R.mipmap.defaultpage_404, msg, true);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = CODE_LIST)
    public void onInformationListFail(String msg, int code) {
        // A failed list shows the same error page as a failed home load, so its retry also starts
        // again from the home request.
        onHomeFail(msg, code);
    }

    @MvpNetResult(netRequestCode = CODE_LIKE)
    public void onLike(BaseResponse response) {
        // A like reply that comes before home is stored changes nothing. Otherwise the shown count
        // rises by one locally, with no new fetch of home.
        if (home == null) return;
        home.like_count++;
        showCount();
    }

    @MvpNetResult(netRequestCode = CODE_REMIND)
    public void onRemind(NewsDetailLiveNoticeResponse response) {
        // The toast follows the server's remind flag, so it reports whatever state the server
        // returns.
        ToastUtils.show(this, getString(response.remind ? R.string.news_live_remind_on : R.string.news_live_remind_off));
    }

    private void showCount() {
        mViewBinding.rtvCountText.setText(getString(R.string.news_live_count, home.read_count, home.like_count));
    }

    @Override
    protected void onDestroy() {
        mViewBinding.vplLive.release();
        super.onDestroy();
    }
}
