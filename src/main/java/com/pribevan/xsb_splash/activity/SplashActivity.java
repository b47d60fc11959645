/*
 * Shows the launch screen and then one of four things: a guide, a server-provided splash (one
 * random entry or a timed carousel of images and videos), an ad supplied as an AdResult, or the
 * main screen directly. SplashPresenter drives the timing and navigation. init asks it for splash
 * data, loadSplashSuccess stores the response, and hideLaunchAndHandleResponse picks a display
 * mode from app_start_page_type. The launch, splash and bottom layers are first faded through
 * alpha callbacks and then removed by visibility. One shared Handler runs both the carousel step
 * and the ad countdown, and onDestroy cancels both. PreloadService caches videos that are not yet
 * fully cached, so this launch skips them instead of waiting.
 */
package com.pribevan.xsb_splash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsData;
import com.ads.adscore.model.AdsEvent;
import com.ads.adscore.model.Tracking;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.video.VideoCacheUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.R2;
import com.pribevan.xsb_splash.bean.SplashBean;
import com.pribevan.xsb_splash.i.ISplashView;
import com.pribevan.xsb_splash.i.ValueAnimCallback;
import com.pribevan.xsb_splash.presenter.SplashPresenter;
import com.pribevan.xsb_splash.response.SplashResponse;
import com.pribevan.xsb_splash.utils.AnimUtils;
import com.pribevan.xsb_splash.utils.ImageUtils;
import com.pribevan.xsb_splash.utils.ScreenUtils;
import com.pribevan.xsb_splash.widget.SplashCountdownView;
import com.zjrb.core.common.glide.GlideApp;

