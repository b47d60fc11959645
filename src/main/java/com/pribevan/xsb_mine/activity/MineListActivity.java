/*
 * Chooses one of two list fragments by the opening route and puts it in mine_list_container. No
 * intent data, or any path other than mine_comment_path, gives the activities list and its title.
 */
package com.pribevan.xsb_mine.activity;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.fragment.MineActivityFragment;
import com.pribevan.xsb_mine.fragment.MineNewsCommentFragment;

/**
 * Hosts a list of the user's, by the route that opened it: 我的评论 (mine_comment_path) or 我的活动
 * (mine_activity_path).
 */
public class MineListActivity extends BaseActivity<IBasePresenter> {

    @Override
    public void initView(IBasePresenter presenter) {
        Uri data = getIntent().getData();
        boolean comments = data != null && getString(R.string.mine_comment_path).equals(data.getPath());
        if (titleView != null) titleView.setTitle(getString(comments ? R.string.mine_my_comments : R.string.mine_my_activities));
        // The fragment is added only when the container is empty, so after a recreation the
        // restored fragment is kept and no second one is stacked on it. commitNow makes it present
        // before initView returns.
        if (getSupportFragmentManager().findFragmentById(R.id.mine_list_container) == null) {
            Fragment fragment = comments ? new MineNewsCommentFragment() : new MineActivityFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.mine_list_container, fragment).commitNow();
        }
    }
}
