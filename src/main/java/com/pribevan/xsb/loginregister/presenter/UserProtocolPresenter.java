/*
 * Loads the user agreement for the agreement page by showing a progress dialog first and then
 * handing the request to the base presenter's HTTP helper.
 */
package com.pribevan.xsb.loginregister.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;

/**
 * @func 用户协议页的Presenter
 */
public class UserProtocolPresenter extends IBasePresenter<IBaseView> {

    /**
     * @func 获取用户协议（结果回到页面 requestCode 1）
     */
    public void agreement() {
        v.showProgressDialog("加载中...");
        getHttpData(LoginRegisterApplication.getApi().getAgreement(), 1);
    }
}
