/*
 * Fixes the order of a live screen's setup, so a subclass only fills in each step.
 */
package com.pribevan.xsb_live.mvvm.view.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pribevan.mvp.utils.StatusBarUtils

/**
 * Base of the live screens: onCreate runs initView (sets the content), initStateBar,
 * initObserve, initOnClick, then initData.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun initView()
    abstract fun initStateBar()
    abstract fun initObserve()
    abstract fun initOnClick()
    abstract fun initData()

    /**
     * initObserve runs before initData, so observers exist by the time loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initStateBar()
        initObserve()
        initOnClick()
        initData()
    }

    /**
     * Draws the page under a transparent status bar; view (the top bar) moves down by its height.
     */
    fun setStateBar(view: View? = null) {
        StatusBarUtils.setStatusBar(this, null)
        // The height is added to the existing top padding, so 10 px plus 24 becomes 34, and a
        // second call adds it again.
        view?.let { it.setPadding(it.paddingLeft, it.paddingTop + StatusBarUtils.getStatusBarHeight(this), it.paddingRight, it.paddingBottom) }
    }
}
