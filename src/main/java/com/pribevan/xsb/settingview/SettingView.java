/*
 * Stacks setting rows vertically from a list of SettingViewItemData, each pairing a row view with
 * its SettingData. setAdapter binds every row to its data and attaches one callback by row type:
 * switch rows report their position and new state, other rows report clicks by position. Listeners
 * are read when an event fires, so they can be set before or after setAdapter.
 */
package com.pribevan.xsb.settingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pribevan.xsb.settingview.entity.SettingViewItemData;
import com.pribevan.xsb.settingview.item.BasicItemViewH;
import com.pribevan.xsb.settingview.item.SwitchItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组设置项，竖排；点击与开关按位置（setAdapter 时的顺序）回调
 */
public class SettingView extends LinearLayout {
    /**
     * The positions given to listeners and to modifySubTitle index into this copy.
     */
    private final List<SettingViewItemData> items = new ArrayList<>();
    private onSettingViewItemClickListener clickListener;
    private onSettingViewItemSwitchListener switchListener;

    public interface onSettingViewItemClickListener {
        void onItemClick(int position);
    }

    public interface onSettingViewItemSwitchListener {
        void onSettingViewItemSwitch(int position, boolean isOpen);
    }

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSettingViewItemClickListener(onSettingViewItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnSettingViewItemSwitchListener(onSettingViewItemSwitchListener listener) {
        switchListener = listener;
    }

    /**
     * 按 list 建立各项（复制一份，调用方之后改动 list 不影响）
     */
    public void setAdapter(List<SettingViewItemData> list) {
        items.clear();
        items.addAll(list);
        // Old rows are removed first, so a second setAdapter replaces the list rather than
        // appending to it.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            BasicItemViewH itemView = items.get(i).getItemView();
            itemView.setData(items.get(i).getData());
            // The switch listener is attached after setData, so applying the initial checked state
            // calls no one; the row itself gets no click listener.
            if (itemView instanceof SwitchItemView) {
                ((SwitchItemView) itemView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (switchListener != null) switchListener.onSettingViewItemSwitch(position, isChecked);
                    }
                });
            } else {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(position);
                    }
                });
            }
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void modifySubTitle(String subTitle, int position) {
        // Out-of-range positions are ignored, e.g. with three rows position 3 does nothing.
        if (position < 0 || position >= items.size()) return;
        // The stored data gets the text as well as the view, so it survives a later rebinding of
        // the same data.
        items.get(position).getData().setSubTitle(subTitle);
        items.get(position).getItemView().setSubTitle(subTitle);
    }
}
