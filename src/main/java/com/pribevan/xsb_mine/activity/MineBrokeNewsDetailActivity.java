/*
 * Shows one news tip passed in as JSON by MineBrokeNewsActivity, with no network call. The text
 * fields go into a header above a three-column grid of the tip's attached files.
 */
package com.pribevan.xsb_mine.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineBrokeAppendixAdapter;
import com.pribevan.xsb_mine.binding.MineBrokeNewsDetailBinding;
import com.pribevan.xsb_mine.binding.MineBrokeNewsDetailHeaderBinding;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * One news tip (extra BROKE_NEWS_KEY): its text, state, time, contact, phone and place, then its
 * pictures and videos in a grid.
 */
public class MineBrokeNewsDetailActivity extends BaseVBActivity<MineBrokeNewsDetailBinding> {

    @Override
    public void initView(MineBrokeNewsDetailBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_broke_news_detail));
        MineBrokeNewsListResponse.BrokeNews news = JSON.parseObject(JumpUtils.getString(MineBrokeNewsActivity.BROKE_NEWS_KEY, getIntent()),
                MineBrokeNewsListResponse.BrokeNews.class);
        // When parsing gives null, only the title is on screen and nothing else is set up.
        if (news == null) return;
        binding.xrvImgAndVideo.setLayoutManager(new GridLayoutManager(this, 3));
        MineBrokeNewsDetailHeaderBinding header = MineBrokeNewsDetailHeaderBinding.inflate(LayoutInflater.from(this), binding.xrvImgAndVideo, false);
        header.contentView.setText(news.content);
        header.typeView.setText(news.status_name);
        // created_at is turned into display text by NewsCommonUtils.displayTimeByMS.
        header.timeView.setText(NewsCommonUtils.displayTimeByMS(news.created_at));
        header.nameView.setText(news.contact);
        header.phoneView.setText(news.phone);
        header.addressView.setText(news.location);
        binding.xrvImgAndVideo.addHeaderView(header.getRoot());
        // Each cell is a third of the screen width to match the three grid columns, e.g. a screen
        // 1080 px wide gives 360 px cells.
        MineBrokeAppendixAdapter adapter = new MineBrokeAppendixAdapter(getResources().getDisplayMetrics().widthPixels / 3);
        // The data is set before the adapter is attached, so no change notice is needed.
        adapter.setDataWithNoNotify(news.files);
        binding.xrvImgAndVideo.setAdapter(adapter);
        // All files arrive with the tip, so the grid does not page.
        binding.xrvImgAndVideo.setHasMore(false);
    }
}
