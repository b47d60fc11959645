/*
 * The fail handler for sending voice: shows the message as a short toast and ignores the code.
 */
package com.pribevan.xsb_live.mvvm.view

import com.blankj.utilcode.util.ToastUtils

/**
 * 发送失败
 */
internal object VoiceSendFailed : Function2<String?, Int, Unit> {
    /**
     * The code is ignored; only the message is shown, and it may be null.
     */
    override fun invoke(msg: String?, code: Int) {
        ToastUtils.showShort(msg)
    }

}
