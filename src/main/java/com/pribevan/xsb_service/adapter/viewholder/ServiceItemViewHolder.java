/*
 * Fixes the style at 3 and reuses the parent's binding of name and icon.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

/**
 * A service as a three-column cell (style 3), shown like the other grid cells.
 */
public class ServiceItemViewHolder extends ServiceItemFourViewHolder {

    public ServiceItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType, 3);
    }
}
