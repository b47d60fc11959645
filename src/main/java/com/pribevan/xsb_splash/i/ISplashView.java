/*
 * Callbacks a presenter calls to fade the launch and splash views by alpha, run the countdown and
 * load the splash image.
 */
package com.pribevan.xsb_splash.i;

import com.pribevan.mvp.view.IBaseView;

/**
 * What SplashPresenter drives on the splash screen: the launch view's fade-out, the splash image
 * or video's fade-in, the countdown, and the hand-over to the server's splash data.
 */
public interface ISplashView extends IBaseView {
    void hideSplash(float alpha, boolean isHidding);

    void showSplash(float alpha, boolean isVideo);

    void hideLaunch(float alpha, boolean isHidding);

    void hideLaunchAndHandleResponse();

    void setCountDown(long totalTIme);

    void loadSplashImg();

    void showCountDownTimer(boolean isShow, boolean flag);
}
