/*
 * Replaces BaseActivity's layout step with a view binding and forwards initView to the binding
 * variant, so subclasses never see the presenter.
 */
package com.pribevan.mvp;

import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClassUtils;

/**
 * BaseActivity whose layout is the view binding named by VB (VB.inflate), kept in mViewBinding.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends BaseActivity<IBasePresenter> {
    public VB mViewBinding;

    public abstract void initView(VB mViewBinding);

    @Override
    public void layoutAnnInitBind() {
        // mViewBinding must be set before initView reads it, and BaseActivity's onCreate order
        // ensures that.
        mViewBinding = ClassUtils.inflateBinding(this, getLayoutInflater(), null);
        setContentView(mViewBinding.getRoot());
    }

    @Override
    public void initView(IBasePresenter presenter) {
        initView(mViewBinding);
    }
}
