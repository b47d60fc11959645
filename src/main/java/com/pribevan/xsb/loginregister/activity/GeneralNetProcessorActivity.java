/*
 * Base for the login and register screens. It handles network errors in one place, adds an
 * optional full-screen loading and error overlay, and sends the login analytics event. Subclasses
 * opt in by overriding the hooks enableLoadingView, loadingViewMargin, reload and createCallBack.
 * initView records the start time, registers any broadcast callback with LoginManager, which also
 * observes the lifecycle, and then inserts the overlay when it is enabled. Failure callbacks call
 * generalNetError, which dismisses the progress indicator and shows a page or a toast depending on
 * the kind of error.
 */
package com.pribevan.xsb.loginregister.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.widget.MySlidingPaneLayout;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.interfaces.GeneralNetProcessor;
import com.pribevan.xsb.loginregister.utils.LocalBroadcastHelper;
import com.pribevan.xsb.loginregister.utils.LoginManager;
import com.pribevan.xsb_core_net.XSBNetErrorCode;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_statistics.SWUtil;

public abstract class GeneralNetProcessorActivity<Presenter extends IBasePresenter> extends BaseActivity<Presenter> implements GeneralNetProcessor {
    private LoadingView loadingView;//背景内容容器,背景色为灰色
    /**
     * A null value is reported as login type 1; each non-null platform maps to its own code in
     * fourPowerAnalysisEvent.
     */
    protected PlatformType mPlatformType;
    // 页面启动时间戳
    String view_start;
    @Override
    @CallSuper
    public void initView(Presenter presenter) {
        view_start = String.valueOf(System.currentTimeMillis()/1000);
        LocalBroadcastHelper.ReceiveCallback callBack = createCallBack();
        if (callBack != null) {
            LoginManager manager = LoginManager.getInstance();
            manager.addReceiveCallback(callBack);
            //添加声明了生命周期的接收器内存泄漏处理
            getLifecycle().addObserver(manager);
        }
        // By default this returns here, so loadingView stays null and the loading, error-page and
        // reload paths all do nothing; showPage true then shows nothing at all.
        if (!enableLoadingView())
            return;
        ViewGroup contentHost = findViewById(android.R.id.content);
        //在xml中似乎不全是  一个childView
        if (contentHost.getChildCount() != 1)
            return;
        View contentView = contentHost.getChildAt(0);
        // For a sliding pane, the overlay goes into the second of exactly two children; any other
        // child count skips it.
        if (contentView instanceof MySlidingPaneLayout) {
            MySlidingPaneLayout contentView_ = (MySlidingPaneLayout) contentView;
            if (contentView_.getChildCount() != 2)
                return;
            initLoadingView();
            View container = contentView_.getChildAt(1);
            // If that child is not a ViewGroup, the overlay is created but never attached.
            if (container instanceof ViewGroup)
                ((ViewGroup) container).addView(loadingView);
        } else if (contentView instanceof ViewGroup) {
            initLoadingView();
            ((ViewGroup) contentView).addView(loadingView);
        }
    }