import java.util.List;
import java.util.Random;
import java.util.Stack;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView {

    /**
     * 是否第一次安装
     */
    public final static String isFirstInstall = "isFirstInstallKey";
    /**
     * 是否展示引导页
     */
    public final static String isShowGuide = "isShowGuide";
    @BindView(R2.id.rtv_app_title)
    RoundTextView rtv_app_title;
    @BindView(R2.id.rtv_app_slogan)
    RoundTextView rtv_app_slogan;
    @BindView(R2.id.rl_launch)
    RelativeLayout rl_launch;
    @BindView(R2.id.civ_logo)
    ImageView civ_logo;
    @BindView(R2.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R2.id.rl_splash)
    RelativeLayout rl_splash;
    @BindView(R2.id.civ_ad_image)
    CircleImageView civ_ad_image;
    @BindView(R2.id.rtv_ads_skip)
    RoundTextView rtv_ads_skip;
    @BindView(R2.id.img_BottomTop)
    ImageView img_BottomTop;
    @BindView(R2.id.video_View)
    VideoPlayerView video_View;
    @BindView(R2.id.civ_bottomLogo)
    View civ_bottomLogo;
    @BindView(R2.id.ll_middleLogo)
    View ll_middleLogo;
    @BindView(R2.id.ll_include)
    View ll_include;
    /**
     * Splash data from the server; loadSplashSuccess sets it only when app_start_page_list is
     * non-empty, so a non-null value always had entries when it was stored.
     */
    public SplashResponse response;
    /**
     * isVideo describes whatever is on screen now; showSplashRandom, showLooper and showHzAds set
     * it, and stopVideo and onDestroy release the player only when it is true.
     */
    public boolean isVideo, isNews_CommunityVideoActivity, isBottomImageLogo_Gone;
    @BindView(R2.id.rtv_countdown)
    SplashCountdownView rtv_countdown;
    @BindView(R2.id.adsParent)
    ConstraintLayout adsParent;
    @BindView(R2.id.rtv_click_ads_btn)
    RoundTextView rtv_ads_btn;
    @BindView(R2.id.rtv_preload)
    RoundTextView rtv_preload;

    /**
     * The splash entry on screen; the carousel recovers its position from this bean with indexOf
     * instead of keeping a separate counter.
     */
    public SplashBean showSplashBean;
    /**
     * Both are captured in onCreate before super.onCreate so that initView can branch on them.
     */
    boolean isShowGuideOrNot, isMainActivityDestroy;
    String jumpPlaceholder;
    private boolean hasHzConfig = false;//是否存在杭州广告配置 false否

    private boolean isHz = false;
    /**
     * Non-null only after showHzAds; it switches onClick so that the plain splash click is ignored
     * and the ad button and skip report tracking events.
     */
    private AdResult mAdResult;

    /**
     * Returns false on a fresh install, because the isFirstInstall flag is missing and defaults to
     * true, and returns true once the flag has been written false.
     */
    @Override
    public boolean UMengPageAnalytics() {
        return !SPUtil.get().getBoolean(isFirstInstall, true);
    }

    @OnClick({R2.id.rtv_countdown, R2.id.view_tran, R2.id.rtv_click_ads_btn, R2.id.rtv_ads_skip})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rtv_countdown) {
            // Countdown tap: calls the presenter with (true, true), the same arguments as the skip
            // button and finishRunnable, and releases any playing video.
            presenter.turnMain(true, true);
            stopVideo();

        } else if (id == R.id.view_tran) {
            // The full-screen splash tap does nothing while an AdResult ad is showing; that ad has
            // its own button.
            if (mAdResult != null) {
                return;
            }
            if (TextUtils.isEmpty(showSplashBean.url)) return;
            //不刷新倒计时
            presenter.turnMain(true, false);
            JumpUtils.activityJump(SplashActivity.this, showSplashBean.url);

        } else if (id == R.id.rtv_click_ads_btn) {
            if (mAdResult != null) {
                presenter.turnMain(true, false);
                AdsData adsData = mAdResult.getAdsData();
                // An ad counts as a video ad whenever it carries a non-empty video url, the same
                // rule showHzAds uses.
                boolean isVideoAd = !TextUtils.isEmpty(adsData.getVideoUrl());
                String clickUrl = adsData.getClickUrl();
                String deeplink = adsData.getDeeplink();

                // With neither a click url nor a deeplink there is nowhere to go, so nothing is
                // reported either; updateClickBtn hides the button in this case.
                if (TextUtils.isEmpty(clickUrl) && TextUtils.isEmpty(deeplink)) {
                    return;
                }
                // A deeplink, when present, takes priority, and AdsHelper receives both values;
                // only a bare click url goes through JumpUtils.
                if (TextUtils.isEmpty(deeplink)) {
                    JumpUtils.activityJump(SplashActivity.this, clickUrl);
                } else {
                    AdsHelper.getInstance().adsJump(this, clickUrl, deeplink);
                }
                List<Tracking> trackings = adsData.getTracking();
                if (trackings != null) {
                    AdsEvent adsEvent;
                    //视频广告存在视频点击监测时上报视频点击，否则上报普通点击
                    if (isVideoAd) {
                        boolean hasResourceClick = false;
                        // Scans for a VIDEO_CLICK tracking entry; for example, a video ad whose
                        // trackings list only CLICK and IMP reports CLICK, and one that lists
                        // VIDEO_CLICK reports VIDEO_CLICK.
                        for (Tracking tracking : trackings) {
                            if (tracking.getEvent().equals(AdsEvent.VIDEO_CLICK.name())) {
                                hasResourceClick = true;
                                break;
                            }
                        }
                        adsEvent = hasResourceClick ? AdsEvent.VIDEO_CLICK : AdsEvent.CLICK;
                    } else {
                        adsEvent = AdsEvent.CLICK;
                    }
                    AdsHelper.getInstance().upAdsEvent(adsEvent.name(), trackings);
                }

            }
        } else if (id == R.id.rtv_ads_skip) {
            // The skip button navigates and stops video exactly like the countdown tap, and then
            // also reports a skip.
            presenter.turnMain(true, true);
            stopVideo();
            //主动跳过广告
            if (mAdResult != null) {
                AdsData adsData = mAdResult.getAdsData();
                boolean isVideoAd = !TextUtils.isEmpty(adsData.getVideoUrl());
                // VIDEO_SKIP is reported only for video ads; skipping an image ad reports nothing.
                if (isVideoAd) {
                    List<Tracking> trackings = adsData.getTracking();
                    if (trackings != null) {
                        AdsHelper.getInstance().upAdsEvent(AdsEvent.VIDEO_SKIP.name(), trackings);
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Read before super.onCreate because initView uses it to decide whether an already
            // running app should simply be brought forward.
            isMainActivityDestroy = XSBCoreApplication.getInstance().isMainActivityDestroy();
            isShowGuideOrNot = isShowGuide();
            super.onCreate(savedInstanceState);
            // The guide wins over every other path; the first-launch flag is cleared here, after
            // the guide activity is started and before this screen finishes.
            if (isShowGuideOrNot) {//引导页最高优先级
                // 先进入引导页
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
                SPUtil_MMKV.get().put(isShowGuide, false);
                finish();
                return;
            }
            jumpPlaceholder = getString(R.string.splash_jump_main);
            isNews_CommunityVideoActivity = getResources().getBoolean(R.bool.isNews_CommunityVideoActivity);
            // When this activity is not at the root of its task, it goes straight to the main
            // screen without showing a splash; if no presenter exists yet, it just finishes.
            if (!isTaskRoot()) {
                //不是任务栈根时直接进入主页
                if (presenter != null) {
                    presenter.turnMain(false, false);
                }else{
                    finish();
                }
            }
            if (rtv_countdown != null) {
                rtv_countdown.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //跳转到MainActivity
                    JumpUtils.activityJump(SplashActivity.this, R.string.MainActivity);
                    finish();
                }
            }, 2000L);
        }
    }

    /**
     * 隐藏闪屏
     */
    @Override
    public void hideSplash(float alpha, boolean isHidding) {
        // While fading, only alpha changes; the final call with isHidding false removes both
        // layers from layout.
        if (isHidding) {
            rl_splash.setAlpha(alpha);
            ll_bottom.setAlpha(alpha);
        } else {
            rl_splash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 显示闪屏
     */
    @Override
    public void showSplash(float alpha, boolean isVideo) {
        // Only one of the two media views is faded, picked by isVideo.
        if (isVideo) {
            video_View.setAlpha(alpha);
        } else {
            civ_ad_image.setAlpha(alpha);
        }
    }

    /**
     * 隐藏Launch，动画中改变透明度，否则直接隐藏
     */
    @Override
    public void hideLaunch(float alpha, boolean isHidding) {
        //动画渐渐的透明
        if (isHidding) {
            // rl_launch is left alone when it is already gone, which logo type 3 causes in
            // initView.
            if (isRl_launchVisibility()) {
                rl_launch.setAlpha(alpha);
            }
            // When the bottom logo is not hidden, the bottom bar is forced fully opaque and
            // visible instead of fading with the launch layer.
            if (isBottomImageLogo_Gone) {
                ll_bottom.setAlpha(alpha);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
                ll_bottom.setAlpha(1.0f);
            }
        } else {//直接隐藏
            if (isRl_launchVisibility()) {
                rl_launch.setVisibility(View.GONE);
            }
            if (isBottomImageLogo_Gone) {
                ll_bottom.setVisibility(View.GONE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏Launch并处理闪屏数据，没有数据时直接进入主页
     */
    @Override
    public void hideLaunchAndHandleResponse() {
        // Needs a stored response with at least one entry; everything else, including a failed
        // request, falls through to hideLaunchAndTurnMain.
        if (response != null && response.app_start_page_list != null && response.app_start_page_list.size() != 0) {
            // Types 3 and 4 run the carousel; every other type shows one random entry with a timed
            // countdown.
            if (response.app_start_page_type != 3 && response.app_start_page_type != 4) {
                if (rtv_countdown != null) {
                    rtv_countdown.setVisibility(View.VISIBLE);
                }
                //随机展示一条
                int size = response.app_start_page_list.size();
                if (size == 1) {
                    showSplashBean = response.app_start_page_list.get(0);
                } else {
                    // nextInt(size) returns a value from 0 to size minus 1, so with 3 entries any
                    // of indexes 0, 1 or 2 can be shown.
                    showSplashBean = response.app_start_page_list.get(new Random().nextInt(size));
                }
                showSplashRandom(showSplashBean);
            } else {
                if (rtv_countdown != null) {
                    rtv_countdown.setVisibility(View.VISIBLE);
                }
                //轮播展示
                showLooper(0);
                if (rtv_countdown != null) {
                    rtv_countdown.setCountdownText(getString(R.string.splash_jump_main_noTime));
                }
            }
            return;
        }
        LogUtils.log("---------hideLaunchAndHandleResponse-------->");
        hideLaunchAndTurnMain();
    }

    /**
     * 延迟后隐藏Launch并进入主页
     */
    public void hideLaunchAndTurnMain() {
        // A fresh Handler is used, so onDestroy does not cancel this delayed call; the delay comes
        // from the splash_toMainDelay integer resource.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.hideLaunchAndTurnMain(true, true);
            }
        }, getResources().getInteger(R.integer.splash_toMainDelay));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes and pauses with the activity's visibility; the view is bound, so the
        // null check only guards against binding failure.
        if (video_View != null) {
            video_View.play();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (video_View != null) {
            video_View.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Both queued runnables are removed before destruction so that neither the carousel step
        // nor the countdown can run on a destroyed activity.
        if (video_View != null && isVideo) {
            video_View.release();
        }
        if (handler != null) {
            handler.removeCallbacks(nextPicRunnable);
            handler.removeCallbacks(finishRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    /**
     * Shared by nextPicRunnable and finishRunnable, so both can be cancelled in one place.
     */
    Handler handler = new Handler();

    public void init() {
        // On a fresh install no splash is requested; the application is instead asked to run
        // action 1003 after 100 ms.
        if (SPUtil.get().getBoolean(isFirstInstall, true)) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    XSBCoreApplication.getInstance().doSomething(1003);
                }
            }, 100L);
        } else {
            presenter.getSplash();
        }
    }

    Runnable nextPicRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the carousel once the activity is finishing, so no further entries load after
            // navigation.
            if (isFinishing()) {
                handler.removeCallbacks(nextPicRunnable);
                return;
            }
            // Moves to the entry after the current one; if two entries are equal, indexOf returns
            // the first, so that entry's position is used.
            int index = response.app_start_page_list.indexOf(showSplashBean);
            showLooper(index + 1);
        }
    };
    /**
     * 倒计时结束后进入主页
     */
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by startCountdown for AdResult ads; the presenter check covers a run after it
            // is gone.
            if (presenter != null)
                presenter.turnMain(true, true);
        }
    };

    @Override
    public void setCountDown(long totalTIme) {
        // The carousel types have no single total time, so the text replaces the countdown value.
        if (response != null && (response.app_start_page_type == 3 || response.app_start_page_type == 4)) {
            if (rtv_countdown != null)
                rtv_countdown.setCountdownText(getString(R.string.splash_jump_main_noTime));
        } else {
            if (rtv_countdown != null) {
                rtv_countdown.setTotalTime(totalTIme);
            }
        }
    }

    /**
     * 显示随机启动页
     */
    public void showSplashRandom(SplashBean splashBean) {
        // start_page_type 2 means video, as in showLooper; an entry missing the url that its type
        // needs sends the app to the main screen.
        isVideo = splashBean.start_page_type == 2;
        if ((isVideo && TextUtils.isEmpty(splashBean.video_url)) || (!isVideo && TextUtils.isEmpty(splashBean.pic_url))) {
            hideLaunchAndTurnMain();
            return;
        }
        if (isVideo) {
            double percent = VideoCacheUtils.getInstance().getCachedSize(SplashActivity.this, splashBean.video_url, -1L);
            //预加载
            if (percent < 100) {
                startPreloadService(splashBean.video_url);
                presenter.hideLaunchAndTurnMain(true, true);
            } else {
                //开始计时
                presenter.hideLaunchAndShowSplash(true);
                presenter.setSplashCountDownTime(splashBean.duration);
                // Kept INVISIBLE (laid out but not drawn) until playback reports STATE_PLAY, when
                // showVideo reveals it.
                video_View.setVisibility(View.INVISIBLE);
                initVideoView(false);
            }
        } else {
            //开始计时
            presenter.hideLaunchAndShowSplash(false);
            presenter.setSplashCountDownTime(splashBean.duration);
            loadSplashImg();
        }


    }

    /**
     * 加载闪屏图片，加载完成后渐显底部图片
     */
    @Override
    @SuppressLint("NewApi")
    public void loadSplashImg() {
        video_View.setVisibility(View.GONE);
        civ_ad_image.setVisibility(View.VISIBLE);
        // Returning false from both callbacks lets Glide still deliver the result to civ_ad_image
        // as usual; the image callback only adds a 100 ms fade-in of img_BottomTop, and a failed
        // load adds nothing while the countdown keeps running.
        ImageUtils.loadADImage(this, showSplashBean.pic_url, civ_ad_image, 0, new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                img_BottomTop.setVisibility(View.VISIBLE);
                AnimUtils.createValueAnim(0F, 1F, 100L, new ValueAnimCallback<Float>() {
                    @Override
                    public void onAnimationUpdate(Float value) {
                        img_BottomTop.setAlpha(value);
                    }

                    @Override
                    public void onAnimationEnd() {

                    }

                    @Override
                    public void onAnimationStart() {

                    }
                });
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        });
    }

    @Override
    public void showCountDownTimer(boolean isShow, boolean flag) {
        // Shows or hides the splash layer together with the countdown view.
        if (isShow) {
            rl_splash.setVisibility(View.VISIBLE);
            if (rtv_countdown != null) {
                rtv_countdown.setVisibility(View.VISIBLE);
            }
        } else {
            rl_splash.setVisibility(View.GONE);
            if (rtv_countdown != null) {
                rtv_countdown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on STATE_PLAY, so the player replaces the image only once frames are playing.
     */
    public void showVideo() {
        LogUtils.log("------------showVideo----------->");
        video_View.setAlpha(1.0f);
        video_View.setVisibility(View.VISIBLE);
        civ_ad_image.setVisibility(View.GONE);
    }

    /**
     * videoSplash 开始预加载
     *
     * @param url
     */
    public void startPreloadService(String url) {
        Intent intent = new Intent(this, PreloadService.class);
        // This extra key must match the one PreloadService reads in onHandleIntent.
        intent.putExtra("SplashPreloadUrl", url);
        startService(intent);

    }


    /**
     * 显示轮播广告
     *
     * @param position
     */
    public void showLooper(int position) {
        // Running past the last entry ends the carousel the same way a skip does; this is also how
        // a list that ends in uncached videos finishes.
        if (position >= response.app_start_page_list.size()) {
            presenter.turnMain(true, true);
            stopVideo();
            return;
        }
        rl_splash.setVisibility(View.VISIBLE);
        showSplashBean = response.app_start_page_list.get(position);
        isVideo = showSplashBean.start_page_type == 2;
        //第一条闪屏广告处理Launch隐藏
        if (position == 0) {
            // The launch layer fades over 1500 ms when the first entry is a video that is not yet
            // cached and over 100 ms otherwise; because an uncached video advances at once, the
            // longer fade covers the jump.
            int duration = 1500;
            if (!isVideo || VideoCacheUtils.getInstance().getCachedSize(SplashActivity.this, showSplashBean.video_url, -1L) >= 100) {
                duration = 100;
            }
            AnimUtils.createValueAnim(1F, 0F, duration, new ValueAnimCallback<Float>() {
                @Override
                public void onAnimationEnd() {
                    hideLaunch(-1, false);
                    showSplash(1, false);
                }

                @Override
                public void onAnimationUpdate(Float value) {
                    hideLaunch(value, true);
                }

                @Override
                public void onAnimationStart() {

                }
            });
        }
        int index = response.app_start_page_list.indexOf(showSplashBean);
        //下一张图片先加预加载
        if ((index + 1) < response.app_start_page_list.size() && response.app_start_page_list.get(index + 1).start_page_type != 2) {
            GlideApp.with(SplashActivity.this).load(response.app_start_page_list.get(index + 1).pic_url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload();
        }
        if (!isVideo) {
            video_View.setVisibility(View.GONE);
            civ_ad_image.setVisibility(View.VISIBLE);
            // Success and failure both schedule the next entry, so a broken image still holds its
            // slot for its duration and the carousel cannot stall.
            ImageUtils.loadADImage(this, showSplashBean.pic_url, civ_ad_image, 0, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    nextPic(showSplashBean.duration);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    nextPic(showSplashBean.duration);
                    return false;
                }
            });
        } else {
            //视频未缓存完成 则预加载并加载下一条
            if (VideoCacheUtils.getInstance().getCachedSize(SplashActivity.this, showSplashBean.video_url, -1L) < 100) {
                video_View.setVisibility(View.GONE);
                startPreloadService(showSplashBean.video_url);
                showLooper(index + 1);
            } else {
                video_View.setVisibility(View.INVISIBLE);
                initVideoView(true);
            }
        }
    }

    public void nextPic(long duration) {
        img_BottomTop.setVisibility(View.VISIBLE);
        // duration is used as milliseconds with a 50 ms margin; for example, an entry with
        // duration 3000 moves on after 3050 ms.
        handler.postDelayed(nextPicRunnable, duration + 50L);
    }

    public boolean isRl_launchVisibility() {
        return rl_launch.getVisibility() == View.VISIBLE ? true : false;
    }

    public void stopVideo() {
        // Only a video splash has a player to release; image splashes leave the player untouched.
        if (isVideo) {
            video_View.release();
        }
    }

    private void initVideoView(final boolean isShowLooper) {
        // Loads the video url into the player's cover image, which is what the user sees until the
        // first frames play.
        Glide.with(video_View.getCiv_cover()).load(showSplashBean.video_url).into(video_View.getCiv_cover());
        video_View.setVideoInfoListener(new VideoPlayerView.VideoInfoListener() {
            @Override
            public void onRenderedFirstFrame(VideoPlayerView video) {

            }

            @Override
            public void onPlayStateChange(int playbackState, VideoPlayerView video) {

                // At the end of playback the carousel moves to the next entry, and a single random
                // video goes to the main screen.
                if (playbackState == VideoPlayerView.STATE_END) {
                    //播放结束
                    if (isShowLooper) {
                        int index = response.app_start_page_list.indexOf(showSplashBean);
                        showLooper(index + 1);
                    } else {
                        presenter.turnMain(true, true);
                    }
                }
                //播放中
                if (playbackState == VideoPlayerView.STATE_PLAY) {
                    showVideo();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException e, VideoPlayerView video) {
                // A playback error is handled as the end of the video, so a broken video advances
                // instead of blocking the splash.
                onPlayStateChange(VideoPlayerView.STATE_END, video);
            }
        });
        // The splash plays once with no controls and no visible progress bar, since the end of
        // playback drives navigation.
        video_View.setLoop(false);
        video_View.setNeverShowControl(true);
        video_View.getExo_bottom_progress().setVisibility(View.GONE);
        video_View.getPlayerControlView().setBottomProgressHeight(0);
        video_View.getPlayerControlView().setBottomProgressEnable(false);
        video_View.play(showSplashBean.video_url);
    }

    /**
     * 服务请求失败
     */
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    @CallSuper
    public void loadSplashFail(String msg, int errorCode) {
        // A failed request still marks loading as done; response is left unchanged, so
        // hideLaunchAndHandleResponse finds no data and goes to the main screen.
        presenter.setLoadSuccess(true);
    }

    /**
     * 服务请求成功，起始页数据返回
     */
    @MvpNetResult(netRequestCode = 1)
    @CallSuper
    public void loadSplashSuccess(SplashResponse splashResponses) {
        //有数据才保存，没数据都落入hideLaunchAndTurnMain()
        if(splashResponses != null && splashResponses.app_start_page_list != null && splashResponses.app_start_page_list.size()>0){
            response =  splashResponses;
        }
        LogUtils.log("---------loadSplashSuccess-------->");
        if (splashResponses != null) {
            // Any bottom type other than 1 hides the bottom logo, overriding the resource value
            // read in initView.
            if (splashResponses.app_start_page_bottom_type != 1) {
                isBottomImageLogo_Gone = true;
            }
            presenter.setLoadSuccess(true);
        } else {
            presenter.setLoadSuccess(true);
        }
        //渐隐ll_include
        if (ll_include != null && ll_include.getVisibility() == View.VISIBLE) {
            ll_include.animate().alpha(0).setDuration(600L).start();
        }
    }

    @Override
    public void setStatusBarTextColor() {
        StatusBarUtils.setStatusBar(this, null);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
        // Full screen is set unless ScreenUtils reports a notch on either of the two device checks
        // it offers.
        if (!ScreenUtils.hasNotchAtVivo(this) && !ScreenUtils.hasNotchAtOPPO(this)) {
            StatusBarUtils.setScreenFull(this, true);
        }
        // From API 28, the short-edges cutout mode lets the window draw into the display cutout
        // area.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void initView(SplashPresenter presenter) {

        if (isShowGuideOrNot) {
            //已在onCreate 中处理
            return;
        }
        //移动到前台,若存在。
        if (!isMainActivityDestroy) {
            //移除自己
            Stack<Activity> activityStack = AppManager.getActivityStack();
            if (activityStack != null) {
                activityStack.remove(this);
            }
            moveTaskToFront();//将当前任务移到前台
            getMoveTaskToFrontIntent();//是个保险
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    moveTaskToFront();
                }
            }, 450L);
            return;
        }
        // 按logo类型处理启动页UI
        int app_splash_logoType = getResources().getInteger(R.integer.app_splash_logoType);
        isBottomImageLogo_Gone = getResources().getBoolean(R.bool.isBottomImageLogo_Gone);
        civ_bottomLogo.setBackgroundResource(R.color.splash_civ_bottomLogo_BG);
        // Logo types: 1 keeps the layout; 2 and 4 show only a wrap-content logo image, with 2
        // hiding the bottom bar and 4 showing it; 3 and 5 hide the title, slogan and logo, where 5
        // keeps the launch layer with a different bottom background and no middle logo, and 3
        // hides the launch layer.
        switch (app_splash_logoType) {
            case 1:
                //默认
                break;
            case 2:
                rtv_app_title.setVisibility(View.GONE);
                rtv_app_slogan.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = civ_logo.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                civ_logo.setLayoutParams(layoutParams);
                civ_logo.setImageResource(R.mipmap.app_splash_logo);
                ll_bottom.setVisibility(View.GONE);
                break;
            case 3:
            case 5:
                rtv_app_title.setVisibility(View.GONE);
                rtv_app_slogan.setVisibility(View.GONE);
                civ_logo.setVisibility(View.GONE);
                if (app_splash_logoType == 5) {
                    civ_bottomLogo.setBackgroundResource(R.color.civ_bottomLogoBg);
                    ll_middleLogo.setVisibility(View.GONE);
                    rl_launch.setVisibility(View.VISIBLE);
                } else {
                    rl_launch.setVisibility(View.GONE);
                }
                ll_bottom.setVisibility(View.VISIBLE);
                break;
            case 4:
                rtv_app_title.setVisibility(View.GONE);
                rtv_app_slogan.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams1 = civ_logo.getLayoutParams();
                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                civ_logo.setLayoutParams(layoutParams1);
                civ_logo.setImageResource(R.mipmap.app_splash_logo);
                ll_bottom.setVisibility(View.VISIBLE);
                break;
        }
        // 底部logo按屏宽 375:126 等比缩放
        int displayWidth = DensityUtil.getScreenWidth(this);
        // Multiplying before dividing keeps integer precision; a screen 1080 px wide gives 1080 *
        // 126 / 375 = 362 px, with the fraction dropped.
        int displayHeight = displayWidth * 126 / 375;
        if (civ_bottomLogo != null) {
            ViewGroup.LayoutParams layoutParams = civ_bottomLogo.getLayoutParams();
            layoutParams.width = displayWidth;
            layoutParams.height = displayHeight;
            civ_bottomLogo.setLayoutParams(layoutParams);
        }
        // Splash loading starts only after the views are configured, and only on the path where
        // the app was not already running.
        init();
    }

    public void getMoveTaskToFrontIntent() {


        Class<?> clazz;

        try {
            // Prefers the named activity; if that class cannot be loaded, it relaunches the
            // current activity's class instead.
            clazz = Class.forName("com.pribevan.xsb_main.PushEmptyActivity");
        } catch (Exception e) {
            clazz = AppManager.getAppManager().currentActivity().getClass();
        }

        Intent intent = new Intent(this, clazz);
        intent.putExtra("moveTaskToFront", true);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // MAIN plus LAUNCHER with these flags imitates a launcher start, which brings the existing
        // task forward rather than building a new stack; a failure to start is only logged.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动到前台
     */
    public void moveTaskToFront() {
        Activity currentActivity = AppManager.getAppManager().currentActivity();

        // Without a tracked current activity there is no task id to move, so nothing happens.
        if (currentActivity == null) {
            return;
        }

        ActivityManager manager = (ActivityManager) XSBCoreApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null) {
            // MOVE_TASK_WITH_HOME places the home screen behind the moved task, so leaving it
            // returns home.
            manager.moveTaskToFront(currentActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    /**
     * 是否展示引导页
     * 首次启动或新版本首次启动时展示
     */
    public boolean isShowGuide() {
        // The guide needs the guide_icons array; the TypedArray is recycled straight after its
        // length is read.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.guide_icons);
        //资源是否存在
        boolean hasGuideIcons = typedArray != null && typedArray.length() > 0;
        if (typedArray != null) {
            typedArray.recycle();
        }
        //不存在，不显示
        if (!hasGuideIcons) return false;
        //第一次启动，展示引导页
        if (SPUtil_MMKV.get().getBoolean(isShowGuide, true)) {
            //记录当前版本已展示
            try {
                String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                SPUtil_MMKV.get().put(versionName, false);
            } catch (Exception e) {
            }
            return true;
        } else {
            //当前版本未展示过且开启了引导页时展示
            try {
                String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // After the first launch, each new version name shows the guide once, and only if
                // the isShowGuidePage resource is true.
                if (getResources().getBoolean(R.bool.isShowGuidePage) && SPUtil_MMKV.get().getBoolean(versionName, true)) {
                    SPUtil_MMKV.get().put(versionName, false);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // If the version cannot be read, the guide is shown.
                return true;
            }
        }
    }

    private void updateMask() {
        // The overlay for AdResult ads replaces the server splash controls, so the countdown and
        // preload views are hidden.
        adsParent.setVisibility(View.VISIBLE);
        rtv_countdown.setVisibility(View.GONE);
        rtv_preload.setVisibility(View.GONE);
    }

    private void updateClickBtn(String clickUrl, String deeplink) {
        boolean clickUrlAxist = !TextUtils.isEmpty(clickUrl);
        boolean deeplinkAxist = !TextUtils.isEmpty(deeplink);
        // Despite its name, this flag is true only when both values are empty, and then the button
        // is hidden.
        boolean clickBtnAxist = !clickUrlAxist && !deeplinkAxist;
        rtv_ads_btn.setVisibility(clickBtnAxist ? View.GONE : View.VISIBLE);
    }


    /**
     * 展示杭州广告
     *
     * @param adResult 杭州广告
     */
    public void showHzAds(AdResult adResult) {

        isHz = true;

        mAdResult = adResult;
        AdsData adsData = adResult.getAdsData();
        isVideo = !TextUtils.isEmpty(adsData.getVideoUrl());

        // The launch layer is hidden at once with no fade, and the bottom bar is removed.
        hideLaunch(-1, false);
        rl_splash.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);

        updateMask();
        if (isVideo) {
            video_View.setVisibility(View.VISIBLE);
            civ_ad_image.setVisibility(View.GONE);
            initHzVideo();
        } else {
            video_View.setVisibility(View.GONE);
            civ_ad_image.setVisibility(View.VISIBLE);
            civ_ad_image.setAlpha(1.f);
            GlideApp.with(this).load(adsData.getImageUrl()).into(civ_ad_image);
        }
        updateClickBtn(adsData.getClickUrl(), adsData.getDeeplink());

        List<Tracking> trackings = adResult.getAdsData().getTracking();
        if (trackings != null) {
            // The impression is reported as soon as the ad view is set up, before the image or
            // video has loaded.
            AdsHelper.getInstance().upAdsEvent(AdsEvent.IMP.name(), trackings);
        }
        // An AdResult ad always lasts 5000 ms from here, whatever the video length; the skip
        // button or the ad button can leave sooner.
        startCountdown();
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        handler.postDelayed(finishRunnable, 5000L);
    }

    /**
     * 初始化杭州视频
     */
    private void initHzVideo() {
        // Same player setup as initVideoView, plus setNoVoice(false), and with no cover image and
        // no state listener, so the end of the video does not navigate.
        AdsData adsData = mAdResult.getAdsData();
        video_View.setLoop(false);
        video_View.setNeverShowControl(true);
        video_View.setNoVoice(false);
        video_View.getExo_bottom_progress().setVisibility(View.GONE);
        video_View.getPlayerControlView().setBottomProgressHeight(0);
        video_View.getPlayerControlView().setBottomProgressEnable(false);
        video_View.play(adsData.getVideoUrl());
    }


    private void fitNotchScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Puts the countdown 3 dp below the stable top inset, so it clears a notch or
                    // the status bar; the layout params object is changed in place.
                    int topInset = insets.getStableInsetTop();
                    if (rtv_countdown != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rtv_countdown.getLayoutParams();
                        marginLayoutParams.topMargin = topInset + DensityUtil.dip2px(SplashActivity.this, 3f);
                    }
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }


    /**
     * IntentService handles each intent on one worker thread, one at a time, so several preload
     * requests are cached in order and the service stops when the queue is empty.
     */
    public static class PreloadService extends IntentService {

        public PreloadService() {
            super("PreloadService");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Reads the url under the key written by startPreloadService.
            String videoUrl = intent.getStringExtra("SplashPreloadUrl");
            VideoCacheUtils.getInstance().cacheNow(PreloadService.this, videoUrl);
        }
    }
}
