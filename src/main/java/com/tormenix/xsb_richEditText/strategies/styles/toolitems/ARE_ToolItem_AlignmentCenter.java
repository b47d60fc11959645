/*
 * Passes the centre icon and ALIGN_CENTER to the shared paragraph logic in ARE_ToolItem_Alignment.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

import com.tormenix.xsb_richEditTex.R;

/**
 * 段落居中对齐
 */
public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentCenter() {
        super(R.drawable.are_tool_align_center, Layout.Alignment.ALIGN_CENTER);
    }
}
