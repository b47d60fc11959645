/*
 * Shows one local number from the item's place_number as a card with logo, name and description. A
 * tap on the whole card goes to the listener set through the setter, with the NewsBean and the
 * bind position. Without a listener, taps do nothing.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * A local number as a list card (list_type 5 with place_number): logo, name and introduction; a
 * tap goes to the list's listener with the item.
 */
public class NewsRecommendLocalNumberItemViewHolder extends NewsBeanViewHolder {
    final ImageView logoView;
    final TextView nameView, descriptionView;
    OnItemClickListener itemClickListener;

    NewsRecommendLocalNumberItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        logoView = itemView.findViewById(R.id.civ_localNumber);
        nameView = itemView.findViewById(R.id.rtv_localNumberName);
        descriptionView = itemView.findViewById(R.id.rtv_localNumberDescription);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        // place_number is read without a check, so this holder must only be bound to items that
        // carry one.
        GlideAppUtils.disCirclePlay(newsBean.place_number.logo, logoView);
        nameView.setText(newsBean.place_number.name);
        descriptionView.setText(newsBean.place_number.description);
        // The listener is read at tap time, while the position is the one given at bind time.
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, newsBean, position);
        });
    }

    public NewsRecommendLocalNumberItemViewHolder setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
