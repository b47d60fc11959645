/*
 * Shows two login-page dialogs: a quick-login entry that routes through LoginModuleRouter only
 * when the application reports the feature, and an agreement confirmation whose acceptance is
 * stored in a private SharedPreferences file, so it is asked once unless forced. The agreement
 * dialog is built with XSBDialog, and its message view gets a tappable link appended before it is
 * shown.
 */
package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.activity.UserProtocolActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 登录页的对话框：登录协议确认，以及配置了网易一键登录时的快捷登录
 */
public class DialogUtil {
    private static final String PREFS = "loginregister";
    private static final String KEY_AGREED = "agreement_agreed";

    public interface ShowAgreementDialogClickListener {
        void onAgreementClick(boolean isAgree);
    }

    /**
     * 配置了网易一键登录（应用标记 one_click_login_netease_android）时打开一键登录页，否则什么也不做
     */
    public static void showQuickLoginDialog(Activity activity, boolean showDialog, String from, boolean finish) {
        // A null tag means the feature is not configured, so nothing opens and the activity is
        // left open even when finish is true.
        if (XSBCoreApplication.getInstance().getTag(R.id.one_click_login_netease_android, false) == null) return;
        LoginModuleRouter.getInstance().toOneClickLogin(activity, showDialog);
        if (finish) activity.finish();
    }

    /**
     * 用户协议与隐私政策确认框；已同意过且不强制时不再弹出。title / content 为空时用默认文字。
     * 文末的《用户协议》打开协议全文
     */
    public static void showAgreementDialog(Activity activity, boolean cancelable, String title, String content, boolean force,
                                           final ShowAgreementDialogClickListener listener) {
        final SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Only a stored true skips the dialog, and force asks again even after an earlier
        // agreement.
        if (!force && sp.getBoolean(KEY_AGREED, false)) return;
        XSBDialog dialog = XSBDialog.create(activity,
                TextUtils.isEmpty(title) ? activity.getString(R.string.user_protocol_and_privacy_title) : title,
                TextUtils.isEmpty(content) ? Html.fromHtml(activity.getString(R.string.settings_user_agreement)).toString() : content,
                "不同意", "同意");
        dialog.setCancelable(cancelable);
        dialog.setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
            @Override
            public void onClick(XSBDialog d, boolean isPositive) {
                d.dismiss();
                // Only agreement is stored, so declining never clears an earlier yes.
                if (isPositive) sp.edit().putBoolean(KEY_AGREED, true).apply();
                // The listener hears both answers after the dialog is already dismissed, and a
                // null listener is allowed.
                if (listener != null) listener.onAgreementClick(isPositive);
            }
        });
        TextView message = dialog.findViewById(R.id.xsb_view_dialog_message);
        SpannableString link = new SpannableString("《" + activity.getString(R.string.settings_user_protocol) + "》");
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserProtocolActivity.start(widget.getContext());
            }
        }, 0, link.length(), 0);
        // The link goes on a new line after whichever content was set.
        message.append("\n");
        message.append(link);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
    }
}
