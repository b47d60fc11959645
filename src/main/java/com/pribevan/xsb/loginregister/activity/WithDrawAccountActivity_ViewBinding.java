/*
 * Binds WithDrawAccountActivity's description text and attaches a debounced click listener to the
 * withdraw button that forwards to onClick. The button is not stored on the activity, only here,
 * so unbind can detach its listener. unbind clears everything and throws if called twice.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.loginregister.R;

/**
 * ButterKnife binding of WithDrawAccountActivity: the description and the withdraw button.
 */
public class WithDrawAccountActivity_ViewBinding implements Unbinder {
    private WithDrawAccountActivity target;
    private View withdrawView;

    @UiThread
    public WithDrawAccountActivity_ViewBinding(WithDrawAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawAccountActivity_ViewBinding(final WithDrawAccountActivity target, View source) {
        this.target = target;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // Found as a plain View with no cast, since only its click is needed; a missing view
        // throws with this description.
        withdrawView = Utils.findRequiredView(source, R.id.tv_withdraw_account, "method 'onClick'");
        withdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDesc = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
