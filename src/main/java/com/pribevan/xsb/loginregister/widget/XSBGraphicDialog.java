/*
 * Shows a captcha image with an input box and passes every button tap to a single
 * OnDialogClickListener. newInstance builds it through the private constructor, which finds the
 * views and wires confirm, image and close; the caller then sets the listener, shows the dialog
 * and reads the typed code from getInputView. If no image URL is held when the dialog is shown,
 * the listener gets onRefresh, and setGraphicUrl loads whatever URL arrives later.
 */
package com.pribevan.xsb.loginregister.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribevan.xsb.loginregister.R;

/**
 * 图形验证码对话框：标题、验证码图片（点击换一张）、输入框、错误提示、确定与关闭。
 * 没有图片时显示后即请求一张（onRefresh）。
 */
public class XSBGraphicDialog extends Dialog {
    private final TextView warnView;
    private final EditText inputView;
    private final ImageView graphicView;
    private String graphicUrl;
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onConfirm();

        void onRefresh();

        void onClose();
    }

    private XSBGraphicDialog(Activity activity) {
        super(activity, com.pribevan.view.R.style.xsb_view_dialog);
        setContentView(R.layout.loginregister_dialog_graphic);
        warnView = findViewById(R.id.loginregister_graphic_warn);
        inputView = findViewById(R.id.loginregister_graphic_input);
        graphicView = findViewById(R.id.loginregister_graphic_image);
        findViewById(R.id.loginregister_graphic_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm();
            }
        });
        graphicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRefresh();
            }
        });
        findViewById(R.id.loginregister_graphic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, closing is left to onClose; the dialog dismisses itself
                // only when no listener is set.
                if (listener != null) listener.onClose();
                else dismiss();
            }
        });
    }

    public static XSBGraphicDialog newInstance(Activity activity, String title, String graphicUrl, String warnText) {
        XSBGraphicDialog dialog = new XSBGraphicDialog(activity);
        ((TextView) dialog.findViewById(R.id.loginregister_graphic_title)).setText(title);
        dialog.setGraphicUrl(graphicUrl);
        dialog.setWarnText(warnText);
        return dialog;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // A dialog built with a non-empty URL skips this request.
        if (TextUtils.isEmpty(graphicUrl) && listener != null) listener.onRefresh();
    }

    public EditText getInputView() {
        return inputView;
    }

    /**
     * 错误提示文字；空串时保留默认提示并隐藏
     */
    public void setWarnText(String text) {
        // Once a non-empty message has been set, an empty call keeps that message rather than the
        // layout default and only hides it, so a later setWarnVisible(true) shows the last message
        // again.
        if (!TextUtils.isEmpty(text)) warnView.setText(text);
        setWarnVisible(!TextUtils.isEmpty(text));
    }

    public void setWarnVisible(boolean visible) {
        warnView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGraphicUrl(String url) {
        graphicUrl = url;
        // The URL is stored even when empty, so each later show asks onRefresh again until a
        // non-empty one is set; Glide loads the image asynchronously.
        if (!TextUtils.isEmpty(url)) Glide.with(getContext()).load(url).into(graphicView);
    }
}
