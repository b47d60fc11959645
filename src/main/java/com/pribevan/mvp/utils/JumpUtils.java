/*
 * Starts the app's own screens from a route string, a string resource holding one, or a full URL.
 * Every activityJump overload ends in the String form. That form finds a Context for the caller,
 * builds the intent in getIntent and chooses how to start it from the caller's kind and
 * requestCode. getIntent completes a path into a URL on the base URL, asks the package manager
 * which activities take the action and URL, and pins the intent to the best one of this package by
 * rank. getString and getInt read the values back on the opened screen, extras before URL
 * parameters.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.R;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;

/**
 * Opens screens by route. A route is a string of res/values/routes.xml (a URL path such as
 * /main/MainActivity, made a URL on the app's base URL) or a full URL; the intent (action
 * R.string.xsb_action, the URL as data, the bundle as extras) goes to the app's activity whose
 * intent-filter in the manifest matches it best (a path match before the web screen, whose
 * filter takes any http(s) URL). from: an Activity, androidx Fragment, View, IBaseView or any
 * Context; with a requestCode an Activity or Fragment gets the result.
 */
public class JumpUtils {

    public static void activityJump(Object from, int routeRes) {
        activityJump(from, routeRes, null, -1);
    }

    public static void activityJump(Object from, int routeRes, int requestCode) {
        activityJump(from, routeRes, null, requestCode);
    }

    public static void activityJump(Object from, int routeRes, Bundle bundle) {
        activityJump(from, routeRes, bundle, -1);
    }

    public static void activityJump(Object from, int routeRes, Bundle bundle, int requestCode) {
        Context context = getContext(from);
        // A caller of no known kind, or a Fragment that is not attached (no context), does
        // nothing, and the resource is never read.
        if (context == null) return;
        activityJump(from, context.getString(routeRes), bundle, requestCode);
    }

    public static void activityJump(Object from, String url) {
        activityJump(from, url, null, -1);
    }

    public static void activityJump(Object from, String url, int requestCode) {
        activityJump(from, url, null, requestCode);
    }

    public static void activityJump(Object from, String url, Bundle bundle) {
        activityJump(from, url, bundle, -1);
    }

    public static void activityJump(Object from, String url, Bundle bundle, int requestCode) {
        Context context = getContext(from);
        // An empty or null url is dropped quietly, without a log.
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = getIntent(context, url, bundle);
        // getIntent gives null when no activity of this package takes the URL, and the jump is
        // only logged.
        if (intent == null) {
            LogUtils.log("JumpUtils: no screen for " + url);
            return;
        }
        // With requestCode >= 0, a Fragment caller gets the result in its own onActivityResult;
        // otherwise an Activity context gets it. A non-Activity context falls through to the plain
        // start below and the requestCode is ignored. Any negative code, such as the overloads'
        // -1, means no result is wanted.
        if (requestCode >= 0 && from instanceof Fragment) {
            ((Fragment) from).startActivityForResult(intent, requestCode);
        } else if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else if (from instanceof Fragment) {
            ((Fragment) from).startActivity(intent);
        } else {
            // Starting an activity from a context that is not an Activity needs a new task, or the
            // platform refuses the start.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * activityJump for any kind of caller (here a dialog fragment).
     */
    public static void activityObjectJump(Object from, String url, Bundle bundle, int requestCode) {
        activityJump(from, url, bundle, requestCode);
    }

    /**
     * The intent that opens url (a route or a full URL) with bundle as extras, or null when no
     * screen of the app takes it.
     */
    public static Intent getIntent(Context context, String url, Bundle bundle) {
        // A route has no scheme, so its scheme and authority come from the base URL while its path
        // and query are kept. For example, /main/MainActivity?id=3 becomes that path and query on
        // the base URL's host.
        Uri uri = Uri.parse(url.trim());
        if (TextUtils.isEmpty(uri.getScheme())) {
            Uri base = Uri.parse(XSBCoreApplication.getInstance().getBaseUrl());
            uri = uri.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build();
        }
        Intent intent = new Intent(context.getString(R.string.xsb_action), uri);
        // GET_RESOLVED_FILTER fills ri.filter, which rank reads to see whether the matched filter
        // names paths.
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        ResolveInfo best = null;
        for (ResolveInfo ri : resolves) {
            // Activities of other apps that take the same action and URL are skipped.
            if (!context.getPackageName().equals(ri.activityInfo.packageName)) continue;
            // The comparison is strictly greater, so among equal ranks the first entry the package
            // manager lists wins.
            if (best == null || rank(ri) > rank(best)) best = ri;
        }
        if (best == null) return null;
        // Setting the class makes the intent explicit, so only the chosen activity opens even when
        // several match.
        intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }

    /**
     * Higher for the better match: priority first, then a filter naming paths over one that
     * takes any path.
     */
    private static long rank(ResolveInfo ri) {
        boolean hasPath = ri.filter != null && ri.filter.countDataPaths() > 0;
        // Priority fills the upper bits and the path flag the lowest bit, so a higher priority
        // always outranks a path. Priority 0 with paths gives 1, priority 0 without gives 0, and
        // priority 1 without gives 2.
        return ((long) ri.priority << 1) + (hasPath ? 1 : 0);
    }

    private static Context getContext(Object from) {
        if (from instanceof Context) return (Context) from;
        if (from instanceof Fragment) return ((Fragment) from).getContext();
        if (from instanceof View) return ((View) from).getContext();
        // getMyContext may itself return null, and the callers then return without a jump.
        if (from instanceof IBaseView) return ((IBaseView) from).getMyContext();
        return null;
    }

    /**
     * The value of key: an extra of the intent, else a parameter of its URL; null when absent.
     */
    public static String getString(String key, Intent intent) {
        if (intent == null) return null;
        Bundle extras = intent.getExtras();
        // Extras win over the URL. Non-string extras are turned into text, so an int extra 5 gives
        // "5".
        if (extras != null && extras.get(key) != null) return String.valueOf(extras.get(key));
        Uri data = intent.getData();
        // getQueryParameter throws on an opaque URI (one with no slash after the scheme), so those
        // give null.
        return data == null || data.isOpaque() ? null : data.getQueryParameter(key);
    }

    /**
     * getString(key, intent) as a number; -1 when absent or not a number.
     */
    public static int getInt(String key, Intent intent) {
        String value = getString(key, intent);
        try {
            // Spaces around the number are allowed: " 12 " gives 12, while "12a" gives -1, the
            // same as a stored -1.
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Extras for the web screen: its title, and web_share (non-empty: no share button).
     */
    public static Bundle getToWebBundle(String title, String share) {
        Bundle bundle = new Bundle();
        bundle.putString("web_title", title);
        bundle.putString("web_share", share);
        return bundle;
    }
}
