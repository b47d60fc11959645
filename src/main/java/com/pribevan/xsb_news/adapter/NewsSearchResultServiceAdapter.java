/*
 * Shows the services or topics a search matched, as a short list above the results. The
 * constructor installs one click listener for all rows, and getItemViewType gives row 0 the title
 * layout and every other row the item layout. setViewData fills each row from its bean, so the
 * title row is bound from a bean like any other item.
 */
package com.pribevan.xsb_news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * Services or topics a search hit, above the results: the first item is the section title
 * ("服务" / "话题"), the others open their service_url.
 */
public class NewsSearchResultServiceAdapter extends BaseRecyclerAdapter<NewsSearchServiceItemBean, BaseRecycleViewHolder> {
    /**
     * The two view types are the layout resource ids themselves, so each one is a distinct value.
     */
    static final int TYPE_TITLE = R.layout.news_item_search_service_title;
    static final int TYPE_ITEM = R.layout.news_item_search_service;

    public NewsSearchResultServiceAdapter() {
        super(0);
        setOnItemClickListener((view, item, position) -> {
            NewsSearchServiceItemBean bean = (NewsSearchServiceItemBean) item;
            // Row 0 is the section title and never navigates; an item with an empty or null
            // service_url does nothing when tapped.
            if (position > 0 && !TextUtils.isEmpty(bean.service_url)) JumpUtils.activityJump(view.getContext(), bean.service_url);
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsSearchServiceItemBean data, int position) {
        // The title row shows its name through the same rtv_name view, which is how the first
        // bean's name becomes the section heading.
        holder.setText(R.id.rtv_name, data.name);
        View pic = holder.getView(R.id.img_pic);
        // Only a row whose view has an img_pic loads a picture; a row without one shows just its
        // name.
        if (pic != null) GlideAppUtils.disPlay(pic.getContext(), data.pic_url, (ImageView) pic);
    }
}
