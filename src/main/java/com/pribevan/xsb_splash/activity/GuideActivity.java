/*
 * Steps through an array resource of guide pictures, one per tap, and then hands over to the main
 * screen. initView reads the array once into ids, and the click listener and the index field share
 * that state. toMain both starts the next screen and finishes this one.
 */
package com.pribevan.xsb_splash.activity;

import android.content.res.TypedArray;
import android.widget.ImageView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_splash.R;

/**
 * 引导页: shows the pictures of R.array.guide_icons one by one (tap for the next); after the last
 * one the main screen opens.
 */
public class GuideActivity extends BaseActivity<IBasePresenter> {
    private int index;

    @Override
    public void initView(IBasePresenter presenter) {
        ImageView image = findViewById(R.id.img_guide);
        TypedArray icons = getResources().obtainTypedArray(R.array.guide_icons);
        int[] ids = new int[icons.length()];
        // The ids are copied out first because the TypedArray cannot be read after recycle.
        for (int i = 0; i < ids.length; i++) ids[i] = icons.getResourceId(i, 0);
        icons.recycle();
        if (ids.length == 0) {
            toMain();
            return;
        }
        image.setImageResource(ids[0]);
        image.setOnClickListener(v -> {
            // Pre-increment: with three pictures, taps one and two show ids[1] and ids[2], and tap
            // three makes index 3 and leaves.
            if (++index < ids.length) {
                image.setImageResource(ids[index]);
            } else {
                toMain();
            }
        });
    }

    /**
     * finish() after the jump keeps this screen out of the back stack, which the disabled back key
     * would not undo.
     */
    private void toMain() {
        JumpUtils.activityJump(this, R.string.MainActivity);
        finish();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
