/*
 * The contract the toolbar uses for each item. The toolbar hands itself to the item, asks for the
 * icon view to show, and forwards activity and permission results to items that launch other
 * screens.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormenix.xsb_richEditText.strategies.styles.toolbar.IARE_Toolbar;

/**
 * 工具栏上的一项（加粗、颜色、对齐、表情、图片、视频、链接）
 */
public interface IARE_ToolItem {
    void setToolbar(IARE_Toolbar toolbar);

    /**
     * 工具栏上显示的图标，null 时不显示
     */
    View getView(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
