/*
 * Wires LoginPasswordActivity's views from the given root. Required fields are found and cast,
 * then seven views get a debounced listener forwarding to onClick, and ll_oa gets a separate one
 * that calls click. All eight listened views are kept in clickViews, so unbind can remove their
 * listeners after nulling the fields. The one-argument constructor binds against the decor view.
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
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

/**
 * ButterKnife binding of LoginPasswordActivity: its @BindView fields, onClick for the third-party
 * icons, forgot-password, SMS login and login button, and click() for OA.
 */
public class LoginPasswordActivity_ViewBinding implements Unbinder {
    private LoginPasswordActivity target;
    /**
     * Seven onClick views in ids order, then ll_oa at index 7; cleared by unbind.
     */
    private View[] clickViews;

    @UiThread
    public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
        this.target = target;
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", PhoneEditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EasyEditText.class);
        // btn_login is bound as a field and also appears in the ids list below, so it gets the
        // shared onClick listener as well.
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login' and method 'onClick'", TextView.class);
        target.xsb_view_title = Utils.findRequiredViewAsType(source, R.id.xsb_view_title, "field 'xsb_view_title'", TitleView.class);
        target.rl_third_tip = Utils.findRequiredViewAsType(source, R.id.rl_third_tip, "field 'rl_third_tip'", RelativeLayout.class);
        target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
        target.ll_weibo = Utils.findRequiredViewAsType(source, R.id.ll_weibo, "field 'll_weibo'", LinearLayout.class);
        target.ll_dingding = Utils.findRequiredViewAsType(source, R.id.ll_dingding, "field 'll_dingding'", LinearLayout.class);
        target.ll_oa = Utils.findRequiredViewAsType(source, R.id.ll_oa, "field 'll_oa' and method 'click'", LinearLayout.class);
        // The order matters only for the indices in clickViews; every entry receives the same kind
        // of forwarding listener.
        int[] ids = {R.id.iv_wechat, R.id.iv_qq, R.id.iv_weibo, R.id.iv_dingding, R.id.tv_forget_pwd, R.id.tv_sms_login, R.id.btn_login};
        // 7 ids give an 8-slot array: indices 0..6 are filled by the loop and 7 holds ll_oa.
        clickViews = new View[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // Debounced, so a rapid second tap is dropped before it reaches onClick.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // Recorded here so unbind clears ll_oa's listener along with the others.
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
        LoginPasswordActivity target = this.target;
        // Guards against a double unbind; the binding is unusable after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_name = null;
        target.et_pwd = null;
        target.btn_login = null;
        target.xsb_view_title = null;
        target.rl_third_tip = null;
        target.ll_wechat = null;
        target.ll_qq = null;
        target.ll_weibo = null;
        target.ll_dingding = null;
        target.ll_oa = null;
        // Removes the listeners from all eight recorded views, ll_oa included, before dropping the
        // array.
        for (View view : clickViews) view.setOnClickListener(null);
        clickViews = null;
    }
}
