/*
 * Both request paths first filter the list through denied, so only missing permissions are
 * requested and nothing happens, not even the explanation toast, when all are held.
 * checkAndRequestPermissions takes the fragment path whenever a fragment is given, so the answer
 * then goes to that fragment and not to the activity. The two check methods make the same
 * ContextCompat call.
 */
package com.tormenix.xsb_permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pribevan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: the check answers PackageManager.PERMISSION_GRANTED / _DENIED; a request
 * first tells the user why (explain, as a toast) and asks only for the permissions not yet held,
 * the answer coming to the Activity's / Fragment's onRequestPermissionsResult under requestCode.
 */
public class PermissionsUtils {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String explain, int requestCode, String... permissions) {
        String[] denied = denied(activity, permissions);
        if (denied.length == 0) return;
        showExplain(activity, explain);
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    public static void requestFragmentPermissions(Fragment fragment, String explain, int requestCode, String[] permissions) {
        // A detached fragment has no context, so the request is skipped without a word.
        if (fragment.getContext() == null) return;
        String[] denied = denied(fragment.getContext(), permissions);
        if (denied.length == 0) return;
        showExplain(fragment.getContext(), explain);
        fragment.requestPermissions(denied, requestCode);
    }

    /**
     * True when every permission is held; otherwise asks for the missing ones (through the
     * fragment when there is one, else the activity) and answers false.
     */
    public static boolean checkAndRequestPermissions(Activity activity, Fragment fragment, String explain, int requestCode, String... permissions) {
        // The fragment's context wins even when an activity is also passed; a detached fragment
        // thus makes this answer false without asking.
        Context context = fragment != null ? fragment.getContext() : activity;
        if (context == null) return false;
        // Example: with CAMERA held and RECORD_AUDIO not, only RECORD_AUDIO is requested and the
        // method answers false.
        if (denied(context, permissions).length == 0) return true;
        if (fragment != null) {
            requestFragmentPermissions(fragment, explain, requestCode, permissions);
        } else {
            requestPermissions(activity, explain, requestCode, permissions);
        }
        return false;
    }

    private static String[] denied(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            // Anything other than PERMISSION_GRANTED counts as missing; an empty permissions array
            // gives an empty result, so the requests do nothing.
            if (checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) list.add(permission);
        }
        return list.toArray(new String[0]);
    }

    private static void showExplain(Context context, String explain) {
        // A null or empty explain shows no toast.
        if (!TextUtils.isEmpty(explain)) ToastUtils.show(context, explain);
    }
}
