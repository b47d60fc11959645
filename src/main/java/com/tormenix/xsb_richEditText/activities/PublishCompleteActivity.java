/*
 * Confirmation page shown after a post is published. It sets the title text and closes itself when
 * the layout's back button is tapped.
 */
package com.tormenix.xsb_richEditText.activities;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.tormenix.xsb_richEditTex.R;

/**
 * 发布完成（route are_router_forum_publish_complete）：告诉用户帖子已发出，“返回”与标题栏的返回都关闭本页。
 */
public class PublishCompleteActivity extends BaseActivity<IBasePresenter> {
    @Override
    public void initView(IBasePresenter presenter) {
        titleView.setTitle(getString(R.string.forum_publish_complete));
        findViewById(R.id.rtv_back).setOnClickListener(v -> finish());
    }
}
