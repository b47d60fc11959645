/*
 * Progress dialog that blocks the user and whose message can change while it is shown. loadText
 * keeps the latest text so a view created later shows it, and tvLoad is updated directly once the
 * view exists.
 */
package com.tormenix.xsb_richEditText.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tormenix.xsb_richEditTex.R;

/**
 * 发帖上传/提交时的进度弹窗，不可取消；文字可在显示前（setLoadTextInit）或显示中（setLoadText）设置
 */
public class ProgressDialog extends DialogFragment {
    private String loadText = "";
    private TextView tvLoad;

    public ProgressDialog() {
        // Set in the constructor, so back presses and outside taps never close it.
        setCancelable(false);
    }

    public void setLoadTextInit(String text) {
        loadText = text;
    }

    public void setLoadText(String text) {
        loadText = text;
        if (tvLoad != null) tvLoad.setText(text);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.are_dialog_progress, container, false);
        tvLoad = view.findViewById(R.id.tv_load_text);
        tvLoad.setText(loadText);
        return view;
    }

    @Override
    public void dismiss() {
        // Dismissal always allows state loss, so closing it after onSaveInstanceState does not
        // throw.
        dismissAllowingStateLoss();
    }
}
