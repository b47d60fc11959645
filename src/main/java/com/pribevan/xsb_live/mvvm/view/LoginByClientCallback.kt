/*
 * Callback that stores the received multi-client login bean on the live room activity.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean

/**
 * 更新多端登陆信息
 */
internal class LoginByClientCallback(private val activity: LiveRoomActivity) : Function1<LoginByClientBean?, Unit> {
    /**
     * A null bean is stored as is, overwriting any earlier value.
     */
    override fun invoke(bean: LoginByClientBean?) {
        //                        单点登陆
        activity.loginByClientBean = bean
    }
}
