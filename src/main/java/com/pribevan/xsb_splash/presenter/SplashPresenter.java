/*
 * Controls the splash screen's timing as the presenter for SplashActivity. getSplash waits
 * briefly, then requests splash data and starts a connection timer. While it runs, that timer also
 * starts the AdsUtil ad request. When it expires, it either sends the app to the main screen or
 * asks the view to show the fetched splash. Showing the splash first fades out the launch view,
 * then runs a countdown, a fade-in and a delayed jump to the main screen. Shared flags track
 * whether data arrived, the ad outcome, timer expiry and whether the main screen has started, so
 * turnMain opens the main screen at most once.
 */
package com.pribevan.xsb_splash.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_splash.application.SplashApplication;
import com.pribevan.xsb_splash.bean.SplashRequest;
import com.pribevan.xsb_splash.i.ValueAnimCallback;
import com.pribevan.xsb_splash.utils.AnimUtils;

import java.util.List;

public class SplashPresenter extends IBasePresenter<SplashActivity> {

    //是否连接成功
    private boolean isLoadSuccess = false;

    /**
     * Length, in milliseconds, of each fade run through AnimUtils.
     */
    private long animTime = 500;
    //闪屏停留时间 单位：毫秒
    private long splashCountDownTime = 3000;
    /**
     * Drives the on-screen countdown while the splash shows; kept so cancelCountDown can stop it.
     */
    private CountDownTimer countDownTimer;
    //连接超时时间 单位：毫秒
    private long connectionTimeout = 2000;

    /**
     * Ticks every 20 ms during the connection timeout. It both triggers the ad request and sets
     * the deadline for leaving the launch view.
     */
    private CountDownTimer connectionOutCountDownTimer;
    //是否开始main activity
    private boolean hasStartMain;

    /**
     * Set when the hide animation starts, so a second hideSplashAndTurnMain call does not start
     * another hide.
     */
    private boolean hasHideSplash;
    //从启动页结束倒数计时
    private boolean countdownFinish = false;
    //开始加载hz闪屏
    private boolean startLoadHz = false;

    /**
     * Outcome of the AdsUtil splash ad request: NONE until a callback arrives, and FAILED also for
     * an empty result.
     */
    private enum HzStatus {
        NONE, SUCCESS, FAILED
    }

    private HzStatus hzStatus = HzStatus.NONE;

