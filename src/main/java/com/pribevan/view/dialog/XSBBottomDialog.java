/*
 * Bottom dialog that lists items as text rows, with a cancel row below them. setItems only stores
 * the items and listener; the rows are built in onCreate, so setItems must be called before the
 * dialog is first shown. onCreate sets the layout from getLayoutId and then calls initView, which
 * finishes by calling initWindow. A subclass that overrides getLayoutId must keep the item
 * container and cancel ids that initView looks up.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.view.R;

/**
 * 底部弹出的选项列表：每个选项一行，最下面是“取消”。
 * 子类用 getLayoutId / initView / initWindow 换成自己的内容。
 */
public class XSBBottomDialog<T> extends Dialog {
    protected T[] items;
    protected OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position, XSBBottomDialog dialog);
    }

    public XSBBottomDialog(Context context) {
        this(context, R.style.xsb_view_dialog_bottom);
    }

    public XSBBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static <T> XSBBottomDialog<T> show(Context context, OnItemClickListener<T> listener, T[] items) {
        XSBBottomDialog<T> dialog = new XSBBottomDialog<>(context);
        dialog.setItems(items, listener);
        dialog.show();
        return dialog;
    }

    /**
     * 新样式的选项列表，由调用方 show
     */
    public static <T> XSBBottomDialog_New<T> createNewDialog(Context context, OnItemClickListener<T> listener, T[] items) {
        XSBBottomDialog_New<T> dialog = new XSBBottomDialog_New<>(context);
        dialog.setItems(items, listener);
        return dialog;
    }

    public void setItems(T[] items, OnItemClickListener<T> listener) {
        this.items = items;
        this.onItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    public int getLayoutId() {
        return R.layout.xsb_view_dialog_bottom;
    }

    public void initView() {
        LinearLayout list = findViewById(R.id.xsb_view_bottom_items);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null array produces only the cancel row. Each row shows String.valueOf of its item, so
        // a null element appears as "null".
        for (int i = 0; items != null && i < items.length; i++) {
            // A final per-row copy lets each click report its own index.
            final int position = i;
            TextView item = (TextView) inflater.inflate(R.layout.xsb_view_dialog_bottom_item, list, false);
            item.setText(String.valueOf(items[i]));
            item.setOnClickListener(v -> {
                // The listener is read at click time. The dialog stays open unless the listener
                // dismisses it.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, items[position], position, this);
            });
            list.addView(item);
        }
        findViewById(R.id.xsb_view_bottom_cancel).setOnClickListener(v -> dismiss());
        initWindow(getWindow());
    }

    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window fills the width, wraps its content height and sits at the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
