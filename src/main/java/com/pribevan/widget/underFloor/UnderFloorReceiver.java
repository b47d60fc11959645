/*
 * Forwards the string list from each received broadcast to the view given at construction. The
 * extra is read without checking the intent's action.
 */
package com.pribevan.widget.underFloor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the disaster-warning icons the app broadcasts ("com.icons.action", extra iconsKey) to the
 * -1 floor's title bar.
 */
public class UnderFloorReceiver extends BroadcastReceiver {
    final NewsUnderFloorView view;

    public UnderFloorReceiver(NewsUnderFloorView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringArrayListExtra returns null when the extra is absent, and that null is passed
        // on unchanged.
        view.setIcons(intent.getStringArrayListExtra("iconsKey"));
    }
}
