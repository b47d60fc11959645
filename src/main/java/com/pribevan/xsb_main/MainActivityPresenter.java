/*
 * Keeps the main screen's state between calls: the time of the last back press and whether the
 * home pop-up was already asked for. showFragment swaps tab pages in one transaction and records
 * the new page on the activity. onResume starts the pop-up request, whose success goes to
 * showHomeAd; for a picture pop-up it waits for the image before show, which checks the activity
 * again at that later moment.
 */
package com.pribevan.xsb_main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.MainHomeAdResponse;
import com.pribevan.xsb_main.dialog.MainActivityShowAdDialog;

/**
 * The main screen's work: switching the tab pages, back to leave, the home pop-up (once a
 * start), and the reload after a login or logout.
 */
public class MainActivityPresenter extends IBasePresenter<MainActivity> {
    private static final long EXIT_INTERVAL = 2000;
    private long lastBackTime;
    private boolean homeAdRequested;

    /**
     * Shows fragment (the tab's page) in place of the current one; true when it was not already
     * shown. A tab without a page changes nothing.
     */
    public boolean showFragment(View tab, String url, BaseFragment fragment, MainActivity activity, boolean isStatusBarDark, Fragment currentShowFragment) {
        // No page, or the page already shown, leaves the transaction, the activity and the status
        // bar untouched.
        if (fragment == null || fragment == currentShowFragment) return false;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (currentShowFragment != null) transaction.hide(currentShowFragment);
        // Pages are added once and afterwards only hidden and shown, so each keeps its views and
        // state; the first visit adds the page into main_fl_content.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_fl_content, fragment);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, at the cost that the
        // switch may be lost when state is restored.
        transaction.commitAllowingStateLoss();
        // Set at once, although the transaction commits asynchronously, so the next call compares
        // against the new page.
        activity.currentShowFragment = fragment;
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, isStatusBarDark);
        return true;
    }

    /**
     * After a login or logout (broadcast "com.pribevan.xsb.login.success") the user's home state
     * is loaded again: the weather/disaster logos and the switchers (sign-in, red dot).
     */
    public BroadcastReceiver getWeatherLogoBroadcast(final MainActivity activity, LocalBroadcastManager manager) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on every matching broadcast, login and logout alike, with the same
                // refreshTabs flag as doSomething's 1005 and 1006.
                Utils.loadDisasterIcons(activity);
                XSBApplicationUtils.refreshTabs((XSBApplication) XSBCoreApplication.getInstance(), 1);
            }
        };
        manager.registerReceiver(receiver, new IntentFilter("com.pribevan.xsb.login.success"));
        // The receiver is returned so the caller can unregister it from the same manager.
        return receiver;
    }

    /**
     * Back twice within 2 s leaves (moveTaskBack: to the background instead of closing); true when
     * the key is used up here.
     */
    public boolean onKeyDown(MainActivity activity, int keyCode, boolean moveTaskBack) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        long now = System.currentTimeMillis();
        // Example, with lastBackTime 0 at first: a press at 10,000 ms toasts and stores 10,000.
        // The next press at 11,500 is 1,500 apart and leaves, while one at 12,500 would toast
        // again.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtils.showToast(activity, activity.getString(R.string.main_press_again_exit));
            return true;
        }
        if (moveTaskBack) {
            activity.moveTaskToBack(true);
            return true;
        }
        // Without moveTaskBack the key is not consumed and is left to the caller's default
        // handling.
        return false;
    }

    /**
     * The first resume asks for the home pop-up.
     */
    public void onResume(final MainActivity activity) {
        if (homeAdRequested) return;
        // Set before the request, so a failed request is not repeated on later resumes.
        homeAdRequested = true;
        CreateTaskFactory.createTask(new NetCallBack() {
            // The 4 here matches the request code passed with the task below.
            @MvpNetResult(netRequestCode = 4)
            public void getHomeAdSuccess(MainHomeAdResponse response) {
                showHomeAd(activity, response);
            }
        }, CreateTaskFactory.createService(Api.class).getHomeAd(), 4);
    }

    /**
     * Type 1 shows once its picture is loaded; type 2 (article list) at once; other types not.
     */
    static void showHomeAd(final MainActivity activity, final MainHomeAdResponse response) {
        // The activity may have finished while the request was in flight.
        if (response == null || activity.isFinishing()) return;
        if (response.type == 1 && response.detail != null) {
            // Glide.with(activity) ties the load to the activity's lifecycle; a failed load calls
            // nothing here, so no pop-up appears.
            Glide.with(activity).load(response.detail.pic_url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    show(activity, response, resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else if (response.type == 2 && response.article_detail != null) {
            show(activity, response, null);
        }
    }

    private static void show(MainActivity activity, MainHomeAdResponse response, Drawable drawable) {
        // Checked again because the image arrives later; showing after the state is saved would
        // make the fragment transaction throw.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) return;
        MainActivityShowAdDialog dialog = new MainActivityShowAdDialog();
        dialog.setAdData(response, drawable);
        dialog.show(activity.getSupportFragmentManager(), "MainActivityShowAdDialog");
    }
}
