/*
 * Keeps app-wide state through activity lifecycle callbacks: a count of started screens, and the
 * main screen with its tab bar, which are cleared together when that screen is destroyed. A home
 * load starts when a splash screen is created with no tab bar yet. loadHome gets a session first,
 * guarded so that only one request runs, then loads the tabs and ad slots. initSdk runs once, in
 * the main process only, either from onCreate for returning users or from doSomething's 1003 on a
 * first install.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.InitSessionIdCallBack;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_core_net.network.AppUrlTransform;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_statistics.SWInitInterface;
import com.pribevan.xsb_uniapp_lib.util.DownloadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import cn.torvavel.news.analytics.AnalyticsManager;
import cn.torvavel.news.listen.SideFloatHelper;

/**
 * The app's Application: server address and session handling (through Utils), the SDKs (crash
 * report, passport, push, statistics, analytics; after the first start's 1003), and the home
 * state the main screen shows: the tab bar (tab_container) built from the server's home
 * configuration when the first screen opens.
 */
public class XSBApplication extends XSBCoreApplication implements SWInitInterface {
    public static boolean initSW;
    /**
     * The number of milliseconds the first-start launch screen waits before moving to main.
     */
    private static final long FIRST_START_DELAY = 2000;
    public MainTabViewGroup tab_container;
    public MainActivity mainActivity;
    /**
     * 异地登录提示（主页不在时保存，进入主页时提示）
     */
    public String singleLoginErrorMsg;
    /**
     * 已启动（未停止）的页面数，0 为在后台
     */
    public int activityCounter;
    /**
     * 1 测试 2 预发布 3 发布
     */
    public int type = 3;
    public String net_url_scheme = "http";
    public String net_url_host;
    public String format = "%s://%s%s";
    /**
     * 10: 固定发布接口；0、5: 按 type 选接口
     */
    public int news_has_change_api = 10;
    /**
     * True while a session request is in flight; a second loadHome then returns at once.
     */
    public boolean isInitSession;
    /**
     * 消息（动态）小红点
     */
    public boolean dynamic_new_message_flag;
    public String onReceiveClientId;
    /**
     * Guards initSdk, which both onCreate and 1003 can reach.
     */
    private boolean sdkInitialized;
    /**
     * 首页配置请求中
     */
    boolean loadingTabs;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // The home state is loaded while the splash shows (opened otherwise, the main
                // screen asks for the tabs itself).
                if (activity instanceof SplashActivity && tab_container == null) loadHome();
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Opening a screen over another starts the new one before stopping the old, so the
                // count goes 1, 2, 1 and stays above 0 while the app is in front.
                activityCounter++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCounter--;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Only the stored main screen counts; any other destroyed screen leaves both
                // fields as they are.
                if (activity == mainActivity) {
                    mainActivity = null;
                    // the tab pages were that screen's: the next start builds its own
                    tab_container = null;
                }
            }
        });
        // the listening float follows the resumed screens from the start, so the first listen shows it at once
        SideFloatHelper.init(this);
        // isFirstInstall defaults to true, so a fresh install skips the SDKs here until 1003
        // stores false.
        if (!SPUtil.get().getBoolean(SplashActivity.isFirstInstall, true)) initSdk();
    }

    /**
     * The tabs and ad slots, with a session first when there is none.
     */
    private void loadHome() {
        if (getSessionId() != null) {
            XSBApplicationUtils.refreshTabs(this, 0);
            XSBApplicationUtils.loadAdsConfig();
            return;
        }
        // A second caller returns without waiting; only the running request's callback goes on.
        if (isInitSession) return;
        isInitSession = true;
        CreateTaskFactory.initSessionId(new InitSessionIdCallBack() {
            @Override
            public void onSuccess(RT<InitSessionResponse> response) {
                // Cleared before calling loadHome again, which would otherwise stop at the guard
                // above.
                isInitSession = false;
                bindPushCliendId(); // a client id that came before the first session
                loadHome();
            }

            @Override
            public void onError() {
                // There is no retry here; a later splash screen with no tab bar calls loadHome
                // again.
                isInitSession = false;
            }
        });
    }

    /**
     * The outside SDKs; on the first start only after the user went on (1003).
     */
    private void initSdk() {
        // The app's other processes skip the SDKs entirely.
        if (sdkInitialized || !Utils.isMainProcess(this)) return;
        sdkInitialized = true;
        // The default type 3 gives "3".
        String debugType = String.valueOf(type);
        Utils.initCrashReport(this, getChannel());
        Utils.initPassport(this, null);
        Utils.initStatistics(this, debugType);
        AnalyticsManager.init(this,
                new AnalyticsManager.TAConfig(true, getString(R.string.analytics_ta_app_key), getBaseUrl()),
                new AnalyticsManager.SHWConfig(true, getString(R.string.analytics_shw_application_id), getString(R.string.analytics_shw_organization)),
                new AnalyticsManager.GSConfig(true));
        Utils.initPush(this, Utils.createPushProcessor(this), debugType);
    }

    @Override
    public String getBaseUrl() {
        return Utils.buildApiUrl(this);
    }

    @Override
    protected AppUrlTransform createUrlTransform() {
        return Utils.createUrlTransform();
    }

    @Override
    public boolean isInterceptResponse(BaseTask task, Object t, int flag, boolean isSuccess, boolean isReturnRT, Object... len) {
        return Utils.handleNetInterceptResult(this, task, t, flag, isSuccess, isReturnRT, len);
    }

    /**
     * 1002 升级（下载新版本安装包后交给系统安装）, 1003 首次安装（进入主页）, 1005 退出登录, 1006 登录,
     * 1007 登录页缺少 hostId, 1015 直播间积分通知.
     */
    @Override
    public void doSomething(int code, Object... objects) {
        switch (code) {
            case 1002: {
                // The version and the forced upgrade's pb_update come in tags; an optional upgrade
                // shows its progress on the main screen's download bar.
                AboutUsCheckVersionResponse.VersionBean version = (AboutUsCheckVersionResponse.VersionBean) getTag(R.id.setting_versionBean_id);
                ProgressBar dialogBar = (ProgressBar) getTag(R.id.setting_pb_update_id);
                MainActivity main = mainActivity;
                if (!version.force_upgraded && main != null) {
                    main.initDownloadProgress();
                    main.tvMainDownText.setText("正在下载新版本 " + version.version);
                    main.llDownloadProgress.setVisibility(View.VISIBLE);
                }
                // Progress goes to the main screen's bar only for an optional upgrade while the
                // main screen is alive. A forced upgrade, or no main screen, uses the dialog's
                // bar, which may be null and is then skipped.
                ProgressBar bar = version.force_upgraded || main == null ? dialogBar : main.pbDownUpdate;
                // The listener posts to the main looper, so the bar and startActivity are touched
                // there, whichever thread reports.
                Handler handler = new Handler(Looper.getMainLooper());
                // The file is named after the last path segment: a pkg_url ending in /app-2.apk
                // saves app-2.apk, and one without a slash keeps the whole string, since -1 + 1 =
                // 0.
                DownloadUtil.INSTANCE.download(version.pkg_url, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                        version.pkg_url.substring(version.pkg_url.lastIndexOf('/') + 1), new DownloadUtil.DownloadListener() {
                            @Override
                            public void onDownStart() {
                            }

                            @Override
                            public void onProgress(int progress) {
                                if (bar != null) handler.post(() -> bar.setProgress(progress));
                            }

                            @Override
                            public void onSuccess(@NonNull File file) {
                                // The APK goes to the installer as a FileProvider content URI
                                // under the package name plus .webTakeMediaProvider. NEW_TASK is
                                // needed to start an activity from an application context, and the
                                // read grant lets the installer open the file.
                                handler.post(() -> startActivity(new Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(FileProvider.getUriForFile(XSBApplication.this, getPackageName() + ".webTakeMediaProvider", file), "application/vnd.android.package-archive")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION)));
                            }

                            @Override
                            public void onDownloadFail(@NonNull String error) {
                                handler.post(() -> ToastUtils.showToast(XSBApplication.this, "下载失败"));
                            }
                        });
                break;
            }
            case 1003:
                // First start: no splash page; the launch screen stays as long as the splash's
                // connection timeout (the home configuration loads meanwhile), then main.
                SPUtil.get().put(SplashActivity.isFirstInstall, false);
                initSdk();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Activity current = AppManager.getAppManager().currentActivity();
                    // After the delay, the splash moves on only if it is still the current screen
                    // and has a presenter; otherwise nothing happens.
                    if (current instanceof SplashActivity && ((SplashActivity) current).presenter != null) {
                        ((SplashActivity) current).presenter.turnMain(true, true);
                    }
                }, FIRST_START_DELAY);
                break;
            case 1005:
            case 1006:
                // Login and logout reload the tabs with the same flag as the login broadcast.
                XSBApplicationUtils.refreshTabs(this, 1);
                break;
            case 1007:
                // The release host id is stored before the passport is set up again.
                setTag(R.id.txz_hostId, getString(R.string.txz_host_release));
                Utils.initPassport(this, null);
                break;
            case 1015:
                // Only a ScoreNotify as the first argument is shown; anything else is ignored.
                if (objects.length > 0 && objects[0] instanceof BaseResponse.ScoreNotify) {
                    Utils.showScoreNotify((BaseResponse.ScoreNotify) objects[0], null);
                }
                break;
        }
    }

    /**
     * Ties the push client id to the current session (its account when logged in); without a
     * session yet there is nothing to tie it to (login and logout bind again).
     */
    @Override
    public void bindPushCliendId() {
        // Nothing is sent without a client id or a session; loadHome's session callback calls this
        // again, binding an id that came earlier.
        if (TextUtils.isEmpty(onReceiveClientId) || getSessionId() == null) return;
        // The answer is not handled, and 0 is the request code.
        CreateTaskFactory.createTask(new NetCallBack() {
        }, CreateTaskFactory.createService(Api.class).bindPushClient(onReceiveClientId), 0);
    }

    /**
     * 首页配置获取失败：显示默认的 tab
     */
    public void getHomeConfigFail(String msg, int code) {
        LogUtils.log(msg);
        // The \A delimiter matches only the start of input, so next() returns the whole raw file,
        // which is parsed as a JSON array of MainTabBean for setTabs.
        try (InputStream in = getResources().openRawResource(R.raw.main_default_tabs)) {
            XSBApplicationUtils.setTabs(this, JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), MainTabBean.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAccountId() {
        // Null when logged out.
        return isLogin() ? account.id : null;
    }
}
