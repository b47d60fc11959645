/*
 * Builds each forum page as one shell: a toolbar with back, title, voice and more buttons above a
 * frame that holds the subclass's binding. Subclasses tune the shell through isFullScreen,
 * showRightMoreIcon and setNeedToolBar, and react to toolbar taps through onToolbarRightClick and
 * onToolbarVoiceClick. Title changes reach both the activity and the toolbar text.
 */
package com.tormenix.xsb_richEditText.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.mvp.utils.ClassUtils
import com.tormenix.xsb_richEditTex.R

/**
 * 论坛页面基类：标题栏（返回、标题、语音、更多）下放 VB 的布局（mBinding）。
 * onCreate 先问 onInterceptCreate（true 则关闭页面），再 VB.initView()、initObserve()、initRequestData()。
 */
abstract class BaseUIActivity<VB : ViewBinding> : BaseActivity<IBasePresenter<*>>() {
    lateinit var mBinding: VB
    private var needToolBar = true
    /**
     * Stored before super.onCreate so that initView can act on it.
     */
    private var intercepted = false
    private var toolBar: View? = null
    private var titleText: TextView? = null

    private var rightIcon: ImageView? = null

    /**
     * 标题栏语音播报按钮
     */
    var rightVoiceIcon: ImageView? = null

    abstract fun VB.initView()

    abstract fun initObserve()

    abstract fun initRequestData()

    /**
     * 返回 true 时不再初始化，页面关闭
     */
    open fun onInterceptCreate(): Boolean = false

    /**
     * 全屏页面不显示标题栏
     */
    open fun isFullScreen(): Boolean = false

    open fun showRightMoreIcon(): Boolean = true

    open fun onToolbarRightClick() {}

    open fun onToolbarVoiceClick() {}

    /**
     * Read only when the shell is built in layoutAnnInitBind, so it has effect only if set before
     * that.
     */
    fun setNeedToolBar(need: Boolean) {
        needToolBar = need
    }

    fun getToolBarView(): View? = toolBar

    /**
     * 标题栏右侧“更多”按钮（分享等）
     */
    fun getRightIcon(): ImageView? = rightIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        // The answer is stored before super.onCreate. The hook should not rely on mBinding, which
        // only layoutAnnInitBind assigns.
        intercepted = onInterceptCreate()
        super.onCreate(savedInstanceState)
    }

    override fun layoutAnnInitBind() {
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Inflated without a parent; it becomes the content view at the end, once all toolbar
        // parts are wired.
        val root = layoutInflater.inflate(R.layout.are_activity_base_ui, null)
        val content = root.findViewById<FrameLayout>(R.id.are_content)
        // ClassUtils creates the binding for this activity's VB type. It is then added to the
        // frame with match-parent size so it fills the area below the toolbar.
        mBinding = ClassUtils.inflateBinding(this, layoutInflater, content)
        content.addView(mBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        toolBar = root.findViewById(R.id.are_tool_bar)
        // Full screen hides the toolbar even when needToolBar is true.
        toolBar?.visibility = if (needToolBar && !isFullScreen()) View.VISIBLE else View.GONE
        titleText = root.findViewById(R.id.are_tool_bar_title)
        root.findViewById<View>(R.id.are_tool_bar_back).setOnClickListener { onBackPressed() }
        rightIcon = root.findViewById(R.id.are_tool_bar_right)
        rightIcon?.visibility = if (showRightMoreIcon()) View.VISIBLE else View.GONE
        rightIcon?.setOnClickListener { onToolbarRightClick() }
        rightVoiceIcon = root.findViewById(R.id.are_tool_bar_voice)
        rightVoiceIcon?.setOnClickListener { onToolbarVoiceClick() }
        setContentView(root)
    }

    override fun initView(presenter: IBasePresenter<*>?) {
        if (intercepted) {
            // An intercepted page closes without running initView, initObserve or initRequestData.
            finish()
            return
        }
        mBinding.initView()
        initObserve()
        initRequestData()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // titleText is null until the shell is built, so a title set earlier reaches only the
        // activity.
        titleText?.text = title
    }

    fun dismissProgressDialog() {
        disMissProgress()
    }
}
