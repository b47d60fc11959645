/*
 * Lets SWUtil.init get a Context from the app without depending on its Application class.
 */
package com.pribevan.xsb_statistics;

import android.content.Context;

/**
 * What the statistics set-up needs from the app (the Application implements it).
 */
public interface SWInitInterface {
    Context getApplicationContext();
}
