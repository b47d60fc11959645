/*
 * Drives one-tap phone-number login through the QuickLogin SDK for a host activity. Constructing
 * the helper at once checks the phone-state permission, prefetches the mobile number and installs
 * a dialog-style authorization page. The full-screen and dialog builders each assemble a
 * UnifyUiConfig with custom views, initialise the shared quickLogin handle if it is still null
 * using an app id read from the application's tags, and pass the config to it. Custom views open
 * LoginMainActivity, close the page, or post a login-type code on LiveDataBus under
 * THIRD_LOGIN_KEY for whatever observes that key. Every layout helper relies on the activity
 * field, so it must stay valid while the page is in use.
 */
package com.pribevan.xsb.loginregister.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.json.JSONObject;

public class NeteaseLoginUtils {
    /**
     * Request code sent with the phone-state permission request, so the activity's permission
     * result can be matched to this flow.
     */
    public static final int REQUEST_CODE_READ_PHONE_STATE = 9101;
    /**
     * Codes posted on the bus when a third-party icon is tapped; observers of THIRD_LOGIN_KEY read
     * the integer to pick the provider.
     */
    public static final int LOGIN_TYPE_WEIBO = 1;
    public static final int LOGIN_TYPE_WECHAT = 2;
    public static final int LOGIN_TYPE_DINGDING = 3;
    public static final int LOGIN_TYPE_QQ = 4;
    public static final int LOGIN_TYPE_OA = 5;
    /**
     * Bus channel name shared by the icon click handlers here and the code that observes
     * third-party login requests.
     */
    public static final String THIRD_LOGIN_KEY="thirdLogin";
    /**
     * Shared SDK handle. prefetchNumber and getOperatorName reassign it from
     * QuickLogin.getInstance(), and the page builders run init only while it is still null.
     */
    public QuickLogin quickLogin;
    /**
     * Written only from the prefetch listener callbacks, true on success and false on error, so it
     * stays false until a callback arrives.
     */
    public boolean mobileNumberReady = false;//number是否已返回
    public Activity activity;

    /**
     * The constructor starts the flow immediately, so a permission request or a prefetch can begin
     * before the caller receives the object.
     */
    public NeteaseLoginUtils(@NonNull Activity activity) {
        this.activity = activity;
        startLogin();
    }


