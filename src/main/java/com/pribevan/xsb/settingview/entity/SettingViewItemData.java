/*
 * Pairs one SettingData with the row view that shows it; SettingView.setAdapter calls
 * getItemView().setData(getData()), so neither may be null when the list is passed in.
 */
package com.pribevan.xsb.settingview.entity;

import com.pribevan.xsb.settingview.item.BasicItemViewH;

/**
 * 设置列表的一项：内容与显示它的条目 View
 */
public class SettingViewItemData {
    private SettingData data;
    private BasicItemViewH itemView;

    public SettingData getData() {
        return data;
    }

    public void setData(SettingData data) {
        this.data = data;
    }

    public BasicItemViewH getItemView() {
        return itemView;
    }

    public void setItemView(BasicItemViewH itemView) {
        this.itemView = itemView;
    }
}
