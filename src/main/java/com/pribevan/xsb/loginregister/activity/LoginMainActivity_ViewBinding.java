/*
 * Wires LoginMainActivity's views. Required fields are found and cast, then eight views get a
 * debounced listener forwarding to onClick, while ll_oa gets its own listener that calls click.
 * Every view that received a listener is recorded in clickViews, so unbind can detach them after
 * nulling the fields. The one-argument constructor binds against the activity's decor view.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * ButterKnife binding of LoginMainActivity: its @BindView fields, onClick for the third-party
 * icons, the back button, send-SMS, password login and one-click entries, and click() for OA.
 */
public class LoginMainActivity_ViewBinding implements Unbinder {
    private LoginMainActivity target;
    /**
     * Holds the onClick views in ids order plus ll_oa in the last slot; null after unbind.
     */
    private View[] clickViews;

    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
        this.target = target;
        target.xsb_view_title = Utils.findRequiredViewAsType(source, R.id.xsb_view_title, "field 'xsb_view_title'", TitleView.class);
        target.ll_dingding = Utils.findRequiredViewAsType(source, R.id.ll_dingding, "field 'll_dingding'", LinearLayout.class);
        // Bound as a field here; its click listener is attached further down, not in the shared
        // loop.
        target.ll_oa = Utils.findRequiredViewAsType(source, R.id.ll_oa, "field 'll_oa' and method 'click'", LinearLayout.class);
        target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone' and method 'onClick'", LinearLayout.class);
        target.ll_weibo = Utils.findRequiredViewAsType(source, R.id.ll_weibo, "field 'll_weibo'", LinearLayout.class);
        target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
        target.rl_third_tip = Utils.findRequiredViewAsType(source, R.id.rl_third_tip, "field 'rl_third_tip'", RelativeLayout.class);
        target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", PhoneEditText.class);
        target.mTvSendSms = Utils.findRequiredViewAsType(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onClick'", CountDownButton.class);
        target.mTvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'mTvPasswordLogin' and method 'onClick'", TextView.class);
        // Some ids here, such as tv_send_sms and ll_phone, are also bound as fields above. Looking
        // them up again from the same root returns the same views, so each one gets only the
        // onClick listener.
        int[] ids = {R.id.iv_wechat, R.id.imb_left_one, R.id.iv_qq, R.id.iv_weibo, R.id.iv_dingding, R.id.tv_send_sms,
                R.id.tv_password_login, R.id.ll_phone};
        // One extra slot holds ll_oa: with 8 ids the array has 9 entries, indices 0..7 filled by
        // the loop and 8 by ll_oa.
        clickViews = new View[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // Each view gets its own debounced listener, and each forwards the clicked view, so
            // onClick receives exactly the view that was tapped.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        clickViews[ids.length] = target.ll_oa;
        target.ll_oa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMainActivity target = this.target;
        // Throws on a second call; target is cleared first, so any later unbind on this binding
        // also fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.xsb_view_title = null;
        target.ll_dingding = null;
        target.ll_oa = null;
        target.ll_wechat = null;
        target.ll_phone = null;
        target.ll_weibo = null;
        target.ll_qq = null;
        target.rl_third_tip = null;
        target.et_phonenum = null;
        target.mTvSendSms = null;
        target.mTvPasswordLogin = null;
        // Detaches all nine listeners, including the one on ll_oa, before dropping the array.
        for (View view : clickViews) view.setOnClickListener(null);
        clickViews = null;
    }
}
