/*
 * Toggles bold in the editor. With a range selected, it either strips bold from that range or adds
 * it. With only a caret, it flips a flag that applyToInserted reads to bold text typed afterwards.
 * The two modes are independent, so toggling a selection never changes how new typing looks.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;

/**
 * 加粗：有选中文字时切换选中文字的加粗，否则切换之后输入的文字是否加粗
 */
public class ARE_ToolItem_Bold extends ARE_ToolItem_Base {
    /**
     * Typing-mode flag read by applyToInserted; only a click with no selected range flips it.
     */
    private boolean checked;

    public ARE_ToolItem_Bold() {
        super(R.drawable.are_tool_bold);
    }

    @Override
    protected void onClick() {
        AREditText editText = getEditText();
        if (editText == null) return;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < end) {
            Editable text = editText.getEditableText();
            StyleSpan[] spans = text.getSpans(start, end, StyleSpan.class);
            boolean removed = false;
            for (StyleSpan span : spans) {
                if (span.getStyle() == Typeface.BOLD) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    int flags = text.getSpanFlags(span);
                    text.removeSpan(span);
                    // A bold span is cut back to the parts outside the selection with its old
                    // flags, e.g. a span 2..10 with selection 4..7 becomes 2..4 and 7..10.
                    if (spanStart < start) text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, flags);
                    if (spanEnd > end) text.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, flags);
                    removed = true;
                }
            }
            // Bold is added only when no bold span overlapped, so a partly bold selection is
            // cleared rather than made fully bold.
            if (!removed) text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            checked = !checked;
            setChecked(checked);
        }
    }

    @Override
    public void applyToInserted(Editable text, int start, int end) {
        if (checked) text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
