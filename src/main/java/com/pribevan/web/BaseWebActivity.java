/*
 * Shows a web page full screen. initView reads the URL parameters and prepares the web view and
 * title bar, then loads the intent's URL through the presenter, which returns the bridge object
 * kept in javaScriptObjectInterface. Results of other screens, permission answers and location
 * fixes are passed on to the web view and to the bridge's static handlers, and a successful
 * sign-in may reload the page. A network receiver lives only from onResume to onPause. Subclasses
 * override getWebUrl, getBean, playVoice and onPageStart to make article or mall pages.
 */
package com.pribevan.web;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.bean.NewsDetailBean;

import butterknife.BindView;

/**
 * The in-app web screen: JumpUtils opens it for an http(s) URL no other screen claims (the URL is
 * the intent's data; extras web_title, web_share; URL parameters gaze_reload, share_card). It
 * loads the page with the "xsb" bridge (BaseWebPresenter.initUrlWebView), shares the page from the
 * title bar, and is the base of the other web screens (article H5 page, points mall).
 */
public class BaseWebActivity extends BaseActivity<BaseWebPresenter> implements IProgressWebView, LoadingView.ReloadListener {
    /**
     * Bound as required, so a layout without it fails at bind time; lv_loading and pb_load are
     * optional and may stay null, hence the checks before each use.
     */
    @BindView(com.pribevan.xsb_news.R2.id.bwv_news_tab)
    public BaseWebView bwv_news_tab;
    @BindView(com.pribevan.xsb_news.R2.id.lv_loading)
    @Nullable
    public LoadingView lv_loading;
    @BindView(com.pribevan.xsb_news.R2.id.pb_load)
    @Nullable
    public ProgressBar pb_load;
    /**
     * Set by loadWebUrlData and null before the first load; the static onActivityResult handler
     * skips a null bridge.
     */
    public NewsJavaScriptObjectInterface javaScriptObjectInterface;
    /**
     * What the title bar's share button shares (the page's own once it set one, see set_share).
     */
    public UMengToolsInit.ShareBean shareBean;
    /**
     * 1: the page is shared as a card (its share image is the card).
     */
    public int isShareCard;
    /**
     * Cleared on every navigation, so a page's one-off script may run again.
     */
    public boolean has_exec_sport_js;
    /**
     * "0": the page reloads after the user signs in.
     */
    public String gaze_reload;
    /**
     * The last subscription the bridge saved; each new subscribe_event replaces it rather than
     * merging.
     */
    Zjrb_Save_cp_subscribe_event events;
    /**
     * Non-null only between onResume and onPause; registerNetReceiver uses null to avoid
     * registering twice.
     */
    BroadcastReceiver netReceiver;

    @Override
    public void initView(BaseWebPresenter presenter) {
        // Both are read from the intent before the page loads.
        gaze_reload = JumpUtils.getString("gaze_reload", getIntent());
        isShareCard = JumpUtils.getInt("share_card", getIntent());
        initWbViewSetting();
        if (titleView != null) presenter.initTitleView(titleView, this);
        if (lv_loading != null) lv_loading.setListener(this);
        // Runs last, so the web view settings and title bar are ready before the first request.
        loadData();
    }

