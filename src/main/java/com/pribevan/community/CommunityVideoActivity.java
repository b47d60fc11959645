/*
 * Hosts the video pager fragment as the whole screen. When a result with code 10090 comes back OK,
 * it tells the fragment's adapter to redo the like.
 */
package com.pribevan.community;

import android.content.Intent;

import com.pribevan.community.fragment.CommunityVideoViewPagerFragment;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_news.R;

/**
 * 社区短视频页（route news_CommunityVideoActivity）：整页是 CommunityVideoViewPagerFragment；
 * 点赞时先去登录的，登录回来后补上这次赞。
 */
public class CommunityVideoActivity extends BaseActivity<IBasePresenter> {
    private CommunityVideoViewPagerFragment fragment;

    @Override
    public void initView(IBasePresenter presenter) {
        fragment = new CommunityVideoViewPagerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_community_video, fragment).commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so that results meant for fragments still reach them.
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a canceled result, is ignored.
        if (requestCode == 10090 && resultCode == RESULT_OK) fragment.adapter.doZan();
    }
}