    private void initLoadingView() {
        loadingView = new LoadingView(this, null);
        loadingView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        // The overlay starts hidden and becomes visible through startLoading or the error-page
        // methods.
        loadingView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //占据全部父容器布局，但包括status-bar,所以需要topMargin统计占位
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        loadingView.setLayoutParams(layoutParams);
        // The margin hook runs in a later main-thread message. A non-null Rect replaces all four
        // margins, including the status-bar top margin; null keeps the defaults.
        loadingView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = loadingViewMargin();
                if (rect != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
                    layoutParams.leftMargin = rect.left;
                    layoutParams.topMargin = rect.top;
                    layoutParams.rightMargin = rect.right;
                    layoutParams.bottomMargin = rect.bottom;
                    loadingView.setLayoutParams(layoutParams);
                }
            }
        });
        // Tapping reload in the overlay calls the reload() hook, which returns false by default.
        loadingView.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                return GeneralNetProcessorActivity.this.reload();
            }
        });
    }

    protected void startLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
        }
    }

    protected void stopLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.stopLoading();
        }
    }

    protected boolean enableLoadingView() {
        return false;
    }

    /**
     * @return margin of the loadingView if need
     */
    protected Rect loadingViewMargin() {
        return null;
    }

    protected boolean reload() {
        return false;
    }

    /**
     * @param isSuccess 登录/注册是否成功
     * @param userId    用户ID
     * @param nickname  用户昵称
     * 登录/注册事件埋点数据
     */
    public void fourPowerAnalysisEvent(boolean isSuccess, String userId, String nickname) {
        String pageSource;
        // The app-level tag picks the page source: the Integers 1, 2 and 3 select three fixed
        // labels, and any other value, or no tag, selects the login label.
        Object toWhere = XSBCoreApplication.getInstance().getTag(R.id.fourPowerAnalysis_toRegisterId);
        if (toWhere instanceof Integer) {
            int i = (int) toWhere;
            if (i == 1) {
                pageSource = "评论";
            } else if (i == 2) {
                pageSource = "收藏";
            } else if (i == 3) {
                pageSource = "活动";
            } else {
                pageSource = "登录";
            }
        } else {
            pageSource = "登录";
        }
        //登录方式:app无登录密码或二维码是为1,微信为2,qq是3,微博为4,钉钉为5,其他服务器也不晓得是哪里登录的，主要为了应付非空约束
        int login_type = 3;
        if (mPlatformType != null) {
            switch (mPlatformType) {
                case QQ:
                    login_type = 3;
                    break;
                case SINA:
                    login_type = 4;
                    break;
                case WEIXIN:
                    login_type = 2;
                    break;
                case DINGDING:
                    login_type = 5;
                    break;
                default:
                    login_type = 6;
            }
        } else {
            login_type = 1;
        }
        // The end time is in seconds, matching view_start.
        long end = System.currentTimeMillis() / 1000;
        SWUtil.track(SWUtil.createEvent("login_app")//非空约束:page_source,login_type,user_id,user_nickname,is_success
                .param("page_source", pageSource)
                .param("login_type", String.valueOf(login_type))
                .param("user_id", userId)
                .param("user_nickname", nickname)
                .param("is_success", String.valueOf(isSuccess))
                .param("view_start", view_start)
                .param("view_end", String.valueOf(end)));
    }

    protected LocalBroadcastHelper.ReceiveCallback createCallBack() {
        return null;
    }

    /**
     * These seven codes count as generic network trouble in the branch that does not check
     * connectivity.
     */
    private boolean otherGeneralNetError(int errorCode) {
        return errorCode == XSBNetErrorCode.NET_connection || errorCode == XSBNetErrorCode.NET_socket || errorCode == XSBNetErrorCode.NET_Unknown || errorCode == XSBNetErrorCode.NET_timeOut || errorCode == XSBNetErrorCode.NET_intercept || errorCode == XSBNetErrorCode.NET_errorCode || errorCode == XSBNetErrorCode.NET_api_result_error;
    }

    /**
     * Returns true when the error was shown as a page or a toast. It returns false only when
     * showToast is false and the error falls in neither class, leaving the caller to handle it.
     * For example, NET_noNet with showPage false shows the no-network toast and returns true.
     */
    public final boolean generalNetError(int errorCode, String message, boolean showPage, boolean checkNetFirst, boolean showToast) {
        disMissProgress();
        if (!checkNetFirst) {//不进行网络响应检测
            if (errorCode == XSBNetErrorCode.NET_noNet) {
                if (showPage) {
                    showNoNetPage();
                } else {
                    showNoNetToast();
                }
                return true;
            }

            if (otherGeneralNetError(errorCode)) {
                if (showPage) {
                    showOtherNetErrorPage();
                } else {
                    showOtherNetErrorToast();
                }
                return true;
            }
            //最后统一处理额外错误
            if (loadingView != null) {
                // Errors outside both classes stop the overlay's loading animation before the
                // message toast.
                loadingView.stopLoading();
            }
            if (showToast) {
                ToastUtils.show(this, message);
                return true;
            }
        } else {
            //进行网络响应检测
            if (!NetUtils.isNetworkAvailable(this)) {
                if (showPage) {
                    showNoNetPage();
                } else {
                    showNoNetToast();
                }
                return true;
            }
            if (errorCode == 408 || errorCode == -1) {
                //此时判断可能是服务器原因
                if (showPage) {
                    showOtherNetErrorPage();
                } else {
                    showOtherNetErrorToast();
                }
                return true;
            }
            if (loadingView != null) {
                loadingView.stopLoading();
            }
            if (showToast) {
                ToastUtils.show(this, message);
                return true;
            }
        }
        return false;
    }

    @Override
    public void showNoNetPage() {
        // The no-network and other-error pages appear only if the overlay exists; they make it
        // visible and switch it to the error state with reload enabled.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.stopLoadingError(R.mipmap.defaultpage_network, getString(R.string.xsb_core_net_noNet), true);
        }
    }

    @Override
    public void showNoNetToast() {
        ToastUtils.show(this, "网络连不上，请检查网络设置");
    }

    @Override
    public void showOtherNetErrorPage() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.stopLoadingError(R.mipmap.defaultpage_load, getString(R.string.xsb_core_api_result_error), true);
        }
    }

    @Override
    public void showOtherNetErrorToast() {
        ToastUtils.show(this, "网络突然不通畅了，再试一下吧");
    }
}
