/*
 * Wires LoginInputSmsActivity's views from the given root. Required fields are looked up and cast,
 * and the resend button also gets a debounced click listener that forwards to onViewClick. The
 * one-argument constructor uses the activity's decor view as the root. unbind nulls every field
 * and removes the listener, and it may run only once.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb.loginregister.widget.PinEntryView;

/**
 * ButterKnife binding of LoginInputSmsActivity: its @BindView fields and the resend click.
 */
public class LoginInputSmsActivity_ViewBinding implements Unbinder {
    private LoginInputSmsActivity target;
    /**
     * Kept only so unbind can detach the click listener from the resend view.
     */
    private View sendSmsView;

    @UiThread
    public LoginInputSmsActivity_ViewBinding(LoginInputSmsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginInputSmsActivity_ViewBinding(final LoginInputSmsActivity target, View source) {
        this.target = target;
        target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", PhoneEditText.class);
        // Looked up once and reused for both the field cast and the listener; a missing view
        // throws with this description in the message.
        sendSmsView = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClick'");
        target.mTvSendSms = Utils.castView(sendSmsView, R.id.tv_send_sms, "field 'mTvSendSms'", CountDownButton.class);
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been handled.
        sendSmsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.xsb_view_title = Utils.findRequiredViewAsType(source, R.id.xsb_view_title, "field 'xsb_view_title'", TitleView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.pinEntryView = Utils.findRequiredViewAsType(source, R.id.pin_entry_border, "field 'pinEntryView'", PinEntryView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginInputSmsActivity target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_phonenum = null;
        target.mTvSendSms = null;
        target.xsb_view_title = null;
        target.tv_title = null;
        target.pinEntryView = null;
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
    }
}
