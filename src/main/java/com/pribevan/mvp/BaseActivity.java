/*
 * The common screen base, handling registration with AppManager, the presenter, layout, title bar,
 * swipe-back and progress dialog. onCreate runs these steps in order. The presenter exists before
 * initView, the layout is set before the title bar is looked up, and swipe-back wraps the content
 * only after the content is set. Subclasses override hooks such as layoutAnnInitBind, the title
 * button handlers, the location methods and setStatusBarTextColor rather than onCreate. onDestroy
 * undoes the setup: it closes the dialog, releases the presenter and unregisters the screen.
 */
package com.pribevan.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.mvp.widget.MySlidingPaneLayout;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate: the presenter named by P (made by initPresenter), the
 * layout (layoutAnnInitBind: res/layout/activity_&lt;name&gt;.xml, see ClassUtils.getLayoutId,
 * bound by ButterKnife), the title bar (id xsb_view_title), swipe-back, then initView(presenter).
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView, SlidingPaneLayout.PanelSlideListener {
    public P presenter;
    public TitleView titleView;
    /**
     * The swipe-back frame around the content; null when no screen stays below this one.
     */
    public MySlidingPaneLayout slidingPaneLayout;
    /**
     * Set while this screen shows the "signed in elsewhere" dialog.
     */
    public boolean hasShowSingleLoginDialog;
    /**
     * The last dialog returned by ProgressDialogUtils, passed back to it on the next show and on
     * dismissal.
     */
    CustomProgressDialog progressDialog;

    public abstract void initView(P presenter);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is registered as its first step, and onDestroy removes it.
        AppManager.getAppManager().addActivity(this);
        // Unchecked cast: because of type erasure, a presenter that does not match P fails only
        // where it is used as P.
        presenter = (P) ClassUtils.getPresenter(this);
        // Runs before the content view is set.
        setStatusBarTextColor();
        // Must come before the title lookup, which searches the content set here.
        layoutAnnInitBind();
        TitleView title = findViewById(R.id.xsb_view_title);
        // Screens without a xsb_view_title view keep titleView null, so subclass code must check
        // it before use.
        if (title != null) setTitleView(title);
        Activity below = AppManager.getAppManager().lastActivity();
        // Swipe-back is set up only when AppManager reports a previous activity that is not
        // finishing.
        if (below != null && !below.isFinishing()) initSwipeBack();
        // Runs last, once the presenter, views, title bar and swipe frame are ready.
        initView(presenter);
    }

    /**
     * Sets the layout of this screen and binds its views.
     */
    public void layoutAnnInitBind() {
        int layoutId = ClassUtils.getLayoutId(this, BaseActivity.class, "activity");
        // With 0, no content view is set here, but binding still runs.
        if (layoutId != 0) setContentView(layoutId);
        ButterKnife.bind(this);
    }

    /**
     * Transparent status bar with dark text; screens with a dark top override this.
     */
    public void setStatusBarTextColor() {
        StatusBarUtils.setStatusBar(this, null);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * Whether this screen reports its page views to UMeng.
     */
    public boolean UMengPageAnalytics() {
        return true;
    }

    @Override
    public <T extends IBasePresenter> T initPresenter() {
        return ClassUtils.newPresenter(this);
    }

    public void setTitleView(TitleView titleView) {
        this.titleView = titleView;
        // The button index is ignored on the left; back goes to onLeftOneClick, which finishes the
        // screen unless a subclass overrides it.
        titleView.setOnLeftClickListener((v, which) -> onLeftOneClick(v));
        titleView.setOnRightClickListener(this::onRightClick);
    }

    protected void onLeftOneClick(View v) {
        finish();
    }

    /**
     * A right button of the title bar (TitleView.BTN_*): the first ones go to onRightOneClick,
     * the second to onRightTwoClick.
     */
    public void onRightClick(View v, int which) {
        if (which == TitleView.BTN_RIGHT_TWO) {
            onRightTwoClick(v);
        } else {
            onRightOneClick(v);
        }
    }

    protected void onRightOneClick(View v) {
    }

    protected void onRightTwoClick(View v) {
    }

    private void initSwipeBack() {
        ViewGroup content = findViewById(android.R.id.content);
        // Only a single content child is wrapped; any other layout is left without swipe-back.
        if (content == null || content.getChildCount() != 1) return;
        View page = content.getChildAt(0);
        // The page is detached before it goes into the sliding frame, since a view can have only
        // one parent.
        content.removeView(page);
        slidingPaneLayout = new MySlidingPaneLayout(this);
        // Color 0 is fully transparent, so no fade is drawn over what lies below.
        slidingPaneLayout.setSliderFadeColor(0);
        // A transparent first child fills the pane that the swipe reveals; the page is the second
        // child, the one that slides.
        View pane = new View(this);
        pane.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(pane);
        slidingPaneLayout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Opening the pane fully finishes the screen through onPanelOpened.
        slidingPaneLayout.setPanelSlideListener(this);
        content.addView(slidingPaneLayout);
    }

    /**
     * Turns swipe-back on or off for this screen.
     */
    public void setSwipeBack(boolean enable) {
        // Does nothing when swipe-back was never set up.
        if (slidingPaneLayout != null) slidingPaneLayout.setIntercept(enable);
    }

    @Override
    public void onPanelSlide(@NonNull View panel, float slideOffset) {
    }

    /**
     * The content was swiped away: the screen closes.
     */
    @Override
    public void onPanelOpened(@NonNull View panel) {
        finish();
        // No exit animation runs, since the swipe has already moved the page off.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPanelClosed(@NonNull View panel) {
    }

    /**
     * onActivityResult for callers outside the screen (e.g. a dialog handing back its result).
     */
    public void onActivityResultBase(int requestCode, int resultCode, @Nullable Intent data) {
        // Makes the protected onActivityResult reachable from outside the activity.
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Whether the listening float (cn.torvavel.news.listen.SideFloatHelper) is kept off this
     * screen: screens allow it.
     */
    public boolean isAudioFloatDisable() {
        return false;
    }

    /**
     * Whether this screen takes location fixes in onLocationCallBack.
     */
    protected boolean isOnCallBackLocation() {
        return false;
    }

    /**
     * A location fix (null: none) for a screen whose isOnCallBackLocation() is true; code is
     * LocationUtils.LocationResult_OK.
     */
    public void onLocationCallBack(AMapLocation location, int code) {
    }

    /**
     * Asks for the location permission, then for one fix handed to onLocationCallBack.
     */
    public void startLocation() {
        LocationUtils.checkPermissions(this);
        // The fix arrives through deliverLocation, which drops it for screens that do not take
        // fixes.
        LocationUtils.start(LocationUtils.getLocationClient(), this::deliverLocation);
    }

    /**
     * Hands a fix to onLocationCallBack when this screen takes fixes (also LocationService's way in).
     */
    public void deliverLocation(AMapLocation location) {
        if (isOnCallBackLocation()) onLocationCallBack(location, LocationUtils.LocationResult_OK);
    }

    @Override
    public android.content.Context getMyContext() {
        return this;
    }

    @Override
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
        // Keeps the returned dialog so that disMissProgress closes the same one.
        progressDialog = ProgressDialogUtils.showProgressDialog(this, progressDialog, msg, cancelable);
    }

    @Override
    public void disMissProgress() {
        ProgressDialogUtils.disProgressDialog(progressDialog);
    }

    /**
     * Hides the progress dialog and shows msg.
     */
    @Override
    public void disMissProgressError(String msg, int code) {
        disMissProgress();
        // code is not used here.
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the presenter released before AppManager forgets the screen.
        disMissProgress();
        if (presenter != null) presenter.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
