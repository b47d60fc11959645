/*
 * Base fragment whose view is the subclass's binding, created by ClassUtils for the fragment's VB
 * type. mBinding is assigned in onCreateView, so reading it before the view is created fails as an
 * uninitialised lateinit. initView then runs the extension initView on the binding, followed by
 * initRequestData.
 */
package com.tormenix.xsb_richEditText.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.mvp.utils.ClassUtils

/**
 * 论坛 fragment 基类：视图为 VB 的布局（mBinding），创建后 VB.initView()、initRequestData()。
 */
abstract class BaseUIFragment<VB : ViewBinding> : BaseFragment<IBasePresenter<*>>() {
    lateinit var mBinding: VB

    abstract fun VB.initView()

    abstract fun initRequestData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ClassUtils.inflateBinding(this, inflater, container)
        return mBinding.root
    }

    override fun initView(view: View?, presenter: IBasePresenter<*>?) {
        mBinding.initView()
        initRequestData()
    }
}
