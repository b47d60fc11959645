/*
 * Shows a paged list of users who liked a post, requesting ten per page from getLikeList and
 * binding each user's avatar, nickname and follow/fan counts into a row. The post id comes from
 * the fragment arguments when setForumId has put one there, otherwise from the host activity's
 * intent. initView wires the list's refresh and load-more callbacks, and the load view's tap, to
 * initRequestData. initRequestData picks the page number and hands the request to
 * ZanRequestCallback with the load type.
 */
package com.tormenix.xsb_richEditText.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreFragmentForumZanCommentBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumVideoZanFragment : BaseVBFragment<AreFragmentForumZanCommentBinding>() {

    val id: String? by lazy {
        JumpUtils.getString("id", activity?.intent)
    }
    /**
     * Page most recently requested: reset to 1 for LOAD or FLASH and incremented for any other
     * load type, before the request is built.
     */
    var currentPage = 1
    /**
     * Defaults to true when there are no arguments or no such key, as with a fragment made by the
     * plain constructor rather than getInstance.
     */
    val flashEnable by lazy {
        arguments?.getBoolean(flashEnableKey) ?: true
    }

    val adapter: BaseRecyclerAdapter<SimpleUserData, BaseRecycleViewHolder> by lazy {
        object : BaseRecyclerAdapter<SimpleUserData, BaseRecycleViewHolder>(R.layout.forum_like_layout) {
            override fun setViewData(holder: BaseRecycleViewHolder?, data: SimpleUserData?, position: Int) {
                val holderUserLogo = holder?.itemView?.findViewById<ImageView>(R.id.header)!!
                val tv_name = holder?.itemView?.findViewById<TextView>(R.id.tv_name)
                val tv_user_fans = holder?.itemView?.findViewById<TextView>(R.id.tv_user_fans)

                Glide.with(holderUserLogo).load(data?.headimgurl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(holderUserLogo)
                tv_name?.text = data?.nickname
                // Counts that are missing are shown as 0, e.g. "关注 0  粉丝 0".
                tv_user_fans?.text = "关注 ${data?.focusCount ?: 0}  粉丝 ${data?.fanCount ?: 0} "
                holderUserLogo.setOnClickListener {
                    JumpUtils.activityJump(this@ForumVideoZanFragment, data?.link)
                }
            }
        }
    }

    private fun getForumId(): String? {
        return arguments?.getString("id") ?: id
    }

    fun initRequestData(loadType: LoadType) {
        // Elvis binds tighter than ==, so null data counts as an empty list; the loading view only
        // shows for a first load with nothing listed.
        if (loadType == LoadType.LOAD && adapter.data?.size ?: 0 == 0) mViewBinding.loadView.startLoading()
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {
            currentPage = 1
        } else {
            currentPage++
        }
        // When neither the arguments nor the intent carry an id, no request is made.
        getForumId()?.let {
            CreateTaskFactory.createTask(ZanRequestCallback(loadType, this),
                    NetApiInstance.netApi.getLikeList(currentPage, 10, it), 0)
        }
    }

    fun setForumId(id: String?) {
        // Reuses an existing bundle, so a flashEnable flag set by getInstance is kept alongside
        // the id.
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putString("id", id)
    }

    override fun initView(mViewBinding: AreFragmentForumZanCommentBinding) {
        // The same flag drives both settings, so they are always on or off together.
        mViewBinding.rvList.setFlashEnable(flashEnable)
        mViewBinding.rvList.setIsHuiTan(flashEnable)

        mViewBinding.rvList.setLayoutManager(LinearLayoutManager(context))
        mViewBinding.rvList.setAdapter(adapter)
        mViewBinding.rvList.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun loadMore() {
                initRequestData(LoadType.MORE)
            }

            override fun onFlash() {
                initRequestData(LoadType.FLASH)
            }
        })
        initRequestData(LoadType.LOAD)

        // reload from the first page when the load view is tapped
        mViewBinding.loadView.setListener {
            initRequestData(LoadType.LOAD)
            false
        }
    }

    companion object {
        val flashEnableKey = "flashEnable"

        /**
         * The bundle created here can later receive the id from setForumId.
         */
        fun getInstance(flashEnable: Boolean): ForumVideoZanFragment {
            val fragment = ForumVideoZanFragment()
            val bundle = Bundle()
            bundle.putBoolean(flashEnableKey, flashEnable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
