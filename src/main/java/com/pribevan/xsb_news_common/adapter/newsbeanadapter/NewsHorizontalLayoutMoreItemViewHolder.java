/*
 * Shows column_news_list as a horizontally scrolling strip inside a news row, each entry an image
 * plus a title. One NewsHorizontalLayoutAdapter and its LinearLayoutManager are created in the
 * constructor and reused; bindData only swaps in the bean's list with setData. Entries load their
 * first list picture through GlideAppUtils and cut long titles to the textLength read from
 * resources.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.LogUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsHorizontalLayoutMoreItemViewHolder extends NewsNoPicViewHolder {
    int textLength;
    private NewsHorizontalLayoutAdapter adapter;

    NewsHorizontalLayoutMoreItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        // The title limit comes from an integer resource and is read once per holder.
        textLength = itemView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);

        int picSpace = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.news_item_Horizontal_pic_space);
        RecyclerView rv = itemView.findViewById(R.id.xrv_item_news);
        adapter = new NewsHorizontalLayoutAdapter(R.layout.news_layout_news_list_horizontal_img_text);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets picSpace on its right.
                outRect.right = picSpace;
            }
        });
    }

    void loadImage(ViewGroup parent, ImageView imageView, String picUrl) {
        // Null image views are skipped; picUrl may be null when the item has no pictures.
        if (imageView == null) {
            return;
        }
        GlideAppUtils.disPlay(imageView.getContext(), picUrl, imageView);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newBean) {
        return false;
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        LogUtils.log("-------------NewsHorizontalLayoutMoreItemViewHolder----------->");
        // The same adapter instance receives the new list on every bind.
        adapter.setData(newsBean.column_news_list);
    }

    /**
     * An inner (non-static) class, so setViewData can reach the holder's loadImage and textLength.
     */
    public class NewsHorizontalLayoutAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {


        NewsHorizontalLayoutAdapter(int itemViewLayoutId) {
            super(itemViewLayoutId);
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder holder, NewsBean item, int position) {

            // image
            ImageView img = holder.getView(R.id.civ_horizontal);
            // Only the first entry of list_pics is shown.
            String picUrl = NewsCommonUtils.isListEmpty(item.list_pics) ? null : item.list_pics.get(0);
            loadImage((ViewGroup) img.getParent(), img, picUrl);

            // title
            RoundTextView titleView = holder.getView(R.id.tv_horizontalTitle);
            int len = stringLength(item.list_title);
            // Titles longer than textLength, as measured by stringLength, go through
            // RoundTextView's two-argument setText with the limit; shorter ones are set as they
            // are.
            if (len > textLength) {
                titleView.setText(item.list_title, textLength);
            } else {
                titleView.setText(item.list_title);
            }
        }
    }

    public NewsHorizontalLayoutMoreItemViewHolder setOnItemClickListener(OnItemClickListener<NewsBean> onItemClickListener) {
        // A null listener is ignored, which leaves any earlier one on the adapter.
        if (onItemClickListener != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
        return this;
    }
}
