/*
 * Methods the page exposes for showing fetched AccountInfo, a list data source, messages, and an
 * unbind prompt for a given auth type.
 */
package com.pribevan.xsb.loginregister.viewinterfaces;

import com.mandy.recyclerview.adapter.DataSource;
import com.zjrb.passport.Entity.AccountInfo;

/**
 * 账号与安全页：展示通行证账号详情列表，解绑第三方账号
 */
public interface IAccountDetailView {
    void accountDetailSuccess(AccountInfo info);

    void setRv(DataSource dataSource);

    void showToast(String msg);

    void showUnbindDialog(String name, int authType);

    /**
     * 重新拉取账号详情
     */
    void update();
}
