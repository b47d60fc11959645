/*
 * Pages classes of local accounts: setData stores the list and notifies the pager, and getCount,
 * getPageTitle and getItem read that list by position. Each page is a ClassFragment that carries
 * its whole NewsMoreLocalNumberBean as a Parcelable argument. ClassFragment builds a plain list of
 * the class's place_numbers, showing name, description and a circular logo. Tapping a row opens
 * the local number detail through JumpUtils, passing the account as a Parcelable.
 */
package com.pribevan.xsb_news.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地方号列表: one page per class of local numbers (tab title = class name), each listing the class's
 * accounts; a tap opens the account's detail screen.
 */
public class NewsLocalNumberListPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Whether the tab bar has a background picture (some class has background_url).
     */
    public boolean hasTitleImg;
    /**
     * Null until setData is called; getCount reports zero pages for null, so the pager asks for no
     * titles or items before data arrives.
     */
    List<NewsMoreLocalNumberBean> data;

    public NewsLocalNumberListPagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the other pages are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<NewsMoreLocalNumberBean> data) {
        this.data = data;
        // getItemPosition is not overridden, so pages that already exist keep their fragments;
        // getItem runs only for positions that have no fragment yet.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // data is non-null here because getCount reports positions only once it is set.
        return data.get(position).name;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ClassFragment fragment = new ClassFragment();
        Bundle args = new Bundle();
        // The whole class bean, account list included, travels in the arguments and so in the
        // fragment's saved state.
        args.putParcelable(NewsListTypeConstant.LOCAL_NUMBER_CHANNEL_POSITION_KEY, data.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The accounts of one class.
     */
    public static class ClassFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            // requireArguments throws if no arguments were set; getItem always sets them.
            NewsMoreLocalNumberBean bean = requireArguments().getParcelable(NewsListTypeConstant.LOCAL_NUMBER_CHANNEL_POSITION_KEY);
            BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder> adapter = new BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder>(R.layout.news_item_local_number_class_item) {
                @Override
                protected void setViewData(BaseRecycleViewHolder holder, NewsLocalNumberBean item, int position) {
                    holder.setText(R.id.rtv_localNumberName, item.name);
                    holder.setText(R.id.rtv_localNumberDescription, item.description);
                    GlideAppUtils.disCirclePlay(item.logo, (ImageView) holder.getView(R.id.civ_localNumber));
                }
            };
            adapter.setOnItemClickListener((view, item, position) -> {
                Bundle bundle = new Bundle();
                // The clicked item is cast back to NewsLocalNumberBean, the only type this adapter
                // holds.
                bundle.putParcelable(NewsListTypeConstant.LOCAL_NUMBER_DETAIL_KEY, (NewsLocalNumberBean) item);
                // The target screen is named by a string resource route.
                JumpUtils.activityJump(view.getContext(), R.string.news_NewsLocalNumberDetailActivity, bundle);
            });
            // A null account list becomes an empty list, so the page shows no rows.
            adapter.setData(bean.place_numbers == null ? new ArrayList<>() : bean.place_numbers);
            list.setAdapter(adapter);
            return list;
        }
    }
}
