/*
 * Shows the service page by placing a ServiceFragment into the serviceFragment container, with the
 * argument style set to "activity".
 */
package com.pribevan.xsb_service.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.R2;
import com.pribevan.xsb_service.fragment.ServiceFragment;

/**
 * description: 服务页
 */
public class ServiceActivity extends BaseActivity{

    @BindView(R2.id.serviceFragment)
    FrameLayout serviceFragment;

    @Override
    public void initView(IBasePresenter mPresenter) {
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.serviceFragment) != null) return;
        Fragment fragment = new ServiceFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.serviceFragment,fragment);
        transaction.commitAllowingStateLoss();

        // The commit only schedules the transaction, so arguments set here are in place before the
        // fragment is created.
        Bundle bundle = new Bundle();
        bundle.putString("style","activity");
        fragment.setArguments(bundle);
    }
}
