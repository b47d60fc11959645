/*
 * Wraps the JumpUtils.activityJump overloads so screens can open pages by url, either from a
 * Context or from a Fragment, optionally with a Bundle, a request code, or both. Each method only
 * forwards its arguments, so how the url is resolved and how the extras are used is left to
 * JumpUtils.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.utils.JumpUtils;

/**
 * Web/Activity/Fragment跳转统一管理
 */
public class PageJumper {
    //region Activity跳转

    /**
     * 通过Context启动Activity（参数仅url）
     */
    public static void startActivity(Context context, String url) {
        JumpUtils.activityJump(context, url);
    }
    /**
     * 通过Context启动Activity（参数有url和requestCode）
     */
    public static void startActivityForResult(Context context, String url, int requestCode) {
        JumpUtils.activityJump(context, url,requestCode);
    }
    /**
     * 通过Context启动Activity（参数有url和data）
     */
    public static void startActivityWithBundle(Context context, String url, Bundle bundle) {
        JumpUtils.activityJump(context, url, bundle);
    }

    /**
     * 通过Context启动Activity（参数有url、data和requestCode）
     */
    public static void startActivityWithBundleForResult(Context context, String url, Bundle bundle,int requestCode) {
        JumpUtils.activityJump(context, url, bundle,requestCode);
    }

    //endregion

    //region Web跳转

    /**
     * 通过Web启动Activity
     */
    public static void jumpToWeb(Context context, String url, String title, boolean isTitleRequired) {
        // The web bundle gets the title plus a second argument that is null when isTitleRequired
        // is true and "1" when it is false; the url and that bundle then take the same path as
        // startActivityWithBundle.
        Bundle bundle = JumpUtils.getToWebBundle(title, isTitleRequired ? null : "1");
        JumpUtils.activityJump(context, url, bundle);
    }

    //endregion

    //region Fragment跳转

    /**
     * 通过Fragment启动Activity（参数仅url）
     */
    public static void startFragmentActivity(Fragment fragment, String url) {
        // The Fragment overloads mirror the Context ones, differing only in handing the Fragment
        // itself to JumpUtils.
        JumpUtils.activityJump(fragment, url);
    }
    /**
     * 通过Fragment启动Activity（参数有url和requestCode）
     */
    public static void startFragmentActivityForResult(Fragment fragment, String url,int requestCode) {
        JumpUtils.activityJump(fragment, url,requestCode);
    }

    /**
     * 通过Fragment启动Activity（参数有url和data）
     */
    public static void startFragmentActivityWithBundle(Fragment fragment, String url, Bundle bundle) {
        JumpUtils.activityJump(fragment, url, bundle);
    }

    /**
     * 通过Fragment启动Activity（参数有url、data和requestCode）
     */
    public static void startFragmentActivityWithBundleForResult(Fragment fragment, String url, Bundle bundle,int requestCode) {
        JumpUtils.activityJump(fragment, url, bundle,requestCode);
    }



    //endregion

}
