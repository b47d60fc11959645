/*
 * Builds a horizontal setting row in code: a title that takes the free width, then a subtitle and
 * an optional icon. setData copies a SettingData onto these views, applying only the style values
 * that are set, and setSubTitle changes the subtitle alone. The child views are protected so
 * subclasses can rearrange them.
 */
package com.pribevan.xsb.settingview.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.xsb.settingview.entity.SettingData;

/**
 * 横排设置项：左标题，右侧副标题与图标（如箭头）
 */
public class BasicItemViewH extends LinearLayout {
    protected final TextView titleView;
    protected final TextView subTitleView;
    protected final ImageView rightIconView;

    public BasicItemViewH(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 14dp in pixels, e.g. 42px at density 3.0; the left padding is 0 so the title margin sets
        // the indent.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(0, padding, padding, padding);
        titleView = new TextView(context);
        // Zero width with weight 1 lets the title fill whatever the subtitle and icon leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        subTitleView = new TextView(context);
        addView(subTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightIconView = new ImageView(context);
        addView(rightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(SettingData data) {
        titleView.setText(data.getTitle());
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        // The cast also holds in SwitchItemView, where the title sits inside an inner
        // LinearLayout.
        lp.leftMargin = data.getTitleMargin();
        if (data.getTitleColor() != 0) titleView.setTextColor(data.getTitleColor());
        if (data.getSubTitleSize() > 0) subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getSubTitleSize());
        if (data.getSubTitleColor() != 0) subTitleView.setTextColor(data.getSubTitleColor());
        setSubTitle(data.getSubTitle());
        rightIconView.setImageDrawable(data.getRightIcon());
        rightIconView.setVisibility(data.getRightIcon() == null ? GONE : VISIBLE);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        // Only null hides it; an empty string keeps it visible with no text.
        subTitleView.setVisibility(subTitle == null ? GONE : View.VISIBLE);
    }
}
