/*
 * Keeps all of the horizontal list's binding and only pins the item shape: getAspectType ignores
 * the type it is given and always answers TYPE_HORIZONTAL.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * A sideways list of videos (list_type 220): each a 16:9 cover with its title.
 */
public class NewsVideoHorizontalLayoutViewHolder extends NewsHorizontalLayoutViewHolder {

    NewsVideoHorizontalLayoutViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public int getAspectType(int type) {
        return NewsBeanListAdapter.TYPE_HORIZONTAL;
    }
}
