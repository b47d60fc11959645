/*
 * Base for post-editing pages. It only hides the toolbar's more button and leaves everything else
 * to BaseUIActivity.
 */
package com.tormenix.xsb_richEditText.activities.base

import androidx.viewbinding.ViewBinding
import com.tormenix.xsb_richEditText.base.BaseUIActivity

/**
 * 发帖编辑页的基类（链接帖等）：不显示标题栏右侧的更多按钮
 */
abstract class BasePublishForumActivity<VB : ViewBinding> : BaseUIActivity<VB>() {
    override fun showRightMoreIcon(): Boolean = false
}