    /**
     * Settings of the page: media may play without a tap.
     */
    public void initWbViewSetting() {
        if (bwv_news_tab != null) bwv_news_tab.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    protected void loadData() {
        loadWebUrlData(getWebUrl());
    }

    /**
     * The page to show: the URL the screen was opened with.
     */
    public String getWebUrl() {
        // Null when the screen was opened without data, and loadWebUrlData then passes null to the
        // presenter.
        return getIntent().getData() == null ? null : getIntent().getData().toString();
    }

    public void loadWebUrlData(String url) {
        // Each load replaces the bridge; the previous one is not destroyed here.
        javaScriptObjectInterface = presenter.initUrlWebView(this, url, bwv_news_tab, false);
    }

    /**
     * The article shown, for share statistics (none on a plain page).
     */
    public NewsDetailBean getBean() {
        return null;
    }

    /**
     * Makes the share of the current page when there is none and create is set.
     */
    public void setShareBean(boolean create) {
        // Builds only a fallback from the web view's current title and URL, so a bean the page set
        // keeps priority. A blank URL, when nothing has loaded, leaves shareBean null for the
        // dialog.
        if (shareBean == null && create && bwv_news_tab != null && !TextUtils.isEmpty(bwv_news_tab.getUrl())) {
            shareBean = new UMengToolsInit.ShareBean(bwv_news_tab.getTitle(), bwv_news_tab.getUrl(), null, null);
        }
    }

    @Override
    public void onRightClick(View v, int which) {
        // BTN_RIGHT_ONE_IMG plays audio, BTN_RIGHT_ONE shares, and any other button goes to the
        // base class.
        if (which == TitleView.BTN_RIGHT_ONE_IMG) {
            playVoice();
        } else if (which == TitleView.BTN_RIGHT_ONE) {
            // Ensures a bean before the dialog. For example, a loaded page titled News shares
            // (News, its URL, null image, null summary).
            setShareBean(true);
            ShareUtils.showShareDialog(this, shareBean, getBean());
        } else {
            super.onRightClick(v, which);
        }
    }

    /**
     * Plays the article's audio (title bar's play button); a plain page has none.
     */
    public void playVoice() {
    }

    /**
     * Page-stay measurement starts (article pages).
     */
    public void onPageStart() {
    }

    public void reloadWeb() {
        if (bwv_news_tab != null) bwv_news_tab.reload();
    }

    /**
     * The user has just signed in.
     */
    public void afterLogin() {
        // Only the exact string "0" triggers a reload; a missing parameter, which is null, does
        // not.
        if (TextUtils.equals("0", gaze_reload)) reloadWeb();
    }

    @Override
    public boolean reLoad(View view) {
        reloadWeb();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is none left.
        if (bwv_news_tab != null && bwv_news_tab.canGoBack()) {
            bwv_news_tab.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to each consumer in turn, and each ignores request codes it does not
        // own.
        if (bwv_news_tab != null) bwv_news_tab.onActivityResult(requestCode, resultCode, data);
        NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, bwv_news_tab, data);
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        // Reloads only after REQUEST_LOGIN and only if sign-in succeeded; afterLogin also needs
        // gaze_reload to be "0".
        if (requestCode == NewsJavaScriptObjectInterface.REQUEST_LOGIN && XSBCoreApplication.getInstance().isLogin()) afterLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bwv_news_tab != null) bwv_news_tab.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The bridge's handler also forwards location permission answers to LocationUtils and
        // resumes a start_voice that was waiting for the microphone.
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, bwv_news_tab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerNetReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered and nulled on every pause, so the next onResume registers a fresh receiver
        // from the presenter.
        if (netReceiver != null) unregisterReceiver(netReceiver);
        netReceiver = null;
    }

    @Override
    protected void onDestroy() {
        // The bridge goes first, cancelling uploads and queued page callbacks, before the web view
        // they would write to is destroyed.
        if (javaScriptObjectInterface != null) javaScriptObjectInterface.onDestroy();
        if (bwv_news_tab != null) bwv_news_tab.destroy();
        UMengTools.release(this);
        super.onDestroy();
    }

    @Override
    public void showProgressDialog(String msg) {
        if (lv_loading != null) lv_loading.startLoading(msg);
    }

    @Override
    public void disMissProgress() {
        if (lv_loading != null) lv_loading.stopLoading();
    }

    @Override
    public void disMissProgressError(String msg, int code) {
        Utils.showLoadingError(lv_loading, code);
    }

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    @Override
    public void subscribe_event(String key, String json, String webName, String subscribe_event) {
        presenter.subscribe_event(bwv_news_tab, key, json, webName, subscribe_event);
    }

    @Override
    public void registerNetReceiver() {
        if (netReceiver == null) {
            // The assignment sits inside the call, so the field holds the very receiver that
            // onPause unregisters.
            registerReceiver(netReceiver = presenter.getNetChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public IBaseWebView getWebView() {
        return bwv_news_tab;
    }

    @Override
    protected boolean isOnCallBackLocation() {
        return true;
    }

    @Override
    public void onLocationCallBack(AMapLocation location, int code) {
        // The code argument is ignored; a null location reaches the page as result "fail".
        NewsJavaScriptObjectInterface.onLocationCallBack(getWebView(), location);
    }

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event events) {
        this.events = events;
    }

    @Override
    public void onLoadUrlTitle(IBaseWebView webView, String title) {
        // A title given by the opener in web_title wins; the page's own title replaces the bar's
        // only when that extra is empty.
        if (titleView != null && TextUtils.isEmpty(JumpUtils.getString("web_title", getIntent()))) titleView.setTitle(title);
    }

    @Override
    public View getWebViewParentView() {
        return bwv_news_tab == null ? null : (View) bwv_news_tab.getParent();
    }

    @Override
    public ProgressBar getProgressBar() {
        return pb_load;
    }
}
