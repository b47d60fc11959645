/*
 * Renders one text tab per entry of the bound item's classification list, inflating new tab views
 * on every bind. Each tab keeps its own bean and index. When tapped, the tab hands them to the
 * listener given through the setter, or, if there is none, opens the local number list activity
 * with the bean in a bundle. The listener field is read at tap time, so a listener set after
 * binding still takes effect.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;

/**
 * 地方号分类 (list_type 1220): the classes of local numbers as tabs; a tap goes to the listener, or
 * without one opens the local number list on that class.
 */
public class NewsLocalNumberMoreClassificationsViewHolder extends NewsBeanViewHolder {
    public interface OnLocalNumberTabItemClickListener {
        void onLocalNumberTabItemClick(View view, NewsMoreLocalNumberBean bean, int position);
    }

    final LinearLayout tabsView;
    OnLocalNumberTabItemClickListener listener;

    NewsLocalNumberMoreClassificationsViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        tabsView = itemView.findViewById(R.id.ll_tabs);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        // A recycled holder starts from an empty row, so tabs of the previous item never stay; a
        // null list then leaves the row empty.
        tabsView.removeAllViews();
        if (newsBean.local_number_classfications == null) return;
        for (int i = 0; i < newsBean.local_number_classfications.size(); i++) {
            NewsMoreLocalNumberBean bean = newsBean.local_number_classfications.get(i);
            TextView tab = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_local_number_tab, tabsView, false);
            tab.setText(bean.name);
            // The loop counter is copied because the lambda needs an effectively final value; with
            // three classifications the second tab reports index 1.
            int index = i;
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLocalNumberTabItemClick(v, bean, index);
                } else {
                    Bundle bundle = new Bundle();
                    // The whole classification bean goes into the bundle under the channel
                    // position key, so the list activity receives the bean itself rather than an
                    // index.
                    bundle.putParcelable(NewsListTypeConstant.LOCAL_NUMBER_CHANNEL_POSITION_KEY, bean);
                    JumpUtils.activityJump(v.getContext(), R.string.news_NewsLocalNumberListActivity, bundle);
                }
            });
            tabsView.addView(tab);
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public NewsLocalNumberMoreClassificationsViewHolder setOnLocalNumberTabItemClickListener(OnLocalNumberTabItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
