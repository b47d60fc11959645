// Stand-in for NetEase QuickLogin (not served): the number prefetch callback.
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String token, String mobileNumber);

    public abstract void onGetMobileNumberError(String token, String msg);

    public boolean onExtendMsg(JSONObject extendMsg) {
        return false;
    }
}
