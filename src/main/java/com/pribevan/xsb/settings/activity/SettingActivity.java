/*
 * Builds the settings screen from two SettingView lists and sends row taps and switch toggles to
 * the presenter. initView adds the rows in a fixed order. The listeners, onActivityResult and
 * showCacheSize all find rows by that position: the first list is 0 video switch, 1 push settings,
 * 2 clear cache, 3 font settings, and the second list holds only 0 about us. The cache and font
 * subtitles are filled in later. Logout asks for confirmation first, and its result comes back
 * through the @MvpNetResult success or failure handler.
 */
package com.pribevan.xsb.settings.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.FontSwitcher;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.R2;
import com.pribevan.xsb.settings.SettingsConstants;
import com.pribevan.xsb.settings.presenter.SettingsPresenter;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb.settings.view.SettingsView;
import com.pribevan.xsb.settingview.SettingView;
import com.pribevan.xsb.settingview.entity.SettingData;
import com.pribevan.xsb.settingview.entity.SettingViewItemData;
import com.pribevan.xsb.settingview.item.BasicItemViewH;
import com.pribevan.xsb.settingview.item.SwitchItemView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;
import cn.torvavel.news.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * description：设置界面
 */

public class SettingActivity extends BaseActivity<SettingsPresenter> implements SettingsView {
    @BindView(R2.id.mSettingView1) SettingView            mSettingView1;
    @BindView(R2.id.mSettingView2) SettingView            mSettingView2;
    @BindView(R2.id.mLogoutBtn)    TextView               mLogoutBtn;
    /**
     * Scratch list used to build the rows of both SettingView lists; it is cleared after the first
     * setAdapter call and refilled for the second list.
     */
    private                        List<SettingViewItemData> mListData = new ArrayList<>();

    /**
     * Returns the font row subtitle as "family size", using 系统字体 when no font name is stored.
     * Stored sizes 0 to 3 map to 小号, 中号, 大号 and 特大号, and any other value gives no size word; for
     * example size 2 with no font name yields "系统字体 大号".
     */
    private String getFontSettings() {
        String fontFamily = FontSwitcher.getInstance(this).getFontName();
        int fontSize = SPUtil.get().getInt("font_size", SettingsConstants.DEFAULT_FONT_SIZE);
        String fontSizeName = fontSize == 0 ? "小号" : (fontSize == 1 ? "中号" : (fontSize == 2 ? "大号" : (fontSize == 3 ? "特大号" : "")));
        return (fontFamily != null ? fontFamily : "系统字体") + " " + fontSizeName;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 must match the one passed to presenter.fontSetting for row 3; the font
        // row is refreshed whatever the resultCode is.
        if (requestCode == 1000) {
            //用户修改了字体设置，更新设置界面
            mSettingView1.modifySubTitle(getFontSettings(), 3);
        }
    }

