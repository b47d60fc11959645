package com.pribevan.xsb.settings.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.presenter.AboutUsPresenter;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb.settings.response.CopyRightInfoResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.binding.AboutUsBinding;

/**
 * 关于我们：应用名与版本号（点版本号检查更新）、版权所有（打开版权声明）、隐私政策、用户服务协议
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> {
    private AboutUsBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void layoutAnnInitBind() {
        binding = AboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView(final AboutUsPresenter presenter) {
        binding.nameText.setText(R.string.app_name);
        try {
            // Shows the installed versionName after a V, e.g. 2.3.1 becomes V2.3.1; if the lookup
            // fails the line stays empty but is still clickable.
            binding.versionText.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            binding.versionText.setText("");
        }
        binding.versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkVersion();
            }
        });
        binding.protocolItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingWebActivity.start(AboutUsActivity.this, SettingWebActivity.LOAD_AGREEMENT);
            }
        });
        findViewById(R.id.item_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingWebActivity.start(AboutUsActivity.this, SettingWebActivity.LOAD_PRIVACY);
            }
        });
        binding.copyrightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingWebActivity.start(AboutUsActivity.this, SettingWebActivity.LOAD_COPYRIGHT);
            }
        });
        presenter.getCopyrightInfo();
    }

    @MvpNetResult(netRequestCode = 0)
    public void onCopyrightInfoSuccess(CopyRightInfoResponse response) {
        if (!TextUtils.isEmpty(response.copyright_info)) binding.copyrightItem.setTextLeft(response.copyright_info);
    }

    @MvpNetResult(netRequestCode = 0, isSuccess = false)
    public void onCopyrightInfoFail(String msg, int code) {
    }

    /**
     * 服务端版本号高于本机时提示升级，否则提示已是最新
     */
    @MvpNetResult(netRequestCode = 1)
    public void onCheckVersionSuccess(AboutUsCheckVersionResponse response) {
        // Compares numeric codes, not version strings: latest.version_code 120 against a local 118
        // opens the update dialog, while an equal or lower code or a missing latest object ends in
        // the up-to-date toast.
        if (response.latest != null && response.latest.version_code > presenter.getVersionCode(this)) {
            presenter.showUpdateDialog(response.latest);
        } else {
            ToastUtils.showToast(this, "已是最新版本");
        }
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onCheckVersionFail(String msg, int code) {
        // The network layer's failure message is shown unchanged.
        ToastUtils.showToast(this, msg);
    }
}
