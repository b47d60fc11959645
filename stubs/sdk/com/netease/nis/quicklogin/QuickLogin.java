// Stand-in for NetEase QuickLogin (one-click sign-in with the SIM's number; not served). Plain:
// the device's SIM is SIM_NUMBER; the prefetch answers its masked number and onePass a carrier
// token "yd.<number>" that the app's server takes.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    public static String SIM_NUMBER = "13900001111";
    private static QuickLogin instance;

    public static QuickLogin getInstance() {
        if (instance == null) instance = new QuickLogin();
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    /**
     * 1 China Telecom, 2 China Mobile, 3 China Unicom, 4 wifi, 5 unknown.
     */
    public int checkNetWork(Context context) {
        // This is always China Mobile here, whatever the network; the real check reads the
        // device's carrier.
        return 2;
    }

    public void setPrefetchNumberTimeout(int seconds) {
    }

    public void setFetchNumberTimeout(int seconds) {
    }

    public void setPrivacyState(boolean checked) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberSuccess("pre." + SIM_NUMBER, SIM_NUMBER.substring(0, 3) + "****" + SIM_NUMBER.substring(7));
    }

    /**
     * This succeeds at once with no authorization page shown, unlike the real onePass.
     */
    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenSuccess("yd." + SIM_NUMBER, "access." + SIM_NUMBER);
    }

    public void quitActivity() {
    }
}
