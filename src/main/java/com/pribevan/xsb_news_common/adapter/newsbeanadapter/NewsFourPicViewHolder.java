/*
 * Binds exactly as the three-picture holder does; only the view type and itemView passed in
 * differ.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * Four pictures in two rows under the title (list_type 6).
 */
public class NewsFourPicViewHolder extends NewsThreePicViewHolder {

    NewsFourPicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
