/*
 * Static keyboard helpers that the login pages call from their lifecycle and touch handling: they
 * resize the window for the keyboard on resume, hide the keyboard when a press lands outside the
 * focused field, and hide it when the page is left.
 */
package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 登录页的软键盘：页面随键盘调整大小，点输入框外收起键盘，离开页面时收起
 */
public class KeyBoardUtil {

    public static void onResume(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 按下点落在当前获得焦点的输入框之外时收起键盘并清除焦点
     */
    public static void hideKeyboardOnTouchOutside(View focus, MotionEvent ev, Activity activity) {
        // Only the initial press counts, and a null or non-EditText focus fails the instanceof
        // check, so nothing happens in those cases.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || !(focus instanceof EditText)) return;
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // getGlobalVisibleRect and getRawX/getRawY are all in screen coordinates, so the
        // comparison needs no offset.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            hide(activity, focus);
            focus.clearFocus();
        }
    }

    public static void release(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) hide(activity, focus);
    }

    private static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
