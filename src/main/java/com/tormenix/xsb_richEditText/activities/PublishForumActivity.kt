package com.tormenix.xsb_richEditText.activities

import com.tormenix.xsb_richEditText.activities.base.BasePublishForumActivity

/**
 * 发帖编辑页（选完话题后新开编辑页时，关闭栈中原来的编辑页）
 */
typealias PublishForumActivity = BasePublishForumActivity<*>
