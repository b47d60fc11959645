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
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(start, editText.getSelectionEnd());
        while (start > 0 && text.charAt(start - 1) != '\n') start--;
        while (end < text.length() && text.charAt(end) != '\n') end++;
        for (AlignmentSpan span : text.getSpans(start, end, AlignmentSpan.class)) text.removeSpan(span);
        text.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
