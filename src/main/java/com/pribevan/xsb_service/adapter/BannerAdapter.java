/*
 * Each page inflates layout, loads its banner picture with Glide and adds itself to the container;
 * the view is its own page key, so destroyItem only removes it. Page positions beyond the list
 * fold back onto it by modulo.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.BannerBean;

import java.util.List;

/**
 * The banners as an endless pager (page p shows banner p % size) when there is more than one; a
 * tap opens the banner's url.
 */
public class BannerAdapter extends PagerAdapter {
    private final List<BannerBean> data;
    private final int layout;

    public BannerAdapter(List<BannerBean> data, int layout) {
        this.data = data;
        this.layout = layout;
    }

    public List<BannerBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // With 3 banners the pager has 30000 pages, long enough to feel endless; one banner or
        // none gives 1 or 0 pages, so nothing loops.
        return data.size() > 1 ? data.size() * 10000 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: page 10001 with 3 banners shows banner 2, since 10001 % 3 is 2.
        BannerBean banner = data.get(position % data.size());
        View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        ImageView image = view.findViewById(R.id.iv_banner);
        Glide.with(image).load(banner.pic_url).placeholder(R.color.color_img_bg_line).into(image);
        // The banner is captured per page, so each page opens its own url.
        view.setOnClickListener(v -> JumpUtils.activityJump(v.getContext(), banner.url));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
