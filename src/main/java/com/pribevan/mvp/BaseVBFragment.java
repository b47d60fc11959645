/*
 * Replaces BaseFragment's layout inflation with a view binding and routes initView to the binding
 * overload, dropping the view and presenter arguments.
 */
package com.pribevan.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClassUtils;

/**
 * BaseFragment whose view is the view binding named by VB (VB.inflate), kept in mViewBinding.
 */
public abstract class BaseVBFragment<VB extends ViewBinding> extends BaseFragment<IBasePresenter> {
    public VB mViewBinding;

    public abstract void initView(VB mViewBinding);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseFragment, this never returns null, so onViewCreated and the title bar lookup
        // always run on the binding root.
        mViewBinding = ClassUtils.inflateBinding(this, inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        initView(mViewBinding);
    }
}
