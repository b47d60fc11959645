/*
 * Centred dialog with a title, a message and two buttons, configured through chained setters.
 * setContentLayout inflates a layout, makes it the content, caches the four views by id and wires
 * the buttons to onButtonClick. Every text setter goes through setText, which skips a view the
 * layout lacks and hides a view given empty or null text. Views are looked up when the layout is
 * set, so setContentLayout must come before the text setters; texts set earlier stay on the
 * replaced views. With no OnDialogClickListener a button click dismisses the dialog; with one set,
 * the listener decides.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribevan.view.R;

/**
 * 居中提示框：标题、内容、取消 / 确定按钮。空的标题、内容和按钮不显示。
 * 只有一个按钮时用取消位（点击回调 isPositive 为 false）。
 * setContentLayout 换整块布局，布局里 id 为 xsb_view_dialog_title / _message / _cancel / _confirm
 * 的 View 仍由 setTitle / setMessage / setCancelText / setConfirmText 设置。
 */
public class XSBDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onClick(XSBDialog dialog, boolean isPositive);
    }

    public XSBDialog(Context context) {
        super(context, R.style.xsb_view_dialog);
        // The default layout is installed here so the setters work right after construction.
        setContentLayout(R.layout.xsb_view_dialog);
    }

    public static XSBDialog create(Context context) {
        return new XSBDialog(context);
    }

    public static XSBDialog create(Context context, String title, String message, String cancelText) {
        // Passing a null confirm text hides the confirm button, leaving only the cancel button.
        return create(context, title, message, cancelText, null);
    }

    public static XSBDialog create(Context context, String title, String message, String cancelText, String confirmText) {
        XSBDialog dialog = new XSBDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        return dialog;
    }

    public XSBDialog setContentLayout(int layoutId) {
        // Inflated without a parent, so the root layout params in the XML are not applied.
        View content = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(content);
        titleView = content.findViewById(R.id.xsb_view_dialog_title);
        messageView = content.findViewById(R.id.xsb_view_dialog_message);
        cancelView = content.findViewById(R.id.xsb_view_dialog_cancel);
        confirmView = content.findViewById(R.id.xsb_view_dialog_confirm);
        // The null checks allow custom layouts that leave out one or both buttons.
        if (cancelView != null) cancelView.setOnClickListener(v -> onButtonClick(false));
        if (confirmView != null) confirmView.setOnClickListener(v -> onButtonClick(true));
        return this;
    }

    /**
     * 在标题和按钮之间放自定义布局（替换内容文字）
     */
    public XSBDialog setCustomLayout(int layoutId) {
        // Looked up in the current content, so the layout must contain xsb_view_dialog_custom. Any
        // earlier custom content is cleared first.
        FrameLayout custom = findViewById(R.id.xsb_view_dialog_custom);
        custom.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, custom, true);
        custom.setVisibility(View.VISIBLE);
        if (messageView != null) messageView.setVisibility(View.GONE);
        return this;
    }

    private void onButtonClick(boolean isPositive) {
        // A click never dismisses while a listener is set, so the listener must call dismiss
        // itself.
        if (onDialogClickListener != null) onDialogClickListener.onClick(this, isPositive);
        else dismiss();
    }

    public XSBDialog setOnDialogClickListener(OnDialogClickListener listener) {
        onDialogClickListener = listener;
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to fill the layout's title view instead of the window title,
        // with the same hide-on-empty rule as the other setters.
        setText(titleView, title);
    }

    public XSBDialog setMessage(String message) {
        setText(messageView, message);
        return this;
    }

    public XSBDialog setCancelText(String text) {
        setText(cancelView, text);
        return this;
    }

    public XSBDialog setConfirmText(String text) {
        setText(confirmView, text);
        return this;
    }

    private static void setText(TextView view, CharSequence text) {
        if (view == null) return;
        view.setText(text);
        // Empty or null text hides the view. For example, create(ctx, "", msg, "OK") shows no
        // title and only the cancel button, labelled OK.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public XSBDialog setMessageGravity(int gravity) {
        // The message styling setters require the current layout to contain
        // xsb_view_dialog_message.
        messageView.setGravity(gravity);
        return this;
    }

    public XSBDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    /**
     * @param size 像素
     */
    public XSBDialog setMessageTextSize(float size) {
        // COMPLEX_UNIT_PX takes the number as raw pixels with no density or font scaling.
        messageView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    /**
     * 显示；canceledOnTouchOutside 为 true 时点外面关闭
     */
    public XSBDialog showDialog(boolean canceledOnTouchOutside) {
        // Applied before show so it holds from the first touch.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
        return this;
    }
}
