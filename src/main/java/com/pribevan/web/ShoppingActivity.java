/*
 * Web page whose target comes from the intent's "redirect" extra. If the
 * SHOPPING_isFromShoppingKEY extra is 1, the URL is loaded directly. Otherwise the server is asked
 * through loginScoreMall for a URL, and the answer arrives in the annotated getSuccess or getFail.
 * A local login broadcast triggers the server request again while the user is logged in.
 */
package com.pribevan.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.web.bean.DuiBaRequest;
import com.pribevan.web.bean.DuiBaResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

public class ShoppingActivity extends BaseWebActivity {
    public static String SHOPPING_redirectKEY = "redirect";
    public static String SHOPPING_isFromShoppingKEY = "SHOPPING_isFromShoppingKEY";
    /**
     * Starts true and is set to false once a URL supplied by the server is loaded.
     */
    public boolean openNewActivity=true;
    int isFromShopping;
    /**
     * Built in initView, so loadNetData must not run before initView. Its redirect field holds the
     * URL sent to the server.
     */
    DuiBaRequest request;
    LoginReceiver loginReceiver;

    @MvpNetResult(isSuccess = false)
    public void getFail(String message, int code) {
        ToastUtils.show(this, message);
        disMissProgress();
        Utils.showLoadingError(lv_loading, code);
    }

    @MvpNetResult
    public void getSuccess(DuiBaResponse dataModle) {
        DuiBaResponse dataModel = dataModle;
        // A success response with an empty URL is treated as a failure with code 0.
        if (TextUtils.isEmpty(dataModel.url)) {
            disMissProgress();
            getFail("没有获取到数据，请重试", 0);

        } else {
            openNewActivity = false;
            // The server URL overwrites the request's redirect, so any later loadNetData sends
            // this URL instead of the original one.
            request.redirect = dataModel.url;
            loadWebUrlData(request.redirect);
        }
    }

    @Override
    public String getWebUrl() {
        return JumpUtils.getString(SHOPPING_redirectKEY, getIntent());
    }
    @Override
    protected void loadData() {
    }

    @Override
    public boolean reLoad(View view) {
        loadNetData();
        return true;
    }

    /*
     *   请求跳转地址
     * */
    public void loadNetData(){
        CreateTaskFactory.createTask(this, NewsApplication.getApi().loginScoreMall(request),0);
    }

    @Override
    public void initView(BaseWebPresenter baseWebPresenter) {
        super.initView(baseWebPresenter);
        String webUrl = getWebUrl();
        request = new DuiBaRequest();
        request.redirect = webUrl;
        isFromShopping = JumpUtils.getInt(SHOPPING_isFromShoppingKEY, getIntent());
        if (isFromShopping == 1) {
            loadWebUrlData(webUrl);
        } else{
            loadNetData();
        }

        //接收登录成功的event
        loginReceiver=new LoginReceiver();
        // Listens for both "login_action" and "oa_action". The receiver is registered here and
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("login_action");
        intentFilter.addAction("oa_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
    }

    public class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast only triggers a new request if the application reports a logged-in user.
            if(XSBCoreApplication.getInstance().isLogin()){
                loadNetData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is caught and ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }catch (Exception e){

        }
    }
}
