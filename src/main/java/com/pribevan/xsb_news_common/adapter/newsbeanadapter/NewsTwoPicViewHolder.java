/*
 * Reuses the three-picture card unchanged for the two-picture layout; every view lookup and all
 * binding are inherited.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * Two pictures side by side under the title.
 */
public class NewsTwoPicViewHolder extends NewsThreePicViewHolder {

    NewsTwoPicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
