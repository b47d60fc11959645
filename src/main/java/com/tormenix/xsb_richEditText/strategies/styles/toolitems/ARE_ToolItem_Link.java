/*
 * Inserts a hyperlink entered in a two-field dialog. On confirm, both fields are trimmed. The URL
 * must pass Util.isValidUrl, or a tip is shown and nothing changes. The visible text falls back to
 * the URL when the name is empty, and the linked text replaces the selection or goes in at the
 * caret.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pribevan.utils.ToastUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.utils.Util;

/**
 * 链接：输入地址和文字（文字为空时用地址），插入为可点击的链接
 */
public class ARE_ToolItem_Link extends ARE_ToolItem_Base {
    public ARE_ToolItem_Link() {
        super(R.drawable.are_tool_link);
    }

    @Override
    protected void onClick() {
        View form = LayoutInflater.from(view.getContext()).inflate(R.layout.are_dialog_link, null);
        EditText url = form.findViewById(R.id.et_link_url);
        EditText name = form.findViewById(R.id.et_link_name);
        new AlertDialog.Builder(view.getContext()).setView(form).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> insert(url.getText().toString().trim(), name.getText().toString().trim())).show();
    }

    /**
     * With no editor bound, nothing happens and the dialog simply closes.
     */
    private void insert(String url, String name) {
        AREditText editText = getEditText();
        if (editText == null) return;
        if (!Util.isValidUrl(url)) {
            ToastUtils.showTip(view.getContext(), "请输入有效的链接");
            return;
        }
        SpannableString link = new SpannableString(TextUtils.isEmpty(name) ? url : name);
        link.setSpan(new URLSpan(url), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = editText.getEditableText();
        // Clamped to 0 when there is no cursor; the end is never before the start, so a caret
        // inserts and a range is replaced.
        int start = Math.max(0, editText.getSelectionStart());
        text.replace(start, Math.max(start, editText.getSelectionEnd()), link);
    }
}
