/*
 * Supplies banner pages from a list of RelationVoListBean. Each page loads the item's image, with
 * a default picture for loading and errors, and shows its title only when the adapter was built
 * with showTitle. When the list has exactly one item the image gets 15dp side margins; otherwise
 * it has none. replaceData swaps the list contents and redraws every page.
 */
package com.pribevan.xsb_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.RelationVoListBean;
import com.pribevan.xsb_mine.binding.BannerItemBinding;
import com.pribevan.xsb_mine.widget.banner.adapter.BannerAdapter;
import com.zjrb.core.common.glide.GlideApp;

import java.util.List;

/**
 * 描述: Banner 适配器
 */
public class MineBannerAdapter extends BannerAdapter<RelationVoListBean, MineBannerAdapter.BannerViewHolder> {
    /**
     * Fixed at construction; it decides title visibility for every page.
     */
    boolean showTitle;

    public MineBannerAdapter(List<RelationVoListBean> datas, boolean showTitle) {
        super(datas);
        this.showTitle = showTitle;
    }

    @Override
    public void onBindView(BannerViewHolder holder, RelationVoListBean data, int position, int size) {
        BannerItemBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        updateItemMargin(binding);
        GlideApp.with(context)
                .load(data.img_url)
                .error(R.mipmap.mine_topic_defalut_pic)
                .placeholder(R.mipmap.mine_topic_defalut_pic)
                .into(binding.bannerImage);
        if (showTitle) {
            binding.bannerTitle.setVisibility(View.VISIBLE);
            binding.bannerTitle.setText(data.title);
        } else {
            binding.bannerTitle.setVisibility(View.GONE);
        }
    }

    /**
     * desc   : dp 转 px
     *
     * @param context 上下文
     * @param dipValue dp 值
     * @return px
     */
    public static int dp2px(Context context , float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 gives
        // 41.25 + 0.5 = 41.75, stored as 41.
        return ( int ) (dipValue  *  scale + 0.5f);
    }

    public void updateItemMargin(BannerItemBinding binding){
        Context context = binding.getRoot().getContext();
        // The cast requires the image's layout params to be ConstraintLayout params; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.bannerImage.getLayoutParams();
        // Margins are reset first because holders are reused, so a view that once had margins
        // would otherwise keep them after the list grows.
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        if(dataList.size()==1){
            layoutParams.leftMargin= dp2px(context,15);
            layoutParams.rightMargin= dp2px(context,15);
        }
        binding.bannerImage.setLayoutParams(layoutParams);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_banner_item, parent, false));
    }

    public void replaceData(List<RelationVoListBean> data) {
        dataList.clear();
        dataList.addAll(data);
        // The full notify makes every page rebind, which also reapplies updateItemMargin for the
        // new item count.
        notifyDataSetChanged();
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        BannerItemBinding binding;

        public BannerViewHolder(@NonNull View v) {
            super(v);
            binding = BannerItemBinding.bind(v);
        }
    }

}
