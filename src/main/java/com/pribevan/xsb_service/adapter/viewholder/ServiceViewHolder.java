/*
 * Common base of the grid holders, so the adapter can call bind on any row type with its bean and
 * position.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_service.bean.ServiceBean;

/**
 * A row of the service grid; bind fills it from its bean.
 */
public abstract class ServiceViewHolder extends BaseRecycleViewHolder {

    public ServiceViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    public abstract void bind(ServiceBean serviceBean, int position);
}
