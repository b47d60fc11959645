/*
 * Shows a title and a horizontal nested list of local numbers filled from the bound item's
 * place_number_list. The nested adapter is built once in the constructor and passes each row to
 * bindNumber, which subclasses override to add to the row. bindData only sets the title and swaps
 * the adapter's data. A tap on a row opens that number's url, and the more button opens the list
 * activity without extras.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * 更多地方号 (list_type 1210): the block's title, its local numbers side by side (logo and name; a
 * tap opens the account) and 更多, which opens the list of all local numbers.
 */
public class NewsLocalNumberMoreViewHolder extends NewsBeanViewHolder {
    final TextView titleView;
    /**
     * One adapter per holder, reused on every bind; its rows inflate news_item_local_number.
     */
    final BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder> numberAdapter;

    NewsLocalNumberMoreViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        titleView = itemView.findViewById(R.id.rtv_title);
        RecyclerView recyclerView = itemView.findViewById(R.id.rcv_localNumber);
        // Horizontal and not reversed, so the numbers run left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        numberAdapter = new BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder>(R.layout.news_item_local_number) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsLocalNumberBean item, int position) {
                // Routing rows through bindNumber lets subclasses extend each row without
                // replacing the adapter.
                bindNumber(holder, item);
            }
        };
        // The click listener receives the item untyped, hence the cast back to NewsLocalNumberBean
        // before reading its url.
        numberAdapter.setOnItemClickListener((view, item, position) -> JumpUtils.activityJump(view.getContext(), ((NewsLocalNumberBean) item).url));
        recyclerView.setAdapter(numberAdapter);
        itemView.findViewById(R.id.tv_more).setOnClickListener(v -> JumpUtils.activityJump(v.getContext(), R.string.news_NewsLocalNumberListActivity));
    }

    /**
     * Fills the logo and name of one row; overrides call this first and then add their own views.
     */
    void bindNumber(BaseRecycleViewHolder holder, NewsLocalNumberBean item) {
        GlideAppUtils.disCirclePlay(item.logo, (ImageView) holder.getView(R.id.civ_localNumber));
        holder.setText(R.id.rtv_localNumberName, item.name);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        titleView.setText(newsBean.list_title);
        // Replaces the previous item's numbers in the shared adapter on each bind.
        numberAdapter.setData(newsBean.place_number_list);
    }
}
