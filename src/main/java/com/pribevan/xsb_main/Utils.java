/*
 * Static helpers for the main module, in three groups. The push group takes raw push JSON from the
 * notification processor and rewrites its URL into the app scheme. It then sends the push to a
 * system notification, an in-app popup or a stack of warning banners, depending on whether the
 * push is fresh and the app is in the foreground. The network group handles failed or
 * score-bearing responses by re-initialising the session, showing a single-login dialog or a score
 * toast. The startup group configures crash reporting, passport, push, statistics and the API URL.
 * warningPushIds is shared between showWarningBanner and layoutWarningBanners and must match the
 * tags of the banner views. application.isInitSession lets only one session re-initialisation run
 * at a time.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.torvavel.news.analytics.Analytics;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.tencent.bugly.crashreport.CrashReport;
import com.tormenix.notification.DefaultNotificationSender;
import com.tormenix.notification.NotificationProcessor;
import com.tormenix.push.Push;
import com.tormenix.push.PushConfig;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.loginregister.activity.LoginInputSmsActivity;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.InitSessionIdCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.config.MyDeviceInfo;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_core_net.network.AppUrlTransform;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.bean.PushBean;
import com.pribevan.xsb_news.activity.PromoteDialogActivity;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_statistics.SWInitInterface;
import com.pribevan.xsb_statistics.SWUtil;
import com.zjrb.passport.ZbConfig;
import com.zjrb.passport.ZbPassport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * All members are static; the only mutable state kept here is warningPushIds, which is read and
 * changed inside UI-thread callbacks.
 */
public class Utils {
    /**
     * Intent extra names that sendUriNotification uses to hand the push id and the whole PushBean
     * to UriOpenActivity; the receiving side must read the same keys.
     */
    public static final String pushIdKey = "pushId";
    public static final String pushBeanKey = "pushBeanKey";
    /**
     * Action of the local broadcast sent by sendAddWarningBroadcast; a receiver must register
     * under this exact string with LocalBroadcastManager to hear it.
     */
    public static final String addWarningMsgAction = "addWarningMsg";
    /**
     * Bundle key under which jumpToPushUrl passes on the scheme ("https" or "http") that the push
     * URL had before it was rewritten.
     */
    public static final String headerUriOpenSchemeKey = "headerUriOpenScheme";
    /**
     * 当前展示中的预警推送id
     */
    static List<String> warningPushIds;

