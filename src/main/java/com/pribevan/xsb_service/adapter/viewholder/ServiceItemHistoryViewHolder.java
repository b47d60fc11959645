/*
 * Row holder that shows a bean's useHistory list in a nested RecyclerView. Each entry uses the
 * four-column layout and ServiceItemFourViewHolder with style fixed at 4. Clicks go to the
 * listener the outer adapter passes in, with the history bean and its position inside the nested
 * list.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;

public class ServiceItemHistoryViewHolder extends ServiceViewHolder {
    RecyclerView historyRecyclerView;
    ServiceHistoryAdapter historyAdapter;

    public ServiceItemHistoryViewHolder(View itemView, int type, OnItemClickListener onItemClickListener) {
        super(itemView, type);
        historyRecyclerView = itemView.findViewById(R.id.rcv_history);//历史记录
        // Stops the inner list scrolling on its own, so gestures scroll the outer list.
        historyRecyclerView.setNestedScrollingEnabled(false);
        // One nested adapter is made per holder and reused. bind only swaps its data when the row
        // is recycled.
        historyAdapter = new ServiceHistoryAdapter(R.layout.item_service_four);
        historyAdapter.setOnItemClickListener(onItemClickListener);
        historyRecyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void bind(ServiceBean serviceBean, int position) {
        historyAdapter.setData(serviceBean.useHistory);
    }

    public class ServiceHistoryAdapter extends BaseRecyclerAdapter<ServiceBean, ServiceItemFourViewHolder> {
        public ServiceHistoryAdapter(int layout) {
            super(layout);
        }

        @Override
        protected ServiceItemFourViewHolder getViewHolder(View view, int viewType) {
            return new ServiceItemFourViewHolder(view, viewType, 4);
        }

        @Override
        protected void setViewData(ServiceItemFourViewHolder holder, ServiceBean serviceBean, int position) {
            holder.bind(serviceBean, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the nested adapter's own listener set in the constructor, and
                    // position counts within the history list, not the outer list.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, serviceBean, position);
                    }
                }
            });
        }
    }
}