    /**
     * 中间区域，第三方联合登录
     */
    private void buildThirdLoginLayout(UnifyUiConfig.Builder builder) {
        // The 550 dp top margin places this row at a fixed position on the page; it must move
        // together with the 590 dp icon row and the 670 dp footer below.
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams linearLayoutLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutLp.setMargins(0, dpToPx(550), 0, 0);
        linearLayout.setLayoutParams(linearLayoutLp);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvLeftLine = new TextView(activity);
        tvLeftLine.setText("——————");
        tvLeftLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLeftLine.setTextColor(Color.parseColor("#FF9CA1A7"));
        // Weight 1 on all three children shares the leftover width evenly, which keeps the heading
        // between the two dash lines.
        LinearLayout.LayoutParams leftLineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        leftLineLp.gravity = Gravity.CENTER_VERTICAL;
        leftLineLp.setMarginStart(dpToPx(10));
        tvLeftLine.setLayoutParams(leftLineLp);
        TextView tvHead = new TextView(activity);
        tvHead.setText("第三方登录");
        tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvHead.setTextColor(Color.parseColor("#FF9CA1A7"));
        LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        headLp.gravity = Gravity.CENTER_VERTICAL;
        headLp.setMargins(dpToPx(20), 0, dpToPx(20), 0);
        tvHead.setLayoutParams(headLp);
        TextView tvRightLine = new TextView(activity);
        tvRightLine.setText("——————");
        tvRightLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRightLine.setTextColor(Color.parseColor("#FF9CA1A7"));
        LinearLayout.LayoutParams rightLineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        rightLineLp.gravity = Gravity.CENTER_VERTICAL;
        rightLineLp.setMarginEnd(dpToPx(10));
        tvRightLine.setLayoutParams(rightLineLp);
        linearLayout.addView(tvLeftLine);
        linearLayout.addView(tvHead);
        linearLayout.addView(tvRightLine);
        builder.addCustomView(linearLayout, "linearLayout", 2, null);
        // The icon row sits 40 dp below the heading row. Each 30 dp icon has weight 1, so the five
        // share the width equally, and only the outer icons get start and end margins.
        LinearLayout linearLayout1 = new LinearLayout(activity);
        LinearLayout.LayoutParams linearLayoutLp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutLp1.setMargins(0, dpToPx(590), 0, 0);
        linearLayout1.setLayoutParams(linearLayoutLp1);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        ImageView ivQQ = new ImageView(activity);
        ivQQ.setImageResource(R.mipmap.loginpage_fastlogin_qq);
        LinearLayout.LayoutParams llpQQ = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30), 1);
        llpQQ.gravity = Gravity.CENTER_VERTICAL;
        ivQQ.setLayoutParams(llpQQ);
        ImageView ivWC = new ImageView(activity);
        ivWC.setImageResource(R.mipmap.loginpage_fastlogin_wechat);
        LinearLayout.LayoutParams llpWC = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30), 1);
        llpWC.gravity = Gravity.CENTER_VERTICAL;
        ivWC.setLayoutParams(llpWC);
        ImageView ivSW = new ImageView(activity);
        ivSW.setImageResource(R.mipmap.loginpage_fastlogin_weibo);
        LinearLayout.LayoutParams llpSW = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30), 1);
        llpSW.gravity = Gravity.CENTER_VERTICAL;
        llpSW.setMarginStart(dpToPx(10));
        ivSW.setLayoutParams(llpSW);
        ImageView ivDD = new ImageView(activity);
        ivDD.setImageResource(R.mipmap.loginpage_fastlogin_dingding);
        LinearLayout.LayoutParams llpDD = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30), 1);
        llpDD.gravity = Gravity.CENTER_VERTICAL;
        ivDD.setLayoutParams(llpDD);
        ImageView ivOA = new ImageView(activity);
        ivOA.setImageResource(R.mipmap.loginpage_fastlogin_oa);
        LinearLayout.LayoutParams llpOA = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30), 1);
        llpOA.gravity = Gravity.CENTER_VERTICAL;
        llpOA.setMarginEnd(dpToPx(10));
        ivOA.setLayoutParams(llpOA);
        // Views are added in this order, so from left to right they appear as ivSW, ivDD, ivWC,
        // ivQQ, ivOA, regardless of the order they were created in.
        linearLayout1.addView(ivSW);
        linearLayout1.addView(ivDD);
        linearLayout1.addView(ivWC);
        linearLayout1.addView(ivQQ);
        linearLayout1.addView(ivOA);
        // Each icon only posts its LOGIN_TYPE code on THIRD_LOGIN_KEY; the third-party login
        // itself runs wherever that key is observed. This handler also shows a toast before
        // posting.
        ivSW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show(activity,"wb login");
                LiveDataBus.get().with(THIRD_LOGIN_KEY).post(LOGIN_TYPE_WEIBO);
            }
        });
        ivWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDataBus.get().with(THIRD_LOGIN_KEY).post(LOGIN_TYPE_WECHAT);
            }
        });
        ivDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDataBus.get().with(THIRD_LOGIN_KEY).post(LOGIN_TYPE_DINGDING);
            }
        });
        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDataBus.get().with(THIRD_LOGIN_KEY).post(LOGIN_TYPE_QQ);
            }
        });
        ivOA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDataBus.get().with(THIRD_LOGIN_KEY).post(LOGIN_TYPE_OA);
            }
        });
        builder.addCustomView(linearLayout1, "linearLayout", 2, null);
        // The footer line at 670 dp sits below the icon row and is registered without a click
        // listener.
        TextView tv = new TextView(activity);
        tv.setText("由示例账号服务提供技术支持");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(Color.parseColor("#FF9CA1A7"));
        tv.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams tvlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvlp.setMargins(0, dpToPx(670), 0, 0);
        tv.setLayoutParams(tvlp);
        builder.addCustomView(tv, "textView", 2, null);
    }


    /**
     * 全屏化界面属性配置
     */
    private void initFullPageUi() {
        // On the full-screen page, dialog mode is off and back press is allowed. The vertical
        // offsets step down the page: logo 150, number 240, slogan 260, button 300, privacy 350.
        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder();
        //设置状态栏颜色
        builder.setDialogMode(false).setStatusBarColor(Color.parseColor("#ffffff")).
                setBackPressedAvailable(true).setLogoIconDrawable(ContextCompat.getDrawable(activity, R.mipmap.app_logo)).setLogoWidth(66).setLogoHeight(66).setLogoTopYOffset(150).
                setMaskNumberColor(ContextCompat.getColor(activity, R.color.loginregister_color_222222)).setMaskNumberSize(18).setMaskNumberTopYOffset(240).setSloganSize(12).
                setSloganColor(ContextCompat.getColor(activity, R.color.loginregister_color_222222)).setSloganTopYOffset(260).setLoginBtnText("本机号码一键登录").setLoginBtnTextSize(14).
                setLoginBtnTextColor(ContextCompat.getColor(activity, R.color.white)).setLoginBtnBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.loginregister_bg_red_23dp)).
                setLoginBtnTopYOffset(300).setLoginBtnWidth(334).setLoginBtnHeight(45).setPrivacyTextColor(ContextCompat.getColor(activity, R.color.loginregister_color_9ca1a7)).setPrivacySize(10).
                setPrivacyCheckBoxWidth(12).setPrivacyCheckBoxHeight(12).setPrivacyTopYOffset(350).setPrivacyTextMarginLeft(3).setPrivacyMarginLeft(40).setPrivacyMarginRight(40).
                setPrivacyState(false).setCheckBoxGravity(Gravity.TOP).setPrivacyProtocolColor(ContextCompat.getColor(activity, R.color.loginregister_color_ff2127)).
                setProtocolText("《用户协议》").setProtocol2Text("《隐私政策》");
        //其他方式登录
        TextView tv = new TextView(activity);
        // A 360 dp top margin places this link just under the privacy block, which sits at offset
        // 350.
        tv.setTextColor(Color.parseColor("#222222"));
        tv.setText("其他方式登录");
        tv.setTextSize(12);
        tv.setHeight(dpToPx(50));
        tv.setWidth(dpToPx(120));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams tvlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvlp.setMargins(0, dpToPx(360), 0, 0);
        tv.setLayoutParams(tvlp);
        // Tapping it opens LoginMainActivity and finishes the host activity.
        builder.addCustomView(tv, "textView", 2, new LoginUiHelper.CustomViewListener() {
            @Override
            public void onClick(Context context, View view) {
                activity.startActivity(new Intent(activity, LoginMainActivity.class));
                activity.finish();
            }
        });

        //退出登录
        ImageView iv2 = new ImageView(activity);
        // A 24 dp close icon near the top-left corner; it is registered after the welcome text and
        // closes the page through quitActivity.
        iv2.setImageResource(R.mipmap.app_navigation_icon_close_dark);
        FrameLayout.LayoutParams ivlp2 = new FrameLayout.LayoutParams(dpToPx(24), dpToPx(24));
        ivlp2.setMargins(dpToPx(20), dpToPx(15), 0, 0);
        iv2.setLayoutParams(ivlp2);

