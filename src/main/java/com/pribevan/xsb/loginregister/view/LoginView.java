/*
 * The view contract that LoginPresenter drives; clearPhoneNumber is its reply to a rejected
 * non-empty number.
 */
package com.pribevan.xsb.loginregister.view;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.TitleView;

/**
 * 带手机号输入框的登录页；标题栏返回键的处理（onLeftClick）由页面决定
 */
public interface LoginView extends IBaseView, TitleView.OnLeftClickListener {
    void clearPhoneNumber();
}
