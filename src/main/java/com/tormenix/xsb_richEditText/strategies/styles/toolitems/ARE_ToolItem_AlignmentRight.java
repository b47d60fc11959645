/*
 * Uses ALIGN_OPPOSITE, the end side of the paragraph, which is the right side for left-to-right
 * text.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

import com.tormenix.xsb_richEditTex.R;

/**
 * 段落右对齐
 */
public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentRight() {
        super(R.drawable.are_tool_align_right, Layout.Alignment.ALIGN_OPPOSITE);
    }
}