    @Override public void initView(SettingsPresenter presenter) {
        mSettingView1.setOnSettingViewItemSwitchListener(new SettingView.onSettingViewItemSwitchListener() {
            @Override
            public void onSettingViewItemSwitch(int position, boolean isOpen) {
                // Only row 0 has a switch. Its state is saved under wayward_mode, the same key
                // read when the row is built, and the toggle is then tracked with its new on or
                // off status.
                if (position == 0) {
                    //非wifi播放开关
                    SPUtil.get().put("wayward_mode", isOpen);
                    //logger click event
                    SWUtil.track(SWBuilder.create("“设置”→任性模式", "800002", "WithStatusElementClick", "设置页")
                            .put("clickTabName", "非WIFI环境下视频自动播放设置").put("elementStatus", isOpen ? "开" : "关"));
                }
            }
        });
        mSettingView1.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order in which rows are added below, so adding or moving a
                // row also means updating these checks, onActivityResult and showCacheSize.
                if (position == 1) {
                    presenter.pushSetting(SettingActivity.this);
                }
                if (position == 2) {
                    presenter.clearCache(SettingActivity.this);
                }
                if (position == 3) {
                    presenter.fontSetting(SettingActivity.this, 1000);
                }
            }
        });
        mSettingView2.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        presenter.aboutUs(SettingActivity.this);
                        break;
                }
            }
        });

        // Styling values computed once and reused across the rows: a 15dp title margin converted
        // to pixels, the important text colour and one arrow drawable.
        SettingViewItemData viewItemData = new SettingViewItemData();
        SettingData data = new SettingData();
        Drawable arrowIcon = ContextCompat.getDrawable(this, R.drawable.settings_icon_arrow);
        int titleMargin = DensityUtil.dip2px(this, 15);
        int importTitleColor = ContextCompat.getColor(this, com.pribevan.mvp.R.color.color_text_color_important);
        int subTitleSize = DensityUtil.dip2px(this, getResources().getInteger(R.integer.settings_subTitleSize));
        data.setTitle("任性模式");
        data.setSubTitle("非Wi-Fi网络下自动播放视频");
        // The switch starts from the saved wayward_mode value, or false when nothing is stored.
        data.setChecked(SPUtil.get().getBoolean("wayward_mode", false));
        data.setTitleMargin(titleMargin);
        data.setTitleColor(importTitleColor);
        data.setSubTitleSize(subTitleSize);
        viewItemData.setData(data);
        viewItemData.setItemView(new SwitchItemView(this));
        mListData.add(viewItemData);

        viewItemData = new SettingViewItemData();
        data = new SettingData();
        data.setTitle("推送设置");
        data.setRightIcon(arrowIcon);
        data.setTitleMargin(titleMargin);
        data.setTitleColor(importTitleColor);
        viewItemData.setData(data);
        viewItemData.setItemView(new BasicItemViewH(this));
        mListData.add(viewItemData);

        viewItemData = new SettingViewItemData();
        data = new SettingData();
        data.setTitle("清空缓存");
        // Placeholder text that stays until showCacheSize overwrites row 2 with the real size.
        data.setSubTitle("正在获取...");
        data.setTitleMargin(titleMargin);
        data.setSubTitleSize((int) getResources().getDimension(R.dimen.settings_subTitleSize_));
        data.setTitleColor(importTitleColor);
        data.setSubTitleColor(ContextCompat.getColor(this, R.color.color_text_color_support));
        data.setRightIcon(arrowIcon);
        viewItemData.setData(data);
        viewItemData.setItemView(new BasicItemViewH(this));
        mListData.add(viewItemData);

        viewItemData = new SettingViewItemData();
        data = new SettingData();
        data.setTitle("字体设置");
        // Initial font subtitle; onActivityResult rebuilds it when the font screen returns.
        data.setSubTitle(getFontSettings());
        data.setTitleMargin(titleMargin);
        data.setTitleColor(importTitleColor);
        data.setSubTitleSize((int) getResources().getDimension(R.dimen.settings_subTitleSize_));
        data.setSubTitleColor(ContextCompat.getColor(this, R.color.color_text_color_support));
        viewItemData.setData(data);
        data.setRightIcon(arrowIcon);
        viewItemData.setItemView(new BasicItemViewH(this));
        mListData.add(viewItemData);
        mSettingView1.setAdapter(mListData);
        mListData.clear();

        viewItemData = new SettingViewItemData();
        data = new SettingData();
        data.setTitle("关于我们");
        data.setTitleMargin(titleMargin);
        data.setTitleColor(importTitleColor);
        data.setRightIcon(arrowIcon);
        viewItemData.setData(data);
        viewItemData.setItemView(new BasicItemViewH(this));
        mListData.add(viewItemData);
        // The second list has only the about-us row, so position 0 is the only case its click
        // listener handles.
        mSettingView2.setAdapter(mListData);
        // Asks the presenter for the cache size, which the row shows once showCacheSize is called.
        presenter.getCacheSize(this);

        // Visibility is set once, from the login state at the time the view is set up.
        mLogoutBtn.setVisibility(XSBCoreApplication.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        mLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XSBDialog.create(SettingActivity.this, "确定要退出登录吗？", null, "取消", "确定")
                        .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(XSBDialog dialog, boolean isPositive) {
                                // The dialog closes on either button; only the positive button
                                // starts the logout request.
                                dialog.dismiss();
                                if (isPositive) {
                                    presenter.logout();
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * Failure result of the logout request: hides the progress indicator and shows the server
     * message as an error toast.
     */
    @MvpNetResult(isSuccess = false)
    public void onLogoutFail(String failMsg, int failCode) {
        disMissProgress();
        ToastUtils.showErrorToast(this, failMsg);
    }

    @MvpNetResult
    public void onLogoutSuccess(LogoutResponse response) {
        // The previous account is read before it is replaced, so the logout report carries the old
        // id and nickname.
        Account old = XSBCoreApplication.getInstance().getAccount();
        Analytics.reportLogout(old.id, old.nick_name);
        // The response supplies the account and session that take over after logout, and the push
        // client id is bound again afterwards.
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);
        XSBCoreApplication.getInstance().bindPushCliendId();
        disMissProgress();
        ToastUtils.showToast(this, "退出登录成功");
        // finish() does not return early, so the account recording, broadcast and doSomething call
        // below still run after the activity is marked as finishing.
        setResult(RESULT_OK);
        finish();
        //记录账户信息
        SWUtil.recordAccount(response.account.id, response.account.nick_name);
        //发送登录成功广播
        Intent broadIntent = new Intent("com.pribevan.xsb.login.success");
        // Sent through LocalBroadcastManager, so only receivers registered inside this app process
        // get it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadIntent);
        XSBCoreApplication.getInstance().doSomething(1005);
    }

    /**
     * Writes the size into row 2, the clear-cache row, replacing the placeholder.
     */
    @Override public void showCacheSize(String cacheSize) {
        mSettingView1.modifySubTitle(cacheSize, 2);
    }

}
