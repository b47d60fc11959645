/*
 * Starts the main screen first when it is gone, so the page opened next sits above it. Without a
 * push bean it opens the intent's data URI. With a push bean, the click is reported only when
 * jumpToPushUrl returns true. With neither, only the main screen may start, and the activity
 * always finishes.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.os.Bundle;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.bean.PushBean;

/**
 * Opened by a push notification: starts the main screen when it isn't running (so back leads
 * home), opens the push's URL, reports the open, and closes.
 */
public class UriOpenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushBean pushBean = (PushBean) getIntent().getSerializableExtra(Utils.pushBeanKey);
        if (XSBCoreApplication.getInstance().isMainActivityDestroy()) {
            JumpUtils.activityJump(this, R.string.MainActivity);
        }
        if (pushBean == null && getIntent().getData() != null) {
            JumpUtils.activityJump(this, getIntent().getData().toString());
        } else if (pushBean != null && Utils.jumpToPushUrl(this, pushBean, null)) {
            Utils.reportPushClick(this, pushBean);
        }
        finish();
    }
}
