/*
 * Inflates the title bar layout into this vertical LinearLayout, sizes its status-bar spacer once
 * at construction, and routes clicks of the four buttons to two listeners. The left button reports
 * BTN_LEFT_ONE to OnLeftClickListener. The three right buttons report their BTN_ constant to
 * OnRightClickListener through onRight. Setters change text, icons and visibility, and the getters
 * give screens the views to change directly.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.StatusBarUtils;

/**
 * The screens' title bar (id xsb_view_title): a status bar spacer, back button, title and up to
 * three right buttons. Clicks go to the listeners; BaseActivity / BaseFragment set them when
 * they find the bar, a screen may replace the left one.
 */
public class TitleView extends LinearLayout {
    /** which button was clicked, as passed to the listeners */
    public static final int BTN_LEFT_ONE = 1;
    public static final int BTN_RIGHT_ONE_IMG = 2;
    public static final int BTN_RIGHT_TWO = 3;
    public static final int BTN_RIGHT_ONE = 4;

    private final View view_statusBar;
    private final ImageView imb_left_one;
    private final TextView tv_title;
    private final View ll_right;
    private final ImageView imb_right_one;
    private final TextView tv_right_two;
    private final TextView tv_right_one;
    /**
     * Null until set, and a click then does nothing. Setting again replaces the listener, so the
     * last setter wins.
     */
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.xsb_mvp_view_title, this, true);
        view_statusBar = findViewById(R.id.view_statusBar);
        imb_left_one = findViewById(R.id.imb_left_one);
        tv_title = findViewById(R.id.tv_title);
        ll_right = findViewById(R.id.ll_right);
        imb_right_one = findViewById(R.id.imb_right_one);
        tv_right_two = findViewById(R.id.tv_right_two);
        tv_right_one = findViewById(R.id.tv_right_one);
        // Sized once from this view's context; the spacer keeps that height afterwards.
        StatusBarUtils.setStatusBarHeight(view_statusBar);
        // The listener is read at click time, so one set after construction, or replaced later,
        // takes effect on the next click.
        imb_left_one.setOnClickListener(v -> {
            if (onLeftClickListener != null) onLeftClickListener.onLeftClick(v, BTN_LEFT_ONE);
        });
        imb_right_one.setOnClickListener(v -> onRight(v, BTN_RIGHT_ONE_IMG));
        tv_right_two.setOnClickListener(v -> onRight(v, BTN_RIGHT_TWO));
        tv_right_one.setOnClickListener(v -> onRight(v, BTN_RIGHT_ONE));
    }

    /**
     * One method serves the three right buttons, and which tells them apart: a tap on tv_right_two
     * gives 3.
     */
    private void onRight(View v, int which) {
        if (onRightClickListener != null) onRightClickListener.onRightClick(v, which);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        onLeftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setLeftOneImge(int resId) {
        imb_left_one.setImageResource(resId);
    }

    /**
     * Setting an icon also makes the button visible, and nothing here hides it again.
     */
    public void setRightOneImge(int resId) {
        imb_right_one.setImageResource(resId);
        imb_right_one.setVisibility(VISIBLE);
    }

    /**
     * Text of the first right button; empty hides it.
     */
    public void setRightOneText(String text) {
        tv_right_one.setText(text);
        tv_right_one.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * An icon on the first right button (shown).
     */
    public void setRightTextDrawableLeft(int resId) {
        // The icon goes left of the text and the other sides are cleared. The button is shown even
        // when its text is empty, and a later setRightOneText("") hides icon and text together.
        tv_right_one.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        tv_right_one.setVisibility(VISIBLE);
    }

    public View getView_statusBar() {
        return view_statusBar;
    }

    /**
     * The getters hand out the live views. Giving one of them another click listener replaces the
     * lambda set in the constructor, so the listener fields above are no longer called for it.
     */
    public ImageView getImb_left_one() {
        return imb_left_one;
    }

    public View getLl_right() {
        return ll_right;
    }

    public ImageView getImb_right_one() {
        return imb_right_one;
    }

    public TextView getTv_right_one() {
        return tv_right_one;
    }

    public TextView getTv_right_two() {
        return tv_right_two;
    }

    public interface OnLeftClickListener {
        void onLeftClick(View v, int which);
    }

    public interface OnRightClickListener {
        void onRightClick(View v, int which);
    }
}
