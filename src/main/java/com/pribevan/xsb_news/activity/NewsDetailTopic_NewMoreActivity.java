/*
 * Shows a topic from the intent's id. initView wires back, share and collect, and requests the
 * detail under code 1. getTopicSuccess fills the header and builds one tab page per subject group,
 * and the code-2 reply flips the collected state. topic is null until the detail arrives, so share
 * and collect do nothing before then; a failed load only shows a toast.
 */
package com.pribevan.xsb_news.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.databinding.NewsActivityNewsDetailTopicNewMoreBinding;
import com.pribevan.xsb_news.fragment.NewsTopicTabFragment;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.zjrb.core.common.glide.GlideApp;

/**
 * A topic in the newer style (route news_type_SUBJECT_Path_new, extra id): a collapsing header
 * with picture, title and summary, collect and share, and one page (NewsTopicTabFragment) a
 * group under tabs.
 */
public class NewsDetailTopic_NewMoreActivity extends BaseVBActivity<NewsActivityNewsDetailTopicNewMoreBinding> {
    String id;
    NewsDetailBean topic;

    @Override
    public void initView(NewsActivityNewsDetailTopicNewMoreBinding binding) {
        id = JumpUtils.getString("id", getIntent());
        binding.civBack.setOnClickListener(v -> finish());
        binding.imgShare.setOnClickListener(v -> {
            // Sharing uses the topic's title, share url, picture and summary.
            if (topic != null) ShareUtils.showShareDialog(this, new UMengToolsInit.ShareBean(topic.doc_title,
                    topic.share_url, topic.subject_pic, topic.summary), topic);
        });
        binding.imgCollection.setOnClickListener(v -> {
            // Needs a loaded topic and a logged-in user; the current followed flag is passed with
            // the request.
            if (topic != null && Utils.ensureLoggedIn(this, NewsDetailActivity.TO_LOGIN_collection_REQUEST))
                NewsDetailPresenter.newsCollection(this, id, topic.followed);
        });
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchNewsDetail(new GetNewsDetailRequest(id)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void getTopicSuccess(NewsDetailResponse response) {
        // topic is assigned before the null check, so a reply without an article leaves it null
        // and the buttons stay inert.
        topic = response.article;
        if (topic == null) return;
        mViewBinding.rtvTopicTitle.setText(topic.doc_title);
        mViewBinding.rtvTopicSummary.setText(topic.summary);
        mViewBinding.imgCollection.setSelected(topic.followed);
        GlideApp.with(this).load(topic.subject_pic).placeholder(R.color.color_img_bg_line).into(mViewBinding.civFigureImg);
        mViewBinding.mvpNews.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // A state pager adapter may drop pages and create them again, so each page takes
                // its group and index from arguments rather than fields. For example, position 2
                // gets subject_groups[2] under "group" and positionKey 2.
                Bundle args = new Bundle();
                args.putParcelable("group", topic.subject_groups.get(position));
                args.putInt("positionKey", position);
                NewsTopicTabFragment fragment = new NewsTopicTabFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // getItem and getPageTitle index the same list this count comes from.
                return Utils.sizeOf(topic.subject_groups);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return topic.subject_groups.get(position).group_name;
            }
        });
        mViewBinding.vtlVTab.setupWithViewPager(mViewBinding.mvpNews);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getTopicFail(String msg, int code) {
        ToastUtils.showMessage(this, msg);
    }

    @MvpNetResult(netRequestCode = 2)
    public void collectSuccess(BaseResponse response) {
        // The flag is flipped locally on success. The toast reports collected or removed to match
        // the new value.
        topic.followed = !topic.followed;
        mViewBinding.imgCollection.setSelected(topic.followed);
        ToastUtils.show(this, topic.followed ? "收藏成功" : "取消收藏成功");
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void collectFail(String msg, int code) {
        ToastUtils.showMessage(this, msg);
    }
}
