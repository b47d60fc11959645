/*
 * Finishes in onCreate before any view is set, so starting it shows nothing and only its launch
 * takes effect.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.os.Bundle;

/**
 * An empty screen that closes at once: started to bring the app's task to the front (from the
 * splash, or when push starts while a page is shown).
 */
public class PushEmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
