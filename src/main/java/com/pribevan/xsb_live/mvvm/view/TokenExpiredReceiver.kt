/*
 * On any broadcast it receives, removes the stored "token" entry and asks the room's view model
 * for a new login, which LoginByClientCallback then keeps on the activity.
 */
package com.pribevan.xsb_live.mvvm.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pribevan.mvp.utils.SPUtil_MMKV

/**
 * 令牌过期
 */
class TokenExpiredReceiver(private val activity: LiveRoomActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The stored token is removed before a new one is requested.
        SPUtil_MMKV.get().remove("token")
        // The new login info reaches the activity through the callback.
        activity.portVM.getToken(LoginByClientCallback(activity))
    }

}
