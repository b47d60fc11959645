package com.pribevan.xsb.settings.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.R2;
import com.pribevan.xsb.settings.presenter.SettingsWebPresenter;
import com.pribevan.xsb.settings.response.AgreementResponse;
import com.pribevan.xsb.settings.response.CopyRightResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

public class SettingWebActivity extends BaseActivity<SettingsWebPresenter> {
    public static final String LOAD_TYPE      = "load_type";
    public static final int    LOAD_AGREEMENT = 0;//用戶協議
    public static final int    LOAD_PRIVACY    = 1;//隐私协议
    public static final int    LOAD_COPYRIGHT = 2;//版权声明
    @BindView(R2.id.webview)     BaseNativeWebView mWebView;
    @BindView(R2.id.progressbar) ProgressBar       mProgressBar;

    public int loadType;

    @Override
    public boolean UMengPageAnalytics() {
        return false;
    }

    /**
     * Launch helper; callers pass one of the LOAD_ constants as loadType.
     */
    public static void start(Context context, int loadType) {
        Intent intent = new Intent();
        intent.setClass(context, SettingWebActivity.class);
        intent.putExtra(LOAD_TYPE, loadType);
        context.startActivity(intent);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onAgreementFail(String failMsg, int failCode) {
        disMissProgress();
        ToastUtils.showToast(this, failMsg);
    }

    /**
     * Agreement and privacy come from the same request, so this response carries both texts and
     * loadType selects user_agreement for 0 and privacy_policy otherwise.
     */
    @MvpNetResult(netRequestCode = 1)
    public void onAgreementSuccess(AgreementResponse response) {
        disMissProgress();
        // loadDataWithBaseURL with a null base URL renders the string directly as UTF-8 HTML
        // instead of fetching a page.
        mWebView.loadDataWithBaseURL(null, loadType == LOAD_AGREEMENT ? response.user_agreement : response.privacy_policy,
                "text/html", "UTF-8", null);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void onCopyRightFail(String failMsg, int failCode) {
        disMissProgress();
        ToastUtils.showToast(this, failMsg);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onCopyRightSuccess(CopyRightResponse response) {
        disMissProgress();
        mWebView.loadDataWithBaseURL(null, response.copyright_notice, "text/html", "UTF-8", null);
    }

    @Override
    public void initView(final SettingsWebPresenter presenter) {
        // A missing extra falls back to the user agreement.
        loadType = getIntent().getIntExtra(LOAD_TYPE, LOAD_AGREEMENT);
        mWebView.setOnWebViewLoadListener(new OnWebViewLoadListener() {
            @Override
            public void onLoadUrlErrorCode(IBaseWebView webView, int errorCode) {
            }

            @Override
            public void onLoadUrlTitle(IBaseWebView webView, String title) {
            }

            @Override
            public void onLoadUrlFinish(IBaseWebView webView, String url) {

            }

            @Override
            public void onLoadUrlProgress(IBaseWebView webView, int progress) {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden and
                // updates its progress, so a later load brings the bar back.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(progress);
                }
            }
        });
        if (loadType == LOAD_AGREEMENT) {
            titleView.setTitle(getString(R.string.settings_user_protocol));
            //获取用户协议
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.agreement();
                    }
                }
            }, 400);
        } else if (loadType == LOAD_PRIVACY) {
            titleView.setTitle(getString(R.string.settings_user_privacy));
            //获取隐私政策
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.agreement();
                    }
                }
            }, 400);
        } else {
            // Reached for LOAD_COPYRIGHT and for any unknown type.
            titleView.setTitle("版权声明");
            //获取版权声明
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.copyright();
                    }
                }
            }, 400);
        }
    }
}
