/*
 * Splits a tab page's setup: the view and its observers are set up each time the view is created,
 * while loading happens once per fragment instance.
 */
package com.pribevan.xsb_live.mvvm.view.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the live room's tab pages: once the view exists initView and initObserve run; initData
 * (the page's loading) runs when the page first shows, and again when its tab is selected.
 */
abstract class BaseFragment : Fragment() {
    private var loaded = false

    abstract fun initView()
    abstract fun initObserve()
    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
    }

    override fun onResume() {
        super.onResume()
        // loaded is never reset, so later resumes of the same instance, including after its view
        // is rebuilt, skip initData.
        if (!loaded) {
            loaded = true
            initData()
        }
    }
}
