/*
 * Sets one alignment on every paragraph the selection touches. It cuts any older AlignmentSpan so
 * the parts outside those paragraphs keep their old alignment. Subclasses only pass the icon and
 * the alignment.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;

import com.tormenix.xsb_richEditText.AREditText;

/**
 * 对齐：把光标/选中文字所在的段落设为该对齐方式
 */
abstract class ARE_ToolItem_Alignment extends ARE_ToolItem_Base {
    private final Layout.Alignment alignment;

    ARE_ToolItem_Alignment(int icon, Layout.Alignment alignment) {
        super(icon);
        this.alignment = alignment;
    }

    @Override
    protected void onClick() {
        AREditText editText = getEditText();
        if (editText == null) return;
        Editable text = editText.getEditableText();
        // A selection of -1 is clamped to 0, and end never falls before start.
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(start, editText.getSelectionEnd());
        while (start > 0 && text.charAt(start - 1) != '\n') start--;
        while (end < text.length() && text.charAt(end) != '\n') end++;
        if (end < text.length()) end++; // 段落连同它的换行
        boolean emptyLast = start == text.length(); // 光标在末尾的空行：对齐给接着输入的文字，上一段的不再随输入伸长
        // For "ab\ncd\nef" with the cursor at 4, the range is [3, 6), which is "cd" and its
        // newline; each span touching that range is removed and then cut around it.
        for (AlignmentSpan span : text.getSpans(start, end, AlignmentSpan.class)) {
            int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span), flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // 在段尾接着输入的段落沿用了上一段的对齐：只改本段，前后段落的留下
            if (spanStart < start) text.setSpan(span, spanStart, start, flags == Spanned.SPAN_PARAGRAPH && !emptyLast ? flags : Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The tail needs a new span object because the old one was just reused for the head,
            // and setting an attached span again only moves it.
            if (spanEnd > end) text.setSpan(new AlignmentSpan.Standard(span.getAlignment()), end, spanEnd, flags);
        }
        text.setSpan(new AlignmentSpan.Standard(alignment), start, end, emptyLast ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_PARAGRAPH);
    }
}
