/*
 * Receives the real list index, never the looping pager position.
 */
package com.pribevan.xsb_mine.widget.banner.listener;

/**
 * Told of a tap on a banner page: its data and its position in the data list.
 */
public interface OnBannerItemClickListener {
    void onBannerItemClick(Object data, int position);
}
