/*
 * Backs the settings screen: it clears and measures the cache, opens the font, push and about-us
 * screens, logs out, and sends the user to an app store page. Cache clearing runs on an io thread
 * through RxJava and reports back on the main thread. Its subscription is held in a
 * CompositeDisposable that onDestroy disposes, so no result is delivered to a destroyed view.
 * Logout shows a progress dialog and then goes through getHttpData with request code 0.
 */
package com.pribevan.xsb.settings.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.SettingUtils;
import com.pribevan.xsb.settings.activity.AboutUsActivity;
import com.pribevan.xsb.settings.activity.FontSettingActivity;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.utils.CacheUtil;
import com.pribevan.xsb.settings.view.SettingsView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * description :
 */
public class SettingsPresenter extends IBasePresenter<SettingsView> {
    /**
     * Holds clear-cache subscriptions; once disposed in onDestroy, any subscription added later is
     * disposed at once.
     */
    private CompositeDisposable mComDisposable = new CompositeDisposable();


    public void clearCache(final Context context){  //  Rx封装处理逻辑
        final Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // Clearing happens before measuring, so the size emitted is what remains after the
                // clear.
                CacheUtil.clearAllCache(context);
                String cacheSize = CacheUtil.getTotalCacheSize(context);
                e.onNext(cacheSize);
                e.onComplete();
            }
        });

        // The clear and measure run on the io scheduler, while the callbacks run on the main
        // thread, where the view may be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the io work starts, so the progress dialog is up before
                        // clearing begins.
                        mComDisposable.add(d);
                        v.showProgressDialog("正在清空，请稍候...");
                    }
                    @Override
                    public void onNext(final String result) {
                        v.disMissProgress();
                        v.showCacheSize(result);
                        ToastUtils.showToast(context, "缓存清空成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by the clear or size call inside subscribe arrives
                        // here, because Observable.create routes thrown exceptions to onError.
                        v.disMissProgress();
                        ToastUtils.showToast(context, "清空缓存异常，请稍候再试");
                        LogUtils.logError("ClearCache", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike clearCache, this measures on the calling thread.
     */
    public void getCacheSize(Context context){
        String cacheSize = CacheUtil.getTotalCacheSize(context);
        v.showCacheSize(cacheSize);
    }



    public void fontSetting(Activity activity, int requestCode){
        FontSettingActivity.startForResult(activity,requestCode);

    }

    public void pushSetting(Activity activity){
        SettingUtils.openPushSetting(activity);
    }

    public void aboutUs(Activity activity){
        AboutUsActivity.start(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mComDisposable != null) {
            mComDisposable.dispose();
        }
    }

    public void logout(){
        // The view must be a Context, since it is cast to one to read the loading text.
        v.showProgressDialog(((Context) v).getString(R.string.settings_exit_loading), false);
        getHttpData(SettingsApplication.getApi().logOut(),0);
    }

    public void feedback(final Context context){
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; when no
            // store app can handle the market URI, the ActivityNotFoundException is turned into a
            // toast.
            if( ! (context instanceof Activity ) ){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context,"尚未安装任何应用市场");
        }
    }


}
