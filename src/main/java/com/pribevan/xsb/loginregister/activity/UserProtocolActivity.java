/*
 * Shows the user agreement and privacy text in a web view. initView sets the title, links the web
 * view's load progress to the progress bar, and then asks the presenter for the agreement after a
 * short delay. The presenter's answer arrives through the two annotated handlers. One passes the
 * error on, and the other loads the returned HTML straight into the web view.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.presenter.UserProtocolPresenter;
import com.pribevan.xsb.loginregister.response.AgreementResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

public class UserProtocolActivity extends GeneralNetProcessorActivity<UserProtocolPresenter>  {
    @BindView(R2.id.web_view)
    @Nullable
    BaseWebView mWebView;
    @BindView(R2.id.progressBar)
    ProgressBar mProgressBar;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handler marked for failed results of request code 1. The message and code are handed
     * unchanged to generalNetError.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onAgreementFail(String msg, int code) {
        generalNetError(code, msg, false, false, true);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onAgreementSuccess(AgreementResponse response) {
        // The loading indicator is dismissed before rendering, whether or not the web view exists.
        disMissProgress();
        if (mWebView != null) {
            // A null base URL makes the WebView treat the content as coming from about:blank, so
            // relative links inside the agreement HTML do not resolve against any server.
            mWebView.loadDataWithBaseURL(null, response.user_agreement, "text/html", "UTF-8", null);
        }
    }




    @Override

    public void initView(UserProtocolPresenter presenter) {
        super.initView(presenter);
        titleView.setTitle(getString(R.string.user_protocol_and_privacy_title));

        if (mWebView != null) {
            mWebView.setOnWebViewLoadListener(new OnWebViewLoadListener() {
                @Override
                public void onLoadUrlProgress(IBaseWebView view, int progress) {
                    // At 100 the bar is hidden; any other value shows it if it was gone and sets
                    // that value. For example, 40 shows the bar at 40, and a later 100 hides it
                    // again.
                    if (progress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE)
                            mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(progress);
                    }
                }

                @Override
                public void onLoadUrlTitle(IBaseWebView view, String title) {

                }

                @Override
                public void onLoadUrlFinish(IBaseWebView view, String url) {

                }

                @Override
                public void onLoadUrlErrorCode(IBaseWebView view, int errorCode) {

                }
            });

        }
        // The no-argument Handler posts to the looper of the thread that runs initView, and the
        // request fires 400 ms later. If presenter is null, nothing is requested and the page
        // stays empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.agreement();
                }
            }
        },400);
    }


}
