/*
 * Hosts the vertical video fragment in fl_content; the fragment reads the video from this screen's
 * intent.
 */
package com.pribevan.xsb_news.activity;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;

/**
 * The screen of the vertical video feed (route news_type_NEWSVideoVertical_Path): holds
 * NewsDetailVerticalVideoViewPagerFragment, which reads the video (news_bean, or id and
 * from_channel) from this screen's intent.
 */
public class NewsDetailVerticalVideoActivity extends BaseActivity<IBasePresenter> {

    @Override
    public void initView(IBasePresenter presenter) {
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty. commitNow makes it present before initView
        // returns.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new NewsDetailVerticalVideoViewPagerFragment()).commitNow();
    }
}
