package com.pribevan.xsb.loginregister.view;

import com.pribevan.mvp.view.IBaseView;

/**
 * 带手机号输入框的登录页
 */
public interface LoginView extends IBaseView {
    void clearPhoneNumber();
}
