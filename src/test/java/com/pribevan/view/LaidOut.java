/*
 * Static assertions for Robolectric screens. They first run pending main-looper work so layout is
 * done. Then each view's visibility, size and position inside its root view are checked, along
 * with the root's size against the display.
 */
package com.pribevan.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

/** Checks that views of a screen or dialog are laid out where a user sees them. */
public final class LaidOut {
    private LaidOut() {
    }

    /** Each view is shown, has a size and lies wholly inside its window, which fits the screen. */
    public static void assertOnScreen(View... views) {
        // Runs pending layout passes first; until then sizes could still be zero.
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : views) {
            // A view without an id is named by its toString in failure messages.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            View window = view.getRootView();
            DisplayMetrics screen = view.getResources().getDisplayMetrics();
            int[] at = new int[2];
            // Coordinates are relative to the window, so the bounds are compared with the root
            // view's size. For example, a view 100 px wide at x 300 fails in a 360 px root,
            // because 400 > 360.
            view.getLocationInWindow(at);
            assertTrue(name + " is shown", view.isShown());
            assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " lies inside its window", at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
            assertTrue(name + "'s window fits the screen", window.getWidth() <= screen.widthPixels && window.getHeight() <= screen.heightPixels);
        }
    }
}
