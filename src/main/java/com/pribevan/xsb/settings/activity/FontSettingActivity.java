/*
 * Lets the user pick one of four text sizes and keeps the chosen index in SPUtil; the stored index
 * checks the matching button on open, and each change rewrites it.
 */
package com.pribevan.xsb.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.SettingsConstants;

/**
 * 字体设置：选择正文字号（0 小号、1 中号、2 大号、3 特大号），存于 font_size，返回 RESULT_OK
 */
public class FontSettingActivity extends BaseActivity<IBasePresenter> {
    /**
     * Button ids in index order: a button's position is the value stored under font_size, so
     * reordering the array changes what saved values mean.
     */
    private static final int[] SIZE_IDS = {R.id.settings_font_small, R.id.settings_font_normal, R.id.settings_font_large, R.id.settings_font_huge};

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FontSettingActivity.class), requestCode);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        if (titleView != null) titleView.setTitle("字体设置");
        RadioGroup group = findViewById(R.id.settings_font_sizes);
        int size = SPUtil.get().getInt("font_size", SettingsConstants.DEFAULT_FONT_SIZE);
        // A stored value outside 0 to 3 checks no button instead of throwing.
        if (size >= 0 && size < SIZE_IDS.length) group.check(SIZE_IDS[size]);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < SIZE_IDS.length; i++) {
                    if (SIZE_IDS[i] == checkedId) SPUtil.get().put("font_size", i);
                }
                // Set on every change, even when the user returns to the size that was already
                // saved.
                setResult(RESULT_OK);
            }
        });
    }
}
