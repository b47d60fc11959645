/*
 * Shows the category name carried by a header bean.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;

/**
 * A category's title row.
 */
public class ServiceTitleViewHolder extends ServiceViewHolder {

    public ServiceTitleViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public void bind(ServiceBean serviceBean, int position) {
        // A title bean's name holds the category name, as ServicePresenter.handleServiceList sets
        // it.
        setText(R.id.tv_service_title, serviceBean.name);
    }
}
