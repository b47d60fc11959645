package com.pribevan.xsb.settings.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.activity.AboutUsActivity;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * description : 关于主页presenter
 */
public class AboutUsPresenter extends IBasePresenter<AboutUsActivity> {

    /**
     * Action code passed to the application's doSomething when the user accepts an upgrade.
     */
    public static int SETTING_UPDATE_TYPE = 1002;

    /**
     * 版本升级检测
     */

    public void checkVersion()
    {
        getHttpData(SettingsApplication.getApi().getAppVersion(), 1);
    }

    /**
     * 版权信息
     */
    public void getCopyrightInfo()
    {
        getHttpData(SettingsApplication.getApi().getCopyrightInfo(), 0);
    }


    public int getVersionCode(Context ctx) {
        // Falls back to 10000000 when the context is null, when the package lookup throws, or when
        // it returns no PackageInfo.
        if(ctx == null) return 10000000;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            Log.e("Update", "get version code error", e);
        }
        return 10000000;
    }


    public void showUpdateDialog(final AboutUsCheckVersionResponse.VersionBean versionBean ){
        final XSBDialog dialog = XSBDialog.create(v.getMyContext(), null,null, "暂不升级","立即升级")
                .setCustomLayout(R.layout.main_dialog_custom_update_layout)
                .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                @Override
                public void onClick(final XSBDialog d, boolean isPositive) {
                    if (isPositive) {
                        // An optional upgrade closes the dialog at once; a forced one keeps it
                        // open so the progress bar below can be shown.
                        if (versionBean.force_upgraded == false) {
                            d.dismiss();
                        }

                        ProgressBar pb_update = d.findViewById(R.id.pb_update);
                        if (pb_update != null) {
                            pb_update.setVisibility(versionBean.force_upgraded ? View.VISIBLE : View.GONE);
                        }
                        // Both tags are set before doSomething is called, so the bean and the bar
                        // are already in place when that call runs.
                        XSBCoreApplication.getInstance().setTag(R.id.setting_versionBean_id, versionBean);
                        XSBCoreApplication.getInstance().setTag(R.id.setting_pb_update_id, pb_update);
                        XSBCoreApplication.getInstance().doSomething(SETTING_UPDATE_TYPE);
                    } else {
                        // Declining a forced upgrade shows a toast and exits the app; declining an
                        // optional one only closes the dialog.
                        if(versionBean.force_upgraded) {
                            ToastUtils.showToast(v.getMyContext(), "请升级后使用");
                            AppManager.getAppManager().appExit(v);
                        }else {
                            d.dismiss();
                        }
                    }
                }
            })
            .showDialog(true);

        BaseWebView wv = dialog.findViewById(R.id.update_remark);
        // A forced upgrade cannot be cancelled by back or outside taps, so only the buttons can
        // close it.
        dialog.setCancelable(!versionBean.force_upgraded);
        // The release remark is loaded only when the layout has the web view and the remark is
        // non-empty.
        if(wv!=null&& !TextUtils.isEmpty(versionBean.remark)){
            wv.loadDataWithBaseURL(versionBean.remark,null,null);
        }
    }


}
