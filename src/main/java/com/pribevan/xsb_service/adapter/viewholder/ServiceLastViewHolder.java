/*
 * A holder whose look comes from its layout alone, so bind leaves it untouched.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.xsb_service.bean.ServiceBean;

/**
 * The footer after the last service (its layout says all is shown); it has no data.
 */
public class ServiceLastViewHolder extends ServiceViewHolder {

    public ServiceLastViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    /**
     * Nothing to fill: the footer looks the same whatever bean or position it gets.
     */
    @Override
    public void bind(ServiceBean serviceBean, int position) {
    }
}
