/*
 * Adds nothing to NewsSinglePicViewHolder; all of its binding is inherited.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * One picture across the whole card under the title (list_type 4).
 */
public class NewsSingleBigPicViewHolder extends NewsSinglePicViewHolder {

    NewsSingleBigPicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