//        顶部欢迎光临
        TextView tvWelcome = new TextView(activity);
        tvWelcome.setTextColor(Color.parseColor("#222222"));
        tvWelcome.setText("欢迎光临");
        tvWelcome.setTextSize(25);
//        设置粗体
        tvWelcome.setTypeface(tvWelcome.getTypeface(), Typeface.BOLD);
        tvWelcome.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams plvWelcome = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plvWelcome.setMargins(0, dpToPx(90), 0, 0);
        tvWelcome.setLayoutParams(plvWelcome);
        builder.addCustomView(tvWelcome, "textView", 2, null);

        builder.addCustomView(iv2, "imageView", 2, new LoginUiHelper.CustomViewListener() {
            @Override
            public void onClick(Context context, View view) {
                quickLogin.quitActivity();
            }
        });

        // The heading row, the icon row and the footer are appended to this same builder, so they
        // appear on the full-screen page.
        buildThirdLoginLayout(builder);
		/*
		 * 设置背景图
		 */
        builder.setBackgroundImageDrawable(ContextCompat.getDrawable(activity, R.drawable.loginregister_bg_white_8dp));
        //初始化
        if (quickLogin == null) {
            // The app id is the tag stored under one_click_login_netease_android on the
            // application object. This block is skipped once prefetchNumber or getOperatorName has
            // assigned the field.
            quickLogin = QuickLogin.getInstance();
            Object appId = XSBCoreApplication.getInstance().getTag(R.id.one_click_login_netease_android, false);
            quickLogin.init(activity, appId.toString());
        }
        if (quickLogin != null) {
            // The config is built only after every custom view and the background have been added
            // to the builder.
            UnifyUiConfig config = builder.build(activity);
            quickLogin.setUnifyUiConfig(config);
        }
    }

    /**
     * 弹窗化界面属性配置
     */
    private void initDialogUi() {
        // The dialog is 290 by 332. Offsets run logo 30, number 111, slogan 137 and button 181,
        // while the privacy block is anchored 25 from the bottom rather than the top.
        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder();
        builder.setDialogMode(true).setDialogWidth(290).setDialogHeight(332).
                setBottomDialog(false).setLogoIconDrawable(ContextCompat.getDrawable(activity, R.mipmap.app_logo)).setLogoWidth(66).setLogoHeight(66).setLogoTopYOffset(30).
                setMaskNumberColor(ContextCompat.getColor(activity, R.color.loginregister_color_222222)).setMaskNumberSize(18).setMaskNumberTopYOffset(111).
                setSloganSize(12).setSloganColor(ContextCompat.getColor(activity, R.color.loginregister_color_222222)).setSloganTopYOffset(137).setLoginBtnText("确定登录").
                setLoginBtnTextSize(14).setLoginBtnTextColor(ContextCompat.getColor(activity, R.color.white)).
                setLoginBtnBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.loginregister_bg_red_23dp)).
                setLoginBtnTopYOffset(181).setLoginBtnWidth(220).setLoginBtnHeight(40).
                setPrivacyTextColor(ContextCompat.getColor(activity, R.color.loginregister_color_9ca1a7)).setPrivacySize(10).setPrivacyCheckBoxWidth(12).setPrivacyCheckBoxHeight(12).
                setPrivacyBottomYOffset(25).setPrivacyTextMarginLeft(3).setPrivacyMarginLeft(40).setPrivacyMarginRight(40).setPrivacyState(false).setCheckBoxGravity(Gravity.TOP);


        // A red link at a 236 dp top margin, below the login button, which starts at 181 and is 40
        // tall.
        TextView tv = new TextView(activity);
        tv.setTextColor(Color.parseColor("#E83829"));
        tv.setText("其他方式登录");
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams tvlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvlp.setMargins(0, dpToPx(236), 0, 0);
        tv.setLayoutParams(tvlp);
        // Opens LoginMainActivity and finishes the host activity, then also closes the
        // authorization dialog through quitActivity.
        builder.addCustomView(tv, "textView", 2, new LoginUiHelper.CustomViewListener() {
            @Override
            public void onClick(Context context, View view) {
                activity.startActivity(new Intent(activity, LoginMainActivity.class));
                activity.finish();
                quickLogin.quitActivity();
            }
        });


        // The close icon is pushed right by a 256 dp start margin; 256 plus its 24 width leaves 10
        // inside the 290-wide dialog.
        ImageView iv3 = new ImageView(activity);
        iv3.setImageResource(R.mipmap.app_navigation_icon_close_dark);
        FrameLayout.LayoutParams ivlp3 = new FrameLayout.LayoutParams(dpToPx(24), dpToPx(24));
        ivlp3.setMargins(dpToPx(256), dpToPx(18), 0, 0);
        iv3.setLayoutParams(ivlp3);
        builder.addCustomView(iv3, "imageView", 2, new LoginUiHelper.CustomViewListener() {
            @Override
            public void onClick(Context context, View view) {
                quickLogin.quitActivity();
            }
        });
        builder.setBackgroundImageDrawable(ContextCompat.getDrawable(activity, R.drawable.loginregister_bg_white_8dp));
        //初始化
        if (quickLogin == null) {
            // Same lazy init as the full-screen builder. When reached from prefetchNumber the
            // field is already set, so only the config step runs.
            quickLogin = QuickLogin.getInstance();
            Object appId = XSBCoreApplication.getInstance().getTag(R.id.one_click_login_netease_android, false);
            quickLogin.init(activity, appId.toString());
        }
        if (quickLogin != null) {
            UnifyUiConfig config = builder.build(activity);
            quickLogin.setUnifyUiConfig(config);
        }
    }

    /**
     * dp转化成px
     *
     * @param dp
     * @return
     */
    public int dpToPx(float dp) {
        // Display metrics are read on every call, and density scales the value; for example, 30 dp
        // at density 2.75 gives 82.5, which rounds to 83 px.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (Math.round(dp * metrics.density));
    }


    /**
     * 获取运营商
     *
     * @return
     */
    public String getOperatorName() {
        // Reassigns the shared field, then maps the SDK's network check code: 1, 2 and 3 return
        // carrier name strings, 4 returns wifi, and any other value returns the unknown label.
        quickLogin = QuickLogin.getInstance();
        int operatorType = quickLogin.checkNetWork(activity);
        if (operatorType == 1) {
            return "中国电信";
        } else if (operatorType == 2) {
            return "中国移动";
        } else if (operatorType == 3) {
            return "中国联通";
        } else if (operatorType == 4) {
            return "wifi";
        } else {
            return "未知";
        }
    }

    /**
     * 开始登录流程，先预取号
     */
    public void startLogin() {
        // Passes true so the phone-state permission is checked before any prefetch.
        prefetchNumber(true);

    }

    /**
     * 预取号  获取token
     */
    public void prefetchNumber(boolean isFirst) {
        // With isFirst set and READ_PHONE_STATE missing, it requests the permission with a
        // rationale and returns, so nothing is prefetched and no page is configured in this call.
        // A call with false skips this check.
        if (isFirst) {//第一次登录，权限控制
            if (!PermissionUtils.hasPermission(activity, android.Manifest.permission.READ_PHONE_STATE)) {
                String content = XSBCoreApplication.getInstance().getString(R.string.permissions_readPhoneState_explain);
                PermissionUtils.requestPermission(activity, content, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_READ_PHONE_STATE);
                return;
            }
        }
        quickLogin = QuickLogin.getInstance();
        // Both the prefetch timeout and the fetch timeout are set to 10 before prefetching starts.
        quickLogin.setPrefetchNumberTimeout(10);
        quickLogin.setFetchNumberTimeout(10);
        //设置授权页时是否有同意，默认为false

        quickLogin.setPrivacyState(false);
        quickLogin.setDebugMode(true);
//      预取号
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {

            @Override
            public boolean onExtendMsg(JSONObject extendMsg) {
                // Logs extension data when it is present and leaves the return value to the
                // listener's default.
                if (extendMsg != null) {
                    Log.e("onExtendMsg", extendMsg.toString());
                }
                return super.onExtendMsg(extendMsg);
            }

            @Override
            public void onGetMobileNumberError(String token, String msg) {
                // On error it shows the SDK message and clears the ready flag; the token is not
                // used.
                ToastUtils.show(activity, msg);//toast msg
                mobileNumberReady = false;
            }

            @Override
            public void onGetMobileNumberSuccess(String token, String mobileNumber) {
                // The number is only logged here; the flag is the only state this callback
                // changes.
                mobileNumberReady = true;
                LogUtils.log("mobileNumber-->" + mobileNumber);
            }


        });
        // Runs right after the prefetch is started, not from its callbacks, so the dialog config
        // is applied whether or not the number has arrived.
        initDialogUi();

    }


    /**
     * shake
     */
    public void shakeView(View view) {
        // Swings horizontally between -5 and +5 px; CycleInterpolator(6) repeats the swing six
        // times within the 500 ms duration.
        TranslateAnimation translateAnimation = new TranslateAnimation(-5, 5, 0, 0);
        //根据相对位移的特性可以知道，其初始位置至终点位置都是在自身的一个范围内
        translateAnimation.setInterpolator(new CycleInterpolator(6));
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
        view.startAnimation(translateAnimation);
    }

}
