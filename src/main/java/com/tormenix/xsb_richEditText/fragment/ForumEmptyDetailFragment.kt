/*
 * Detail screen for a forum post with no body content: when the detail arrives, the base handling
 * runs first and then the host activity's progress indicator is hidden.
 */
package com.tormenix.xsb_richEditText.fragment

import com.tormenix.xsb_richEditTex.databinding.ForumFragmentEmptyDetailBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.models.ForumDetailData

/**
 * @Description 空白数据详情页面
 */
class ForumEmptyDetailFragment : BaseForumDetailFragment<ForumFragmentEmptyDetailBinding>() {
    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        super.onGetForumDetail(forumDetailData)
        (activity as? ForumDetailActivity)?.disMissProgress()
    }

    override fun ForumFragmentEmptyDetailBinding.initView() {
    }

    override fun initRequestData() {
    }
}
