/*
 * Reuses the base row but stacks title over subtitle on the left and appends a switch, so the
 * order becomes text block, icon, switch.
 */
package com.pribevan.xsb.settingview.item;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.pribevan.xsb.settingview.entity.SettingData;

/**
 * 带开关的设置项：标题下方为副标题，右侧为开关
 */
public class SwitchItemView extends BasicItemViewH {
    private final SwitchCompat switchView;

    public SwitchItemView(Context context) {
        super(context);
        // Both views are detached first because a view can have only one parent.
        removeView(subTitleView);
        removeView(titleView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        texts.addView(subTitleView);
        addView(texts, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new SwitchCompat(context);
        addView(switchView);
    }

    @Override
    public void setData(SettingData data) {
        super.setData(data);
        // Applied after the base binding; a listener set before setData would fire here if the
        // state changes.
        switchView.setChecked(data.isChecked());
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
