/*
 * Handles the buttons of the image-captcha dialog that opens when plain SMS sending fails. Confirm
 * re-sends the SMS code with the typed captcha text, refresh loads a new image, and close
 * dismisses the dialog. The listener holds the presenter, phone and register flag so a successful
 * send can be reported through the presenter's OnSmsSendListener.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.text.TextUtils;

import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.widget.XSBGraphicDialog;
import com.zjrb.passport.Entity.AuthInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.GraphicsListener;
import com.zjrb.passport.listener.ZbAuthListener;

/**
 * @func 图形验证码对话框的点击事件处理
 */
class GraphicCaptchaClickListener implements XSBGraphicDialog.OnDialogClickListener {

    final LoginBasePresenter<?> presenter;
    final String phone;
    final boolean isRegister;
    final XSBGraphicDialog dialog;

    /**
     * passValues is the dialog this listener is attached to; the same instance is read, updated
     * and dismissed by all three handlers.
     */
    GraphicCaptchaClickListener(LoginBasePresenter<?> presenter, String phone, boolean isRegister, XSBGraphicDialog passValues) {
        this.presenter = presenter;
        this.phone = phone;
        this.isRegister = isRegister;
        dialog = passValues;
    }

    @Override
    public void onConfirm() {// 点击确认，请求验证码
        // Rapid repeat taps and empty input both return early, so no request is sent and the
        // dialog stays open.
        if (ClickTracker.isFastClick()) return;
       if (TextUtils.isEmpty(dialog.getInputView().getText().toString())) return;
        ZbPassport.sendCaptcha(phone, dialog.getInputView().getText().toString() ,new ZbAuthListener() {
            @Override
            public void onSuccess(final AuthInfo authInfo) {
                // The dialog closes before the listener is notified; with no listener set, success
                // only closes the dialog.
                dialog.dismiss();
                if (null != presenter.listener) {
                    presenter.listener.onSmsSend(phone, isRegister);//发送短信成功，跳转获取验证码界面
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // showError closes the dialog with a toast for codes 200001 and 200002, and for
                // any other code keeps it open with its warning visible.
                presenter.showError(presenter.getActivity(),code,dialog);
            }
        });
    }

    @Override
    public void onRefresh() {  // 刷新图形验证码
        ZbPassport.getGraphics(new GraphicsListener() {
            @Override
            public void onSuccess(String picUrl) {

                // Clearing the warning and the old input keeps a stale answer from being sent
                // against the new image; on failure the current image simply stays.
                dialog.setWarnText("");
                dialog.getInputView().setText("");
                dialog.setGraphicUrl(picUrl);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void onClose() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