    /**
     * 统计推送消息打开
     */
    public static void reportPushClick(Activity activity, final PushBean pushBean) {
        // A null bean returns before either analytics event is sent.
        if (pushBean == null) return;
        // The fallback runs only when article_id is empty and url is not, so an article_id sent
        // with the push is never overwritten.
        if (TextUtils.isEmpty(pushBean.article_id) && !TextUtils.isEmpty(pushBean.url)) {
            // 推送缺少文章id时，从url中解析
            Uri uri = Uri.parse(pushBean.url);
            String path = uri.getPath();
            if (TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_LINK_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_LIVE_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_NEWS_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_ACTIVITY_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.NewsVoiceDetailActivity))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_ALBUM_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_VIDEO_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_VIDEOALBUM_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_SUBJECT_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_SUBJECT_Path_new))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_NEWSVideoVertical_Path))
                    || TextUtils.equals(path, XSBCoreApplication.getInstance().getString(R.string.news_type_NewsDetailLiveActivityLivePage))) {
                // getQueryParameter gives null when the URL has no id parameter, so article_id can
                // still end up null.
                pushBean.article_id = uri.getQueryParameter("id");
            }
        }
        // The click is reported twice, once through SWUtil and once through Analytics, and both
        // use the article id filled in above, which is why the parsing comes first.
        SWUtil.sendEvent(SWUtil.createEvent("news_push_click").addParam("push_type", "新闻").addParam("push_id", pushBean.id).addParam("news_id", pushBean.article_id));
        Analytics.createBuilder(activity, "40001", "通知栏", false)
                .setEventName("推送消息打开").setMetadataId(pushBean.metadata_id)
                .setArticleId(pushBean.article_id).setChannelId(pushBean.channel_id).setChannelName(pushBean.channel_name).setTitle(pushBean.title)
                .setUrl(pushBean.url).setObjectType("C01").setEventDetail("从推送打开").setPushId(pushBean.id)
                .build().send();
    }

    /**
     * 显示普通通知
     */
    public static void showPushNotification(PushBean pushBean, Activity activity, Context context) {
        // The push title becomes the notification tag and the content its extra, with no group;
        // the activity argument is passed along unchanged.
        sendUriNotification(pushBean, activity, context, pushBean.title, null, pushBean.content);
    }

    public static void sendUriNotification(PushBean pushBean, Activity activity, Context context, String notifyTag, String notifyGroup, String notifyExtra) {
        // pushBean.url must be set; the push processor always gives it at least the bare app
        // scheme before this is reached.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushBean.url));
        intent.putExtra(pushIdKey, pushBean.id);
        intent.putExtra(pushBeanKey, pushBean);
        // setClass keeps the VIEW action and URL data but makes the intent explicit, so tapping
        // the notification always opens UriOpenActivity with the URL and the two extras.
        intent.setClass(context, UriOpenActivity.class);
        DefaultNotificationSender.NotificationInfo notificationInfo = new DefaultNotificationSender.NotificationInfo()
                .setIntent(intent)
                .setTitle(pushBean.title)
                .setChannelId("allNotifications")
                .setContent(pushBean.content);
        // The notification is sent with the application context, not the context passed in.
        DefaultNotificationSender.send(XSBCoreApplication.getInstance(), notificationInfo, notifyTag, notifyGroup, notifyExtra);
    }

    /**
     * 发送新增预警消息的本地广播
     */
    public static void sendAddWarningBroadcast(Context context) {
        // A local broadcast reaches only receivers registered in this app process.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        // The intent carries no extras; receivers learn only that a new warning arrived.
        intent.setAction(addWarningMsgAction);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 在当前页面弹出新闻推送提示
     */
    public static void showPushPopup(Context context, Activity activity, PushBean pushBean, String headerUriScheme) {
        // The view work is posted to the activity's UI thread, so callers such as the push
        // callback may call this from any thread.
        activity.runOnUiThread(() -> {
            // The popup is added over the activity's content FrameLayout instead of a dialog
            // window, so it disappears with that activity.
            FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Inflating against the FrameLayout without attaching gives the view FrameLayout
            // layout params from the XML; it is attached by hand just below.
            View popupView = LayoutInflater.from(activity).inflate(R.layout.main_dialog_custom_notify_layout, frameLayout, false);
            TextView tvPushtitle = popupView.findViewById(R.id.tv_pushTitle);
            // push_type 2 gets the live-start heading and every other value the hot-news heading;
            // the push processor sends type 1 to the warning banner instead of here.
            String pushTypeTitle = pushBean.push_type == 2 ? "开播提醒" : "最新热点";
            tvPushtitle.setText(pushTypeTitle);
            frameLayout.addView(popupView);
            RoundTextView title = popupView.findViewById(R.id.update_title);
            RoundTextView content = popupView.findViewById(R.id.update_msg);
            title.setText(pushBean.title);
            content.setText(pushBean.content);
            // A tap removes the popup first, and reports the click only if the activity is still
            // alive and jumpToPushUrl actually opened a URL, so pushes with nothing to open are
            // not counted.
            popupView.findViewById(R.id.cv_content).setOnClickListener(v -> {
                frameLayout.removeView(popupView);
                if (!activity.isFinishing() && jumpToPushUrl(activity, pushBean, headerUriScheme)) {
                    reportPushClick(activity, pushBean);
                }
            });
            //延时3s关闭自动通知提示
            popupView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 3000 ms the popup is removed unless the activity is finishing, in
                    // which case it goes away with the window; a popup already removed by a tap is
                    // no longer in frameLayout at this point.
                    if (!activity.isFinishing()) {
                        frameLayout.removeView(popupView);
                    }
                }
            }, 3000);
        });
    }

    /**
     * Turns a score notification from a response into a toast and, when a grade is present, the
     * promote dialog; t is used only to find the request path.
     */
    public static void showScoreNotify(BaseResponse.ScoreNotify score_notify, BaseTask t) {

        String str_experience = "";
        String str_score = "";

        // Experience is left out when it is zero or when isJfscSwitchOff reports the switch off;
        // integral is left out only when zero.
        if (score_notify.experience != 0 && !isJfscSwitchOff()) {
            str_experience = String.format(Locale.CHINA, "经验+%d", score_notify.experience);
        }

        if (score_notify.integral != 0) {
            str_score = String.format(Locale.CHINA, "积分+%d", score_notify.integral);
        }

        // The toast is shown even when both parts are empty; for example experience 5 and integral
        // 0 with the switch on gives "经验+5 " with a trailing space, and both zero gives a single
        // space.
        ToastUtils.showTitleToast(XSBCoreApplication.getInstance(), "完成" + score_notify.name + "任务", String.format("%s %s", str_experience, str_score));

        // Each link of the call chain is null-checked; if any is missing, request_api stays empty,
        // the login-path check below cannot match, and the grade dialog can show.
        String request_api = "";
        if (t != null) {
            if (t.getApiCall() != null) {
                if (t.getApiCall().getCall() != null) {
                    request_api = t.getApiCall().getCall().request().url().url().getPath();
                }
            }
        }
        //显示会员等级通知条
        if (!TextUtils.isEmpty(score_notify.grade) && !"/api/zbtxz/login".equals(request_api)) {//登录不弹提醒
            // euqity_num comes as a string; an empty value gives 0, "3" gives 3, and a non-number
            // such as "abc" gives 0 plus an error log.
            int equity_num;
            if (TextUtils.isEmpty(score_notify.euqity_num)) {
                equity_num = 0;
            } else {
                try {
                    equity_num = Integer.parseInt(score_notify.euqity_num);
                } catch (Exception e) {
                    equity_num = 0;
                    //接口返回的数据不是数字
                    LogUtils.error("接口返回數據錯誤, msg=" + score_notify.euqity_num);
                }
            }
            // The dialog opens on whatever activity AppManager reports as current, not on one tied
            // to the request.
            PromoteDialogActivity.show(AppManager.getAppManager().currentActivity(), score_notify.grade, equity_num);
        }
    }

    /**
     * Shows the single-login dialog at most once per page; returns the dialog shown or reused, or
     * null when nothing is shown.
     */
    public static XSBDialog showSingleLoginDialog(Activity activity, String msg) {
        //判断activity是否存在
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            // A null, destroyed or finishing activity cannot host a dialog, so nothing is reset
            // and null is returned.
            return null;
        }
        //判断主页是否存在弹窗
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (null != mainActivity.singleLoginDialog && mainActivity.singleLoginDialog.isShowing()) {
                // On MainActivity a dialog already showing is returned as is, before the per-page
                // flag is checked, so repeated calls share one dialog.
                return mainActivity.singleLoginDialog;
            }
        }
        //该页面是否已经弹出过该对话框
        if (activity instanceof BaseActivity && ((BaseActivity) activity).hasShowSingleLoginDialog) {
            // For any other BaseActivity the flag set after show blocks a second dialog until the
            // click or dismiss listener clears it.
            return null;
        }
        //重置异地登录错误信息与功能开关
        XSBCoreApplication application = XSBCoreApplication.getInstance();
        // Before showing, the stored single-login message is cleared and the function switchers
        // are applied again from a new MainFunctionSwitcherResponse.
        if (application instanceof XSBApplication) {
            XSBApplication xsbApplication = (XSBApplication) application;
            xsbApplication.singleLoginErrorMsg = null;
            XSBApplicationUtils.applyFunctionSwitchers(xsbApplication, new MainFunctionSwitcherResponse(), true);
        }
        XSBDialog xsbDialog = XSBDialog.create(activity, null, msg, "确认");
        xsbDialog.setMessageGravity(3)
                .setMessageColor(Color.BLACK).setMessageTextSize(DensityUtil.dp2px(activity.getApplicationContext(), 20f))
                .setOnDialogClickListener((dialog, which) -> {
                    // Only when which is false does the click jump to login with request code
                    // 10020 and dismiss; the jump starts from the current activity, which may not
                    // be the one hosting the dialog.
                    if (!which) {
                        jumpToLogin(AppManager.getAppManager().currentActivity(), 10020);
                        dialog.dismiss();
                    }
                    //重置 Dialog 标志位
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).singleLoginDialog = null;
                    if (activity instanceof BaseActivity)
                        ((BaseActivity) activity).hasShowSingleLoginDialog = false;
                });
        // Because the dialog can be cancelled by back or an outside touch without any click, the
        // dismiss listener below repeats the flag reset.
        xsbDialog.setCancelable(true);
        xsbDialog.setCanceledOnTouchOutside(true);
        //重置 Dialog 标志位
        xsbDialog.setOnDismissListener(dialog -> {
            if (activity instanceof MainActivity)
                ((MainActivity) activity).singleLoginDialog = null;
            if (activity instanceof BaseActivity)
                ((BaseActivity) activity).hasShowSingleLoginDialog = false;
        });
        // The once-per-page flag is set only after show, so a failing show leaves it false.
        xsbDialog.show();
        //设置已弹出该对话框标志位
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).hasShowSingleLoginDialog = true;
        return xsbDialog;
    }

    /**
     * 弹出预警推送悬顶条
     */
    public static void showWarningBanner(PushBean pushBean, String headerUriScheme) {
        // The banner goes on the activity AppManager reports as current; with none, nothing is
        // shown and the id is not recorded.
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                                FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                                // The list is created lazily here; layoutWarningBanners reads it
                                // without a null check, so it runs only after a banner has been
                                // shown.
                                if (warningPushIds == null)
                                    warningPushIds = new ArrayList<>();
                                // A repeated push id keeps its first place in the list, and the
                                // list order, oldest first, decides how the stack is laid out.
                                if (!warningPushIds.contains(pushBean.id))
                                    warningPushIds.add(pushBean.id);
                                View popupView = LayoutInflater.from(activity).inflate(R.layout.main_warning_mssage_bg, frameLayout, false);
                                TextView tvPushtitle = popupView.findViewById(R.id.tv_title_push);
                                // The push id tag is how layoutWarningBanners finds each banner,
                                // so an id must stay in warningPushIds exactly as long as its view
                                // is in frameLayout.
                                popupView.setTag(pushBean.id);
                                frameLayout.addView(popupView);
                                TextView title = popupView.findViewById(R.id.rtv_warningTitle);
                                TextView content = popupView.findViewById(R.id.rtv_warningContent);
                                title.setText(pushBean.title);
                                content.setText(pushBean.content);
                                ImageView imgImage = popupView.findViewById(R.id.img_waringImg);
                                GlideAppUtils.disPlay(activity, pushBean.img_url, imgImage);
                                // spacing is the 40 dp step between stacked banners;
                                // lastBottomMargin is the 33 dp margin given to the newest banner
                                // after one is removed.
                                final int spacing = DensityUtil.dp2px(activity, 40);
                                final int lastBottomMargin = DensityUtil.dp2px(frameLayout.getContext(), 33);
                                // The close icon removes the view and its id, then lays out the
                                // rest again, passing lastBottomMargin so the banner that is now
                                // newest drops back to 33 dp.
                                popupView.findViewById(R.id.civ_del_content).setOnClickListener((v) -> {
                                    frameLayout.removeView(popupView);
                                    warningPushIds.remove(pushBean.id);
                                    layoutWarningBanners(frameLayout, spacing,lastBottomMargin);
                                });
                                // A tap on the body jumps, removes and relayouts like the close
                                // icon, then reports the click whatever jumpToPushUrl returned.
                                popupView.setOnClickListener((v) -> {
                                    jumpToPushUrl(activity, pushBean, headerUriScheme);
                                    frameLayout.removeView(popupView);
                                    warningPushIds.remove(pushBean.id);
                                    layoutWarningBanners(frameLayout, spacing, lastBottomMargin);
                                    reportPushClick(activity, pushBean);
                                });
                                // Measuring with UNSPECIFIED specs makes getMeasuredHeight valid
                                // before the first layout pass, which the margin maths in
                                // layoutWarningBanners needs.
                                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                // Passing -1 skips the reset step, so the new banner keeps the
                                // bottom margin from its XML.
                                layoutWarningBanners(frameLayout, spacing, -1);

                            }

            );
        }
    }

    /**
     * 重新布置预警悬顶条位置与层级，得到连续的叠影效果
     */

    public static void layoutWarningBanners(View view, int spacing, int lastBottomMargin) {
        //移除弹窗后重新布置时，重置最新弹窗的位置
        if (lastBottomMargin > 0 && warningPushIds.size() > 0) {
            // The newest banner is the last id in the list; its margin is reset only when a
            // positive lastBottomMargin is passed.
            View view1 = view.findViewWithTag(warningPushIds.get(warningPushIds.size() - 1));
            if (view1 != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view1.getLayoutParams();
                layoutParams.bottomMargin = lastBottomMargin;
                view1.setLayoutParams(layoutParams);
            }
        }
        //layout最新弹窗之前的所有弹窗
        int len = warningPushIds.size();
        // Cap on how high the stack grows, screen height divided by 2.5; for example 2000 px gives
        // 800 px.
        int maxBottomMargin = (int) (DensityUtil.getScreenHeight(view.getContext()) / 2.5f);
        // Walks from the second newest to the oldest, placing each banner relative to the newer
        // one after it, which was already placed in the step before.
        for (int i = len - 2; i >= 0; i--) {
            View view1 = view.findViewWithTag(warningPushIds.get(i + 1));
            View view2 = view.findViewWithTag(warningPushIds.get(i));
            if (view2 != null) {
                // The older banner's top is put spacing above the newer one's top; with newer
                // height 200, newer margin 90, spacing 120 and older height 200 the result is 210,
                // and the tops sit at 290 and 410.
                int bottomMargin = (view1 == null ? 0
                        : view1.getMeasuredHeight()) +
                        (view1 == null ? 0
                                : ((FrameLayout.LayoutParams) view1.getLayoutParams()).bottomMargin)
                        + spacing - view2.getMeasuredHeight();
                //设置层级
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view1 != null) {
                    // The newer banner is raised 3 above the older one, so newer banners draw on
                    // top; this runs only on API 21 and up and only when the newer view was found.
                    view1.setTranslationZ(view2.getTranslationZ() + 3.0f);
                }
                //设置布局位置
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view2.getLayoutParams();
                // Once the margin reaches the cap, the older banner takes the newer one's margin
                // and sits directly behind it; with cap 800 a computed 850 is replaced, and a
                // missing newer view gives 0.
                if (bottomMargin >= maxBottomMargin) {
                    bottomMargin = view1 == null ? 0
                            : ((FrameLayout.LayoutParams) view1.getLayoutParams()).bottomMargin;
                }
                layoutParams.bottomMargin = bottomMargin;
                // A banner whose tag is not found is skipped, and a missing newer view counts as
                // height 0 and margin 0 in the sum.
                view2.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Account and session id are cleared on every call, even when another re-initialisation is
     * already running and this call returns early.
     */
    public static void retryAfterSessionInit(XSBApplication application, BaseTask task, boolean retry) {
        XSBCoreApplication.getInstance().clearAccount();
        XSBCoreApplication.getInstance().clearSessionId();
        // Only one session init runs at a time. A concurrent caller still clears the account and
        // session but gets no retry of its own task.
        if (application.isInitSession) {
            return;
        }
        // The flag is set before the async request and cleared in both callbacks; if either path
        // left it set, every later call would return early.
        application.isInitSession = true;
        CreateTaskFactory.initSessionId(new InitSessionIdCallBack() {
            @Override
            public void onSuccess(RT<InitSessionResponse> response) {
                // With retry the failed task runs again after the new session exists, and the flag
                // is cleared after that, followed by re-applying the function switchers.
                if (retry) task.exe();
                application.isInitSession = false;
                XSBApplicationUtils.applyFunctionSwitchers(application,
                        new MainFunctionSwitcherResponse(), true);
            }

            @Override
            public void onError() {
                application.isInitSession = false;
            }
        });

    }

    /**
     * 非http开头的地址交由默认规则转换，其余原样返回。
     *
     * @return 地址转换接口
     */
    public static AppUrlTransform createUrlTransform() {
        return new AppUrlTransform() {
            @Override
            public String onUrlTransform(String url) {
                // The prefix test is case-sensitive and also matches "https", so only URLs that do
                // not start with lowercase "http" go through the default transform.
                return !url.startsWith("http") ? super.onUrlTransform(url) : url;
            }
        };
    }

    /**
     * 构造Api
     *
     * @param application XSBApplication
     * @return 接口地址
     */
    public static String buildApiUrl(XSBApplication application) {
        // Values 0 and 5 choose the host from application.type, 10 forces the release host, and
        // any other value leaves scheme and host as they are.
        switch (application.news_has_change_api) {
            case 0://运维接口
            case 5:
                switch (application.type) {

                    case 1://测试
                        // For test and pre-release an "s" is appended once, turning "http" into
                        // "https"; a scheme already ending in "s" is left alone, so calling this
                        // again does not grow it.
                        if (!application.net_url_scheme.endsWith("s")) {
                            application.net_url_scheme += "s";
                        }
                        application.net_url_host = application.getString(R.string.net_url_host_test);
                        application.net_url_host = "api-test.example";
                        break;

                    case 2://预发布
                        if (!application.net_url_scheme.endsWith("s")) {
                            application.net_url_scheme += "s";
                        }
                        application.net_url_host = application.getString(R.string.net_url_host_preapp);
                        break;

                    // Release sets only the host and keeps whatever scheme the application holds.
                    case 3://发布
                        application.net_url_host = application.getString(R.string.net_url_host_app);
                        break;

                }
                break;
            case 10:
                application.net_url_host = application.getString(R.string.net_url_host_app);
                break;
        }
        String path = application.getString(R.string.net_url_path);
        // The result is built from application.format with scheme, host and path in that order;
        // scheme and host changes above stay on the application fields.
        return String.format(application.format, application.net_url_scheme, application.net_url_host, path);
    }

    /**
     * Reads a manifest meta-data value as text: a missing key gives an empty string, and any
     * exception, including a null metaData bundle when the app declares no meta-data, gives null.
     */
    public static String getMetaDataString(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData.get(key);
            if (null == value) return "";

            // Every non-null value ends up as its string form; an Integer 123, for example,
            // becomes "123".
            if (value instanceof String) {
                return (String) value;
            } else if (value instanceof Integer) {
                return String.valueOf(value);
            } else {
                return value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The returned processor is meant to be passed to initPush, which registers it with the push
     * SDK.
     */
    public static NotificationProcessor createPushProcessor(XSBApplication application) {
        return new NotificationProcessor() {
            @Override
            public void onReceiveClientId(Context context, String clientId) {
                // The client id is stored on the application before bindPushCliendId runs.
                application.onReceiveClientId = clientId;
                application.bindPushCliendId();
                LogUtils.debug("-------------------bindPush------------>" + clientId);
            }

            @Override
            public void onReceiveMessageData(Context context, String data) {
                try {
                    LogUtils.debug("-------------------推送消息------------>" + data);
                    // A null parse result ends handling quietly, while malformed JSON throws and
                    // is caught at the bottom.
                    PushBean pushBean = JSON.parseObject(data, PushBean.class);
                    if (null == pushBean) return;
                    //推送标题与内容
                    if (pushBean.title != null && pushBean.title.contains("%nickname%")) {
                        //替换标题中的昵称占位符
                        Account account = application.getAccount();
                        // Every "%nickname%" is replaced with the account's nickname, or with
                        // "读者朋友" when there is no account or the nickname is empty.
                        pushBean.title = pushBean.title.replace("%nickname%", TextUtils.isEmpty(account == null ? "" : account.nick_name) ? "读者朋友" : account.nick_name);
                    }
                    //跳转
                    String currentScheme = null;
                    if (!TextUtils.isEmpty(pushBean.url)) {
                        if (pushBean.url.startsWith("https")) {
                            // Only the leading "https" is swapped for the app scheme; the rest of
                            // the URL, including any query parameters, is kept as is. The
                            // original scheme is kept in currentScheme so the jump can pass it on
                            // under headerUriOpenSchemeKey.
                            pushBean.url = "aishangfuyang" + pushBean.url.substring("https".length());
                            currentScheme = "https";
                        } else if (pushBean.url.startsWith("http")) {
                            // This branch is reached only when the URL starts with "http" but not
                            // "https". Only the leading "http" is rewritten; the rest of the URL
                            // is kept as is.
                            pushBean.url = "aishangfuyang" + pushBean.url.substring("http".length());
                            currentScheme = "http";
                        } else {
                            pushBean.url = "aishangfuyang://" + pushBean.url;
                        }
                    } else {
                        // An empty URL becomes the bare scheme, which jumpToPushUrl treats as
                        // nothing to open.
                        pushBean.url = "aishangfuyang://";
                    }
                    //推送是否在3分钟内有效，time为-1时始终有效
                    int effective = 0;
                    // time is compared with currentTimeMillis, so it must be in milliseconds; a
                    // push stamped more than 180000 ms away in either direction is stale, so one
                    // sent 200000 ms ago goes only to the notification bar.
                    if (Math.abs(System.currentTimeMillis() - pushBean.time) > 60_000 * 3 && pushBean.time != -1) {
                        effective = 0;
                    } else {
                        effective = 1;
                    }
                    Activity mainActivity = AppManager.getAppManager().currentActivity();

                    if (pushBean.push_type == 1) {
                        // The warning broadcast is sent for every type 1 push, stale or not, using
                        // the current activity's application context or, without one, the callback
                        // context.
                        Utils.sendAddWarningBroadcast((mainActivity != null ? mainActivity : context).getApplicationContext());
                    }

                    // This counts as background only when the application is an XSBApplication
                    // whose activityCounter is zero.
                    boolean isInBackground = isAppInBackground(context);
                    LogUtils.debug("----------是否在后台-------->" + isInBackground);
                    //过期推送、无前台页面或在后台时走通知栏，否则在应用内展示
                    if (effective == 0 || mainActivity == null || isInBackground) {
                        // mainActivity may be null here; the notification path does not need it.
                        Utils.showPushNotification(pushBean, mainActivity, context);
                    } else {
                        if (pushBean.push_type == 1) {
                            // Type 1 pushes become stacked banners on the current activity, and
                            // all other types become the single popup.
                            Utils.showWarningBanner(pushBean, currentScheme);
                        } else {
                            Utils.showPushPopup(context, mainActivity, pushBean, currentScheme);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from building the views, is logged and
                    // swallowed, so the push callback itself never throws.
                    e.printStackTrace();
                    Log.e("onReceiveMessageData", "推送接受异常");
                }
            }
        };
    }

    public static String getProcessName(int pid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the name comes from Application.getProcessName and pid is not used.
            return Application.getProcessName();
        }
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name followed by NUL bytes.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes every character at or below a space, which includes the trailing
                // NUL bytes.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            // Any error while reading leads to null after the reader is closed in finally.
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static void loadDisasterIcons(MainActivity activity) {
        if (activity != null) {
            CreateTaskFactory.createTask(new NetCallBack() {
                // netRequestCode 3 on both callbacks matches the request code 3 passed to
                // createTask below, which ties these results to this request.
                @MvpNetResult(isSuccess = false, netRequestCode = 3)
                public void getDisasterIconsFail(String errorMsg, int extra) {
                    // Each callback first checks that the activity is still alive, since the
                    // request can finish after the page has gone.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.getDisasterIconsFail(errorMsg, extra);
                    }
                }

                @MvpNetResult(netRequestCode = 3)
                public void getDisasterIconsSuccess(MainFunctionSwitcherResponse result) {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.getDisasterIconsSuccess(result);
                    }
                }

            }, CreateTaskFactory.createService(Api.class).getDisasterIcons(), 3);
        }
    }

    /**
     * @return true 积分商城入口开关已关闭
     */
    public static boolean isJfscSwitchOff() {
        //积分商城入口开关
        return XSBCoreApplication.getInstance().getTag(R.id.jfsc_switch, false) instanceof Boolean
                && !(Boolean) XSBCoreApplication.getInstance().getTag(R.id.jfsc_switch, false);
    }

    public static void initCrashReport(Context context, String channel) {
        // 通过官网http://beta.bugly.qq.com/上注册获得的App ID
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        // Crash upload is enabled in the main process, or when the process name cannot be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(channel);
        CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    public static void initPassport(XSBApplication application, String host) {
        if (application.news_has_change_api != 10) {
            int type = application.type;
        }
        // A null or empty host falls back to the release host resource.
        String _host = TextUtils.isEmpty(host) ? application.getString(R.string.txz_host_release) : host;
        // Environment type, debug flag and client id are fixed here; only the host and the app
        // version vary.
        ZbPassport.init(application, new ZbConfig.Builder()
                .setEnvType(4).setDebug(false).setHost(_host)
                .setAppVersion(MyDeviceInfo.getAppVersion()).setClientId(10047));
    }

    public static void initPush(SWInitInterface application, NotificationProcessor processor, String debug_type) {
        Set<String> set = new HashSet<>();
        // Both activities are given to the push config as ignored activities.
        set.add(PushEmptyActivity.class.getCanonicalName());
        set.add(SplashActivity.class.getCanonicalName());
        PushConfig config = new PushConfig.Builder()
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(R.mipmap.app_logo)
                .setNotificationProcessor(processor)
                .setIgnoredActivities(set)
                .build();
        Push.init(application.getApplicationContext(), config);
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            // After Push.init, PushEmptyActivity is started from the current activity if one
            // exists; with none, nothing is started.
            activity.startActivity(new Intent(activity, PushEmptyActivity.class));
        }
    }

    public static void initStatistics(SWInitInterface application, String debug_type) {
        //初始化统计
        if (!XSBApplication.initSW) {
            LogUtils.debug("---------initSW-------->");
            XSBApplication.initSW = true;
            SWUtil.setAppKey(application.getApplicationContext().getResources().getString(R.string.fourPowerAnalysis_APPEY));
            SWUtil.debugMode = false;
            SWUtil.init(application, debug_type, MyDeviceInfo.getDeviceId(), false);
        }
    }

    public static boolean isAppInBackground(Context context) {
        // Works from the activity counter kept on XSBApplication; any other application class
        // always counts as foreground.
        return XSBCoreApplication.getInstance() instanceof XSBApplication && ((XSBApplication) XSBCoreApplication.getInstance()).activityCounter == 0;
    }

    /**
     * 静态代理，转发拦截统一逻辑
     */
    public static <V> boolean handleNetInterceptResult(XSBApplication application, BaseTask task, final V t, final int flag, boolean isSuccess, boolean isReturnRT, Object... len) {
        // The shared interception runs first, and whatever it returns is not used; this method's
        // own result comes only from the checks below.
        IsInterceptResponse.Companion.isInterceptResponse(application, task, t, flag, isSuccess, isReturnRT, len);
        //部分权益全局提醒
        if (isSuccess && len != null && len.length > 0 && len[0] instanceof BaseResponse) {
            BaseResponse.ScoreNotify score_notify = ((BaseResponse) len[0]).score_notify;
            if (score_notify != null) {
                showScoreNotify(score_notify, task);
            }
        }
        //统一逻辑
        if (!isSuccess && len != null) {
            // On failure len[0] holds the message and len[1] the integer code; with fewer than two
            // items, or a non-Integer code, nothing happens.
            if (len.length >= 2) {
                if (len[1] instanceof Integer) {
                    String msg = (String) len[0];
                    int code = (int) len[1];
                    if (code == 10020) {//Token过期，初始化Token，再重新请求
                        // No dialog is shown while a login page is current or when MainActivity is
                        // destroyed; in the destroyed case the message is kept on the application
                        // for later.
                        boolean isGoLogin =false;
                        Activity activity = AppManager.getAppManager().currentActivity();
                        if (activity instanceof LoginInputSmsActivity || activity instanceof LoginMainActivity || activity instanceof LoginPasswordActivity) {
                            isGoLogin=true;
                        }
                        if (XSBCoreApplication.getInstance().isMainActivityDestroy()) {
                            application.singleLoginErrorMsg = msg;
                            isGoLogin=true;
                        }
                        // The session is always re-initialised with retry for 10020, whether or
                        // not the dialog is shown.
                        retryAfterSessionInit(application, task, true);
                        if (activity == null || activity.isDestroyed() || activity.isFinishing())
                            activity = AppManager.getAppManager().lastActivity();
                        if (!isGoLogin && activity != null) {
                            showSingleLoginDialog(activity, msg);
                            // Showing the dialog also overwrites len[0], so a caller that passed
                            // its own array sees the generic failure text instead of the server
                            // message.
                            len[0] = "数据加载失败";
                        }
                        // 10020 is the only code for which this method returns true.
                        return true;
                    } else if (code == 50201
                            || code == 50101) {//初始化Token，50101时重新请求
                        // 50201 re-initialises without retry and 50101 with retry; both then fall
                        // through to return false.
                        retryAfterSessionInit(application, task, code == 50101 ? true : false);
                    } else if (code == 50500) {//提交积分任务的接口不做处理
                        // For 50500, tasks whose API contains "user_mumber/doTask", or that have
                        // no API, are left alone; all others re-initialise without retry.
                        if (task.getApi() != null && !task.getApi().contains("user_mumber/doTask")) {
                            retryAfterSessionInit(application, task, false);
                            return false;
                        }
                    } else if (code == 10403&&t instanceof IBaseView) {//10403 未绑定手机号
                        Context context=((IBaseView) t).getMyContext();
                        com.pribevan.utils.Utils.checkPhoneBound(context,1002);
                    }
                }
            }
        }
        return false;
    }

    //判断主进程
    public static boolean isMainProcess(Context context) {
        // The main process is the one whose name equals the package name; an unreadable name gives
        // false.
        return TextUtils.equals(getProcessName(android.os.Process.myPid()), context.getPackageName());
    }

    public static void jumpToLogin(Activity activity, int requestCode) {
        // The login route comes from a string resource, and requestCode is passed through to the
        // jump.
        JumpUtils.activityJump(activity, R.string.loginregister_login_path, requestCode);
    }

    public static boolean jumpToPushUrl(Activity activity, PushBean pushBean, String headerUriScheme) {
        // An empty URL or the bare scheme means nothing to open; false lets popup callers skip
        // reporting the click.
        if (TextUtils.isEmpty(pushBean.url) || TextUtils.equals(pushBean.url, "aishangfuyang://")) {
            return false;
        }
        Bundle bundle = null;
        // The original scheme is passed on only when one was given; otherwise the jump gets a null
        // bundle.
        if (!TextUtils.isEmpty(headerUriScheme)) {
            bundle = new Bundle();
            bundle.putString(headerUriOpenSchemeKey, headerUriScheme);
        }
        JumpUtils.activityJump(activity, pushBean.url, bundle);
        return true;
    }

    private static void logPushMessage(String message) {
        // Push log lines go out under the fixed "PUSH_LOG" tag with an arrow prefix.
        LogUtils.logWithTag("PUSH_LOG", "------>" + message);
    }
}
