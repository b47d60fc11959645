/*
 * Uses ALIGN_NORMAL, the start side of the paragraph, which is the left side only for
 * left-to-right text.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

import com.tormenix.xsb_richEditTex.R;

/**
 * 段落左对齐
 */
public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentLeft() {
        super(R.drawable.are_tool_align_left, Layout.Alignment.ALIGN_NORMAL);
    }
}
