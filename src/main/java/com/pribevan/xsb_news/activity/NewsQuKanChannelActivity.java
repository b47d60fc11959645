/*
 * Hosts one NewsQuKanTabFragment for the channel whose id, name and type come from the launch
 * intent, with the name used as the title. The activity passes activity results to UMengTools and
 * permission results to the share dialog while that dialog is open. A title-bar action with result
 * code 2 opens the share dialog built from a ShareBean that must first be supplied through
 * setShareBean.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.ShareUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsQuKanTabFragment;

public class NewsQuKanChannelActivity extends BaseActivity {
    public String channelId;
    public static final String ChannelIdKey = "channelId";
    public static final String TypeKey = "type";
    ShareDialog shareDialog;
    UMengToolsInit.ShareBean shareBean;

    @Override
    public void initView(IBasePresenter param) {
        channelId = JumpUtils.getString(ChannelIdKey, getIntent());
        String name = JumpUtils.getString("name", getIntent());
        int type = JumpUtils.getInt(TypeKey, getIntent());
        // A type of -1 is replaced with 1 before the fragment is created.
        if (type == -1)
            type = 1;
        if (titleView != null)
            titleView.setTitle(name);
        NewsQuKanTabFragment listFragment = NewsQuKanTabFragment.getInstance(channelId, type, true);
        // The fragment is added only when the container is empty, because after recreation the
        // fragment manager restores the earlier one and a second add would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, listFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a dialog that is still showing gets the permission result, since it may be waiting
        // on a permission to share.
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRightClick(View v, int resultCode) {
        if (2 == resultCode) {
            showShare();
        }
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setTitle(title);
    }

    public void setShareBean(UMengToolsInit.ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void showShare() {
        // Without a ShareBean from setShareBean this does nothing and shareDialog keeps its
        // previous value.
        if (shareBean != null)
            shareDialog = ShareUtils.showShareDialog(this, shareBean, null);
    }
}
