/*
 * Lays screens out under a transparent status bar and sizes spacer views to the bar's height, read
 * from the platform dimension status_bar_height. setStatusBar changes the window and then sizes
 * the given spacer. The light-bar and full-screen methods change flags on the same window
 * afterwards, each leaving the flags set by the others.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screens draw under a transparent status bar; views that must stay clear of it are given its
 * height.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such dimension, so a spacer then takes no space.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Makes the status bar transparent with the content drawn under it; a given view gets the
     * status bar's height.
     */
    public static void setStatusBar(Activity activity, View statusBarView) {
        Window window = activity.getWindow();
        // The bar color only takes effect when the window draws the bar background and the
        // translucent flag is off, so both steps come before the color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content start at the top of the screen under the bar. OR-ing with
        // the current value keeps flags already set, such as a light bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (statusBarView != null) setStatusBarHeight(statusBarView);
    }

    public static void setStatusBarHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet added to a parent has no params, so full-width ones are made to hold the
        // height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = getStatusBarHeight(view.getContext());
        view.setLayoutParams(lp);
    }

    /**
     * dark = dark status bar icons and text (for light backgrounds).
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (activity != null) setAndroidNativeLightStatusBar(activity.getWindow(), dark);
    }

    public static void setAndroidNativeLightStatusBar(Window window, boolean dark) {
        // The light-bar flag exists from VERSION_CODES.M onward; on earlier versions the icons
        // stay as they are.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-bar bit changes: dark sets it, otherwise it is masked out, and every
        // other flag is left as it was.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Hides the status bar (full) or shows it again.
     */
    public static void setScreenFull(Activity activity, boolean full) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