    /**
     * Each timer is nulled after it is cancelled, so repeated calls do nothing more.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (connectionOutCountDownTimer != null) {
            connectionOutCountDownTimer.cancel();
            connectionOutCountDownTimer = null;
        }
    }

    //显示splash页面
    private void showSplash(final boolean isFirstLaunch) {
        LogUtils.log("---------showSplash----------->");
        if (v != null)
            v.showCountDownTimer(true, isFirstLaunch);

        // Padding by 100 ms keeps ticks just above whole seconds. For the default 3000 they report
        // about 3100, 2100 and 1100 ms left.
        countDownTimer = new CountDownTimer(splashCountDownTime + 100, 1000) {
            @Override
            public void onTick(long l) {
                if (v != null)
                    v.setCountDown(l);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

        // Fades the splash in from 0 to 1 over animTime while the countdown runs.
        AnimUtils.createValueAnim(0f, 1f, animTime, new ValueAnimCallback<Float>() {
            @Override
            public void onAnimationUpdate(Float aFloat) {
                if (v != null)
                    v.showSplash(aFloat, isFirstLaunch);
            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationStart() {
            }
        });
        //闪屏页 回到主页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires 100 ms before the nominal end, at 2900 ms for the default 3000, so the
                // main screen opens before the padded countdown expires. turnMain then cancels
                // that countdown.
                turnMain(true, true);
            }
        }, splashCountDownTime - 100);
    }

    //去除启动页 显示闪屏页面
    public void hideLaunchAndShowSplash(final boolean isFirstLaunch) {
        // The launch view fades from 1 to 0. showSplash is called only in onAnimationEnd, so the
        // splash timers start after the launch view is gone.
        AnimUtils.createValueAnim(1f, 0f, animTime, new ValueAnimCallback<Float>() {
            @Override
            public void onAnimationUpdate(Float aFloat) {
                if (v != null)
                    v.hideLaunch(aFloat, true);
            }

            @Override
            public void onAnimationEnd() {
                if (v != null)
                    v.hideLaunch(-1f, false);
                //去除启动页后 显示闪屏页面
                showSplash(isFirstLaunch);
            }

            @Override
            public void onAnimationStart() {
            }
        });
    }

    //去除闪屏页 回到主页
    public void hideLaunchAndTurnMain(boolean countdownFinish, boolean isFirstLaunch) {
        // isFirstLaunch is passed on to turnMain, where it decides whether the short-video screen
        // also opens.
        turnMain(countdownFinish, isFirstLaunch);
    }

    //延迟请求闪屏数据 并开始连接超时计时
    public void getSplash() {
        // The request waits 300 ms. If v is null by then, the request is still sent, but without
        // width and height.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashRequest rt = new SplashRequest();
                if (v != null) {
                    final int width = DensityUtil.getScreenWidth(v.getMyContext());
                    rt.height = DensityUtil.getScreenHeight(v.getMyContext()) + "";
                    rt.width = width + "";
                }
                //请求闪屏数据
                getHttpData(SplashApplication.getApi().fetchSplashPage(rt), 1);
                //判断预留的启动页连接超时事件是否足够
                connectionOutCountDownTimer = new CountDownTimer(connectionTimeout, 20) {
                    // Each tick checks two things: whether data has arrived while the ad has
                    // failed, which ends the wait early, and whether AdsUtil now has a saved
                    // config so the ad request can start.
                    @Override
                    public void onTick(long l) {
                        //启动界面倒计时
                        if (isLoadSuccess && hzStatus == HzStatus.FAILED) {
                            //走接口，通知闪屏显示闪屏页面
                            if (connectionOutCountDownTimer != null) {
                                // 手动cancel，不会触发onFinish()
                                connectionOutCountDownTimer.cancel();
                            }
                            // Cancelling above prevents onFinish, so on this early path this is
                            // the only hand-off to the view.
                            if (v != null) {
                                v.hideLaunchAndHandleResponse();
                            }
                        }
                        //开始请求hz闪屏
                        if (!startLoadHz && AdsUtil.INSTANCE.hasSavedConfig()) {
                            //发送请求
                            requestHzAds();
                            // Setting startLoadHz here limits the ad request to a single call,
                            // even though the check repeats on every tick.
                            startLoadHz = true;
                        }
                    }

                    // Reached only if the timer was not cancelled first, whether by the early path
                    // in onTick, by a shown ad, or by cancelCountDown.
                    @Override
                    public void onFinish() {
                        //启动页最短停留时间结束，收到数据，则去除启动页进入主页
                        countdownFinish = true;
                        //连接超时时间到了，网络没有成功获取数据 继续走原有逻辑
                        if (!isLoadSuccess) {
                            // If no data has arrived by the deadline, the app goes straight to the
                            // main screen, unless it has already been started.
                            if (!hasStartMain) {
                                hideLaunchAndTurnMain(true, true);
                            }
                            if (connectionOutCountDownTimer != null)
                                connectionOutCountDownTimer.cancel();
                        } else {
                            //走接口，通知闪屏显示闪屏页面
                            if (hzStatus != HzStatus.SUCCESS) {
                                // If data has arrived and the ad has not succeeded, the view takes
                                // the fetched response.
                                if (v != null) {
                                    v.hideLaunchAndHandleResponse();
                                }
                            }
                        }
                    }
                };
                connectionOutCountDownTimer.start();
            }
        }, 300);
    }

    private void requestHzAds() {
        AdsUtil.INSTANCE.getSplashAds(new AdCallback() {
            @Override
            public void onGetAds(@NonNull List<AdResult> list) {
                //开屏广告为空，重置为失败
                hzStatus = list.isEmpty() ? HzStatus.FAILED : HzStatus.SUCCESS;
                // Once the connection timer has expired, the launch flow has moved on and the ad
                // is not displayed.
                if (countdownFinish) {
                    //倒计时完成不执行
                    return;
                }
                if (list.isEmpty())
                    return;
                // Only the first result is shown; any further entries are ignored.
                AdResult result = list.get(0);
                v.showHzAds(result);
                // Cancelling here prevents onFinish, so neither the main-screen jump nor the
                // response hand-off runs on top of the ad.
                if (connectionOutCountDownTimer != null)
                    connectionOutCountDownTimer.cancel();
            }

            @Override
            public void onNoAds(@NonNull ErrorEnum errorEnum) {
                // No ad and an error both count as FAILED, which lets onTick leave the launch view
                // early once data is in.
                hzStatus = HzStatus.FAILED;
            }

            @Override
            public void onError(@NonNull String s) {
                hzStatus = HzStatus.FAILED;
            }
        });
    }

    //去除闪屏页 回到主页
    public void hideSplashAndTurnMain() {
        // Both flags stop a second hide once the main screen has started or a hide is already
        // under way.
        if (!hasStartMain && !hasHideSplash) {
            // The values run from 1 to 1, so every update passes 1 to hideSplash, and the
            // animation acts as a wait of animTime.
            AnimUtils.createValueAnim(1f, 1f, animTime, new ValueAnimCallback<Float>() {
                @Override
                public void onAnimationUpdate(Float aFloat) {
                    if (v != null)
                        v.hideSplash(aFloat, true);
                }

                @Override
                public void onAnimationEnd() {
                    if (v != null)
                        v.hideSplash(-1f, false);
                    //去除闪屏页后 回到主页面
                    turnMain(true, true);
                }

                @Override
                public void onAnimationStart() {
                    hasHideSplash = true;
                }
            });
        }
    }

    //跳转到短视频页面
    public void isJumpToVideoActivity() {
        if (v != null && v.isNews_CommunityVideoActivity)
            JumpUtils.activityJump((Context) v, R.string.news_CommunityVideoActivity);
    }

    //是否连接成功
    public void setLoadSuccess(boolean loadSuccess) {
        // Set from outside once splash data arrives; the connection timer reads it on each tick
        // and when it expires.
        isLoadSuccess = loadSuccess;
    }

    @Override
    public void onDestroy() {
        // Stops both timers, so no tick or expiry handler runs after the presenter is destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    //回到主页
    public void turnMain(boolean countdownFinish, boolean isFirstLaunch) {
        // When countdownFinish is false, nothing is opened, but the timers are still cancelled and
        // the activity is still finished.
        if (countdownFinish) {
            if (v != null) {
                //停止视频
                v.stopVideo();
                // hasStartMain is set only after the jumps and only when v exists. So across
                // timers, ad callbacks and clicks, the main screen and the short-video screen each
                // open at most once.
                if (!hasStartMain) {
                    JumpUtils.activityJump(v, R.string.MainActivity);
                }
                //跳转到短视频页面
                if (isFirstLaunch && !hasStartMain)
                    isJumpToVideoActivity();
                hasStartMain = true;
            }
        }
        //倒计时终止
        cancelCountDown();
        // This runs even when the jump was skipped, so every call closes the splash activity.
        if (v != null)
            v.finish();
    }

    /**
     * Affects only countdowns and delays created later, because showSplash reads the value when it
     * runs.
     */
    public void setSplashCountDownTime(long splashCountDownTime) {
        this.splashCountDownTime = splashCountDownTime;
    }
}
