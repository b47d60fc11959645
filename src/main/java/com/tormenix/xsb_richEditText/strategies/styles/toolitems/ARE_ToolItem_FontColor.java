/*
 * Colors text from a fixed six-swatch strip shown above the toolbar icon. Picking a swatch closes
 * the strip and stores the color for text typed later through applyToInserted. It also recolors a
 * non-empty selection by trimming existing color spans back to the parts outside it. Black is the
 * default and is represented by having no color span at all.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.pribevan.utils.DensityUtil;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;

/**
 * 文字颜色：在工具栏上方弹出色板，选中颜色作用于选中的文字及之后输入的文字（黑色为默认，不加样式）
 */
public class ARE_ToolItem_FontColor extends ARE_ToolItem_Base {
    /**
     * The first entry is the default; the strip is this many swatches wide, so adding a color
     * widens it.
     */
    private static final int[] COLORS = {Color.BLACK, 0xFFD7322D, 0xFFFF5900, 0xFF34B36A, 0xFF1E88E5, 0xFF9C27B0};
    private int color = Color.BLACK;

    public ARE_ToolItem_FontColor() {
        super(R.drawable.are_tool_color);
    }

    @Override
    protected void onClick() {
        // Each swatch is a 32dp square converted to pixels for the current density.
        int size = DensityUtil.dip2px(view.getContext(), 32);
        LinearLayout bar = new LinearLayout(view.getContext());
        bar.setLayoutParams(new LinearLayout.LayoutParams(size * COLORS.length, size));
        for (int c : COLORS) {
            View swatch = new View(view.getContext());
            swatch.setBackgroundColor(c);
            swatch.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            swatch.setOnClickListener(v -> pick(c));
            bar.addView(swatch);
        }
        getToolbarView().addTopBarTools(bar, view);
    }

    private void pick(int c) {
        color = c;
        getToolbarView().removeTopBarTools();
        AREditText editText = getEditText();
        if (editText == null) return;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A pick with only a caret still changes the stored typing color but leaves existing text
        // alone.
        if (start >= end) return;
        Editable text = editText.getEditableText();
        for (ForegroundColorSpan span : text.getSpans(start, end, ForegroundColorSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // Parts of a span outside the selection keep its old color, e.g. a span 0..10 with
            // selection 3..6 becomes 0..3 and 6..10.
            if (spanStart < start) text.setSpan(new ForegroundColorSpan(span.getForegroundColor()), spanStart, start, flags);
            if (spanEnd > end) text.setSpan(new ForegroundColorSpan(span.getForegroundColor()), end, spanEnd, flags);
        }
        // Black adds no span, so choosing it just clears the selection's color.
        if (c != Color.BLACK) text.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void applyToInserted(Editable text, int start, int end) {
        if (color != Color.BLACK) text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
