/*
 * Binds each illustration or ad picture, loading image_url with a placeholder colour. Each bean is
 * tagged on two views: the item view gets it as its plain tag, and the image gets it under
 * tag_item_position. A tap on an ad goes to AdsClickListener with adsId, and any other tap goes to
 * the hosting context's click handler.
 */
package com.pribevan.xsb_news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean.IllustrationBean;
import com.zjrb.core.common.glide.GlideApp;

/**
 * The pictures and ads shown around an article body (head, bottom, above the title, below the
 * share bar). Each item view carries its bean as tag (the detail screen finds the ads to count
 * impressions by it); a tap on an ad goes to AdsClickListener, on a picture to the screen's
 * click handler (civ_extra, bean under tag_item_position) which opens its relation_data.
 */
public class NewsDetailIllustrationAdapter extends BaseRecyclerAdapter<IllustrationBean, BaseRecycleViewHolder> {
    public interface AdsClickListener {
        void onAdsClick(String adId);
    }

    private final AdsClickListener adsClickListener;

    public NewsDetailIllustrationAdapter(int layout, AdsClickListener adsClickListener) {
        super(layout);
        this.adsClickListener = adsClickListener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, IllustrationBean bean, int position) {
        holder.itemView.setTag(bean);
        ImageView image = holder.getView(R.id.civ_extra);
        // A keyed tag, so it does not share the slot used by the item view's tag; the context's
        // onClick receives this image and reads the bean from the key.
        image.setTag(R.id.tag_item_position, bean);
        GlideApp.with(image).load(bean.image_url).placeholder(R.color.color_img_bg_line).into(image);
        image.setOnClickListener(v -> {
            // Ads never reach the context handler; if adsClickListener is null, tapping an ad does
            // nothing.
            if (bean.type == NewsDetailActivity.ILL_ADS_TYPE) {
                if (adsClickListener != null) adsClickListener.onAdsClick(bean.adsId);
            } else if (v.getContext() instanceof View.OnClickListener) {
                ((View.OnClickListener) v.getContext()).onClick(v);
            }
        });
    }
}
