/*
 * Turns a tool item into a lazily built 40dp square icon whose click runs the subclass's onClick,
 * and gives subclasses the toolbar's edit text. The toolbar arrives through setToolbar, and until
 * then getEditText returns null. Subclasses must check for that null, as ARE_ToolItem_Alignment
 * does. The result hooks and applyToInserted do nothing here.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribevan.utils.DensityUtil;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.IARE_Toolbar;

/**
 * 工具项的公共部分：一个图标（点击走 onClick），选中时着主题色；applyToInserted 给新输入的文字加上当前样式
 */
public abstract class ARE_ToolItem_Base implements IARE_ToolItem {
    protected IARE_Toolbar toolbar;
    protected ImageView view;
    private final int icon;

    protected ARE_ToolItem_Base(int icon) {
        this.icon = icon;
    }

    @Override
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public View getView(Context context) {
        // The view is built once and then reused, so it keeps the context of the first call.
        if (view == null) {
            view = new ImageView(context);
            int size = DensityUtil.dip2px(context, 40);
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            view.setImageResource(icon);
            view.setOnClickListener(v -> onClick());
        }
        return view;
    }

    protected abstract void onClick();

    protected AREditText getEditText() {
        return toolbar == null ? null : toolbar.getEditText();
    }

    protected ARE_ToolbarDefault getToolbarView() {
        // This cast holds only when the toolbar is an ARE_ToolbarDefault; a null toolbar gives
        // null.
        return (ARE_ToolbarDefault) toolbar;
    }

    protected void setChecked(boolean checked) {
        // getView must have run first, because view is null until then.
        view.setColorFilter(view.getResources().getColor(checked ? R.color.color_normal_theme : R.color.tool_bar_normal_color));
    }

    /**
     * 新输入的 [start, end) 套用本项当前的样式
     */
    public void applyToInserted(android.text.Editable text, int start, int end) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
