/*
 * Builds a user agent once and caches it in private shared preferences; later init calls return
 * early unless force asks for a rebuild.
 */
package com.pribevan.xsb_news.newsAgent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * The user agent the news pages identify with: the system web view's, plus the app's mark
 * ("xsb/" and its version name). Worked out once on the main screen (force: again) and kept in
 * the preferences news_agent / user_agent.
 */
public class NewsAgentUtils {
    static final String PREFS = "news_agent", KEY = "user_agent";

    public static void init(Context context, boolean force) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // An empty stored value counts as missing and is rebuilt.
        if (!force && !TextUtils.isEmpty(prefs.getString(KEY, null))) return;
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If the package info can't be read, the stored string ends in a bare "xsb/".
            version = "";
        }
        // apply saves in the background, but prefs returns the new value at once.
        prefs.edit().putString(KEY, WebSettings.getDefaultUserAgent(context) + " xsb/" + version).apply();
    }

}
