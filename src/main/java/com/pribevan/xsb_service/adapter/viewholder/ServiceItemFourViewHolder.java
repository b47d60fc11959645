/*
 * Fills a grid cell with the service name and its icon, which shows a placeholder colour until
 * Glide finishes.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;

/**
 * A service as a grid cell: icon and name (style 2: two columns, 4: four columns).
 */
public class ServiceItemFourViewHolder extends ServiceViewHolder {
    public ServiceItemFourViewHolder(View itemView, int viewType, int style) {
        super(itemView, viewType);
    }

    @Override
    public void bind(ServiceBean serviceBean, int position) {
        setText(R.id.tv_service_name, serviceBean.name);
        ImageView icon = getView(R.id.iv_service_icon);
        // Glide is tied to the icon view, so the load follows that view's lifecycle and a recycled
        // cell's earlier load is replaced.
        Glide.with(icon).load(serviceBean.pic_url).placeholder(R.color.color_img_bg_line).into(icon);
    }
}
