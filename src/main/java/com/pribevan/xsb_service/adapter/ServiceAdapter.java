/*
 * RecyclerView adapter for a list of ServiceBean. Layout resource IDs double as view types, so
 * onCreateViewHolder inflates the type directly and picks a holder class from it. getItemCount
 * adds one footer row after non-empty data. getItemViewType picks header, history list or a grid
 * cell chosen by style for each bean. setViewData binds the holder and wires item clicks for grid
 * cells only.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.adapter.viewholder.ServiceItemFourViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceItemHistoryViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceItemViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceLastViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceTitleViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceViewHolder;
import com.pribevan.xsb_service.bean.ServiceBean;

public class ServiceAdapter extends BaseRecyclerAdapter<ServiceBean, ServiceViewHolder> {


    public static final int titleLayout = R.layout.item_service_title;
    public static final int itemLayout = R.layout.item_service;
    public static final int fourItemLayout = R.layout.item_service_four;
    public static final int lastItemLayout = R.layout.item_service_last_item;
    public static final int twoItemLayout = R.layout.item_service_two;
    public static final int historyLayout = R.layout.item_service_history;

    /**
     * Grid cell layout: 2 picks the two-column layout, 3 the plain item layout, and any other
     * value the four-column layout. It is also passed to four-column holders.
     */
    public int style;


    @Override
    public int getItemCount() {
        // Empty data shows nothing, not even the footer. Five beans give six rows, and position 5
        // is the footer.
        if (super.getItemCount() != 0) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The only position equal to the data size is the extra footer row.
        if (position == getData().size()) {
            return lastItemLayout;
        } else {
            ServiceBean serviceBean = getData().get(position);
            // A header wins over history, and a bean with a non-empty history wins over style.
            if (serviceBean.isHeader) {
                return titleLayout;
            } else if (serviceBean.useHistory != null && serviceBean.useHistory.size() > 0) {
                return historyLayout;
            } else {
                if (style == 2) {
                    return twoItemLayout;
                }
                if (style == 3) {
                    return itemLayout;
                }
                return fourItemLayout;
            }
        }
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        // The footer has no bean behind it, so only positions inside the data reach the base
        // binding.
        if(position < getData().size()){
            super.onBindViewHolder(holder,position);
        }


    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == lastItemLayout) {
            return new ServiceLastViewHolder(view, viewType);
        }
        if (viewType == titleLayout) {
            return new ServiceTitleViewHolder(view, viewType);
        }
        if (viewType == itemLayout) {
            return new ServiceItemViewHolder(view, viewType);
        }
        if (viewType == historyLayout) {
            return new ServiceItemHistoryViewHolder(view, viewType, onItemClickListener);
        }
        // Both the four-column and two-column types land here, and the holder tells them apart by
        // style.
        return new ServiceItemFourViewHolder(view, viewType, style);
    }

    @Override
    protected void setViewData(ServiceViewHolder holder, final ServiceBean data, final int position) {
        // The bean is stored on the row view, so the click passes whatever bean the row currently
        // shows.
        holder.itemView.setTag(R.id.item_data, data);
        holder.bind(data, position);

        // Headers, history rows and the footer get no listener here. History entries send their
        // clicks through their own nested adapter.
        if (getItemViewType(position) == itemLayout || getItemViewType(position) == fourItemLayout || getItemViewType(position) == twoItemLayout) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, holder.itemView.getTag(R.id.item_data), position);
                    }
                }
            });
        }
    }
}
