/*
 * Binds BindPhoneNumberInputActivity's views in the Butter Knife style. The constructor looks up
 * five views by id under a root view, which defaults to the window's decor view, assigns them to
 * the activity's fields, and sends clicks on the send-SMS button to activity.onClick through a
 * debouncing listener. unbind reverses this by nulling the fields and removing the listener.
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

public class BindPhoneNumberInputActivity_ViewBinding implements Unbinder {
    private BindPhoneNumberInputActivity activity;
    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View sendSmsView;

    @UiThread
    public BindPhoneNumberInputActivity_ViewBinding(BindPhoneNumberInputActivity activity) {
        // Using the decor view as the root lets the lookup reach any view in the window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneNumberInputActivity_ViewBinding(final BindPhoneNumberInputActivity activity, View view) {
        this.activity = activity;
        // The required-view lookups throw if a view is missing or has the wrong type, and the
        // message names the field.
        activity.et_phonenum = Utils.findRequiredViewAsType(view, R.id.et_phonenum, "field 'et_phonenum'", PhoneEditText.class);
        activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both the field and the click target, which is why the description
        // names both.
        View view2 = Utils.findRequiredView(view, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onClick'");
        activity.mTvSendSms = Utils.castView(view2, R.id.tv_send_sms, "field 'mTvSendSms'", CountDownButton.class);
        sendSmsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.pinEntryView = Utils.findRequiredViewAsType(view, R.id.pin_entry_border, "field 'pinEntryView'", PinEntryView.class);
        activity.xsb_view_title = Utils.findRequiredViewAsType(view, R.id.xsb_view_title, "field 'xsb_view_title'", TitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneNumberInputActivity activity = this.activity;
        // this.activity is cleared before anything else, so a second unbind call throws instead of
        // running twice.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.et_phonenum = null;
        activity.tv_title = null;
        activity.mTvSendSms = null;
        activity.pinEntryView = null;
        activity.xsb_view_title = null;
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
    }
}
