/*
 * Shows one web page, given by setQ, inside a tab and acts as the view side of BaseWebPresenter.
 * initView hooks the loading view's reload button and calls loadData, which has the presenter set
 * up the web view with the link and keeps the JavaScript bridge it returns. Activity results and
 * permission results are passed on to the web view, the bridge and UMengTools. A
 * presenter-supplied network-change receiver is registered on every resume and unregistered on
 * pause. On destroy the web view is destroyed and MediaUploader.cancelAllUploads is called.
 */
package com.pribevan.xsb_news.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IProgressWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_uploader_media.MediaUploader;

/**
 * desc: 新闻详情Web形式标签页
 */
public class NewsDetailLiveWebFragment<P> extends BaseFragment<BaseWebPresenter> implements IProgressWebView, LoadingView.ReloadListener {
    @BindView(R2.id.bwv_news_tab)
    public BaseWebView bwv_news_tab;
    protected NewsJavaScriptObjectInterface javaScriptObjectInterface;
    @BindView(R2.id.pb_load)
    @Nullable
    ProgressBar pb_load;
    @BindView(R2.id.lv_loading)
    @Nullable
    protected LoadingView lv_loading;
    /**
     * Written by the presenter through saveSubscribeEvent and handed back through
     * getSubscribeEvent; this class only holds it.
     */
    Zjrb_Save_cp_subscribe_event events;
    String title;
    String link;
    /**
     * Kept so onPause can unregister the same instance registered in onResume.
     */
    BroadcastReceiver receiver;

    @Override
    public void initView(View view, BaseWebPresenter mPresenter) {
        if (lv_loading != null)
            lv_loading.setListener(this);
        loadData();
    }

    @Override
    public void onLoadUrlTitle(IBaseWebView view, String title) {

    }


    /***
     * 去显示进度条
     * @param resId 讯息
     */
    @Override
    public void showProgressDialog(String resId) {
        if (lv_loading != null) {
            lv_loading.startLoading(resId);
        }
    }


    /***
     * 关闭进度条
     */
    @Override
    public void disMissProgress() {
        if (lv_loading != null) {
            lv_loading.stopLoading();
        }
    }

    /***
     * 刷新错误
     */
    @Override
    public void disMissProgressError(String msg, int errorType) {
        boolean netAvailable = NetUtils.isNetworkAvailable(getContext());
        // Three cases: network up with code 500 just hides the loader; no network with 500 shows
        // error 404; code 804 always shows 804, whatever the network state.
        if (netAvailable && errorType != 804) {
            disMissProgress();
        } else {
            //804 原样显示，其余（无可用网络）显示 404
            Utils.showLoadingError(lv_loading, errorType != 804 ? 404 : 804);
        }
    }

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    @Override
    public ProgressBar getProgressBar() {
        return pb_load;
    }


    @Override
    public boolean reLoad(View v) {
        loadData();
        // Reloads the same stored link; true is returned after starting the reload.
        return true;
    }

    @Override
    public void registerNetReceiver() {
        // Runs on each onResume, storing the new receiver in the field so onPause unregisters that
        // one.
        getActivity().registerReceiver(receiver = presenter.getNetChangeReceiver(), VideoPlayerViewManager.getNetIntentFilter());
    }

    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event events) {
        this.events = events;
    }

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    @Override
    public View getWebViewParentView() {
        // Returns null before the view is bound instead of failing.
        return bwv_news_tab == null ? null : (View) bwv_news_tab.getParent();
    }

    @Override
    public IBaseWebView getWebView() {
        return bwv_news_tab;
    }

    @Override
    public void subscribe_event(String actionId, String actionValue, String actionUrl, String actionName) {
        presenter.subscribe_event(getWebView(), actionId, actionValue, actionUrl, actionName);
    }

    /***
     * 加载url
     */
    protected void loadData() {
        if (TextUtils.isEmpty(link)) {
            disMissProgress();
        } else {
            // The host activity must be a BaseActivity for this cast; the returned bridge replaces
            // the old one on each reload and is the one later results are forwarded to.
            javaScriptObjectInterface = presenter.initUrlWebView((BaseActivity) getActivity(), link, bwv_news_tab, false);
        }
    }


    /**
     * Must run before initView, since loadData reads link there; an empty link leaves the page
     * blank with the loader stopped.
     */
    public void setQ(String title, String url) {
        this.title = title;
        this.link = url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bwv_news_tab != null)
            bwv_news_tab.onActivityResult(requestCode, resultCode, data);
        // The bridge is passed as is, so it is null when no link was ever loaded.
        NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, bwv_news_tab, data);
        UMengTools.onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bwv_news_tab != null)
            bwv_news_tab.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, bwv_news_tab);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNetReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregistering is swallowed, for example when the receiver is not
        // registered at that moment.
        try {
            if (receiver != null)
                getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bwv_news_tab != null)
            bwv_news_tab.destroy();
        MediaUploader.cancelAllUploads();
    }

}
