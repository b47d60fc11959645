/*
 * Overlay that switches between a loading state and an error state inside one inflated layout.
 * startLoading shows the whole view with only the loading group visible. stopLoadingError shows it
 * with only the error group visible. stopLoading hides the whole view and leaves the group
 * visibility unchanged. The reload button consults the ReloadListener and falls back to
 * startLoading when the listener is absent or returns false.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 页面加载中 / 加载出错的遮罩：startLoading 显示加载中，stopLoading 隐藏，
 * stopLoadingError 显示错误图片、文字和“重新加载”按钮。
 */
public class LoadingView extends FrameLayout {
    private final View loadingGroup;
    private final TextView loadingText;
    private final View errorGroup;
    private final ImageView errorImg;
    private final TextView errorText;
    private final TextView reloadBtn;
    private ReloadListener listener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the ids below are found among them.
        LayoutInflater.from(context).inflate(R.layout.xsb_view_loading_view, this, true);
        loadingGroup = findViewById(R.id.xsb_view_loading_group);
        loadingText = findViewById(R.id.xsb_view_loading_text);
        errorGroup = findViewById(R.id.xsb_view_error_group);
        errorImg = findViewById(R.id.xsb_view_error_img);
        errorText = findViewById(R.id.xsb_view_error_text);
        reloadBtn = findViewById(R.id.xsb_view_reload);
        // The listener field is read at click time, so a listener set after construction still
        // takes effect.
        reloadBtn.setOnClickListener(v -> {
            // 监听返回 true 表示已自行处理，否则这里显示加载中
            if (listener == null || !listener.reLoad(v)) startLoading();
        });
    }

    public interface ReloadListener {
        /**
         * @return true 已处理（不再由 LoadingView 显示加载中）
         */
        boolean reLoad(View view);
    }

    public void setListener(ReloadListener listener) {
        this.listener = listener;
    }

    public void startLoading() {
        startLoading(getContext().getString(R.string.xsb_view_loading_string));
    }

    public void startLoading(String text) {
        // Each state shows the overlay and hides the other group, so calling startLoading after an
        // error replaces the error display.
        setVisibility(VISIBLE);
        errorGroup.setVisibility(GONE);
        loadingGroup.setVisibility(VISIBLE);
        loadingText.setText(text);
    }

    public void stopLoading() {
        // Only hides the overlay. The next startLoading or stopLoadingError sets the group
        // visibility again.
        setVisibility(GONE);
    }

    /**
     * 设置“重新加载”按钮文字；null 保留默认文字
     */
    public LoadingView setReloadText(String text) {
        if (text != null) reloadBtn.setText(text);
        return this;
    }

    public void stopLoadingError(int imgRes, String msg, boolean showReload) {
        setVisibility(VISIBLE);
        loadingGroup.setVisibility(GONE);
        errorGroup.setVisibility(VISIBLE);
        errorImg.setImageResource(imgRes);
        errorText.setText(msg);
        // With showReload false the button is hidden, so the view offers no retry.
        reloadBtn.setVisibility(showReload ? VISIBLE : GONE);
    }
}
