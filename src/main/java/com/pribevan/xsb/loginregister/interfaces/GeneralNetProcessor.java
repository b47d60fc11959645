/*
 * Implemented by pages that choose among four presentations: page or toast, for no network or for
 * other errors.
 */
package com.pribevan.xsb.loginregister.interfaces;

/**
 * 登录注册页面统一的网络错误展示：无网 / 其他网络错误，以整页或 toast 形式
 */
public interface GeneralNetProcessor {
    void showNoNetPage();

    void showNoNetToast();

    void showOtherNetErrorPage();

    void showOtherNetErrorToast();
}
