/*
 * One bottom tab view. setData stores the bean and label, and both setData and setSelected go
 * through showIcon, which picks the icon for the current selection state. Whichever of the two
 * runs last decides what is drawn.
 */
package com.pribevan.xsb_main.maintab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.xsb_main.R;

/**
 * One bottom tab: icon over label (the selected icon and colour while selected) and a red dot.
 */
public class MainTabView extends LinearLayout {
    private final ImageView imgIcon;
    private final TextView rtvTabText;
    private final View viewPoint;
    /**
     * The bean is kept so a later setSelected can redraw the icon without new data.
     */
    private MainTabBean bean;

    public MainTabView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_tab_item, this, true);
        imgIcon = findViewById(R.id.img_tab_icon);
        rtvTabText = findViewById(R.id.rtv_tab_text);
        viewPoint = findViewById(R.id.view_tab_point);
    }

    public void setData(MainTabBean bean) {
        this.bean = bean;
        rtvTabText.setText(bean.title_name);
        showIcon();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Colour is set only here; setData leaves it alone, so a fresh tab keeps the layout's
        // colour until it is first selected or unselected.
        rtvTabText.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.main_tab_text_selected : R.color.main_tab_text));
        showIcon();
    }

    private void showIcon() {
        // setSelected may run before setData, and without a bean there is nothing to draw.
        if (bean == null) return;
        // When selected with an empty selected URL, the tab falls back to the normal icon; when
        // unselected it always uses icon_url.
        String url = isSelected() && !TextUtils.isEmpty(bean.icon_selected_url) ? bean.icon_selected_url : bean.icon_url;
        if (TextUtils.isEmpty(url)) {
            // With no URL at all, the plain tab colour is drawn as the icon.
            imgIcon.setImageResource(isSelected() ? R.color.main_tab_text_selected : R.color.main_tab_text);
        } else {
            // The application context ties the Glide load to the app rather than to this view's
            // screen.
            Glide.with(getContext().getApplicationContext()).load(url).into(imgIcon);
        }
    }

    public TextView getRtv_TabText() {
        return rtvTabText;
    }

    /**
     * 显示/隐藏小红点
     */
    public void showPoint(boolean show) {
        viewPoint.setVisibility(show ? VISIBLE : GONE);
    }
}
