/*
 * Lists keyword strings, one per row of the layout passed to the constructor, and marks the
 * characters in highlightChars in the theme colour.
 */
package com.pribevan.xsb_news.adapter.hotSearch;

import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;

public class NewsSearchKeyWordAdapter extends BaseRecyclerAdapter<String, BaseRecycleViewHolder> {

    public NewsSearchKeyWordAdapter(int subItemResID) {
        super(subItemResID);
    }
    /**
     * Set by the caller before rows are bound; each bind reads the current array.
     */
    public char[] highlightChars;

    @Override
    protected void setViewData(BaseRecycleViewHolder viewHolder, String data, int position) {
        TextView rtv_text = viewHolder.getView(R.id.rtv_text);
        rtv_text.setText(Utils.highlightChars(rtv_text.getContext().getResources().getColor(R.color.color_normal_theme), data, highlightChars));
    }
}
