/*
 * Shows forum topics grouped by category and turns the user's choice of subject, plus optional
 * tags, into either a result for the caller or a jump to a publish screen. initView attaches the
 * adapter and a retry hook, and initRequestData loads the topics for publishType into the adapter
 * as flat rows. A subject click marks it in selectTopicData, fetches its tags, and then reaches
 * jumpToPublish directly or through TagSelectDialog. jumpToPublish always finishes this screen.
 */
package com.tormenix.xsb_richEditText.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.fragment.app.DialogFragment
import cn.torvavel.news.analytics.Analytics
import com.alibaba.fastjson.JSONObject
import com.tormenix.xsb_richEditTex.databinding.ActivitySelectTopicBinding
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumTagItemClickListener
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumTopicContentHolder
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumTopicTitleHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.models.ForumTopicData
import com.tormenix.xsb_richEditText.request.GetAllTopicRequest
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.AppManager
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import java.io.Serializable

/**
 * @Description:     按话题发帖
 */
class SelectTopicActivity : BaseUIActivity<ActivitySelectTopicBinding>() {
    /**
     * Raw topic list from the last successful load; it is only assigned here, and the adapter gets
     * a flattened copy.
     */
    var forumTopicDataList: List<ForumTopicData>? = null
    /**
     * The subject currently highlighted; the click handler clears the previous one's isSelect flag
     * first, so at most one subject is marked at a time.
     */
    var selectTopicData:ForumSubjectData? = null
    /**
     * True when the caller wants the choice returned as an activity result instead of opening a
     * publish screen; it is false when the extra is absent.
     */
    private val isChooseMode by lazy {
        intent.getBooleanExtra(INTENT_SELECT_TYPE_IS_CHOOSE, false)
    }
    /**
     * Sent with the topic request. In jumpToPublish, 1 selects the image-text publish route and
     * any other value selects the link route.
     */
    val publishType by lazy {
        JumpUtils.getInt(INTENT_SELECT_TYPE, intent)
    }

    @delegate:SuppressLint("NotifyDataSetChanged")
    val adapter: MultiTypeAdapter by lazy {
        // Rows are matched to holders by class, so every item must be a String (category title) or
        // a List (that category's subjects).
        val adapter = MultiTypeAdapter()
        adapter.register(String::class.java, ForumTopicTitleHolder())
        adapter.register(List::class.java,
            ForumTopicContentHolder(object : ForumTagItemClickListener{
                @SuppressLint("NotifyDataSetChanged")
                override fun onClickItem(data: Any, position: Int) {
                    if(data is ForumSubjectData){
                        // On the first click there is no previous selection, and the null check
                        // skips the reset.
                        selectTopicData?.isSelect = false
                        selectTopicData = data
                        selectTopicData!!.isSelect = true
                        adapter.notifyDataSetChanged()

                        showProgressDialog("正在获取...", false)
                        // Request code 0 ties this tag request to the annotated success and fail
                        // methods below.
                        CreateTaskFactory.createTask(object : NetCallBack() {
                            @MvpNetResult(isSuccess = true, netRequestCode = 0)
                            fun success(tagList: List<ForumTagData>?) {
                                this@SelectTopicActivity.dismissProgressDialog()
                                // A null or empty tag list skips the dialog and publishes with no
                                // tags.
                                if (tagList.isNullOrEmpty()) {
                                    jumpToPublish(emptyList(), data)
                                } else {
                                    showTagSelectDialog(tagList, data)
                                }
                            }

                            @MvpNetResult(isSuccess = false, netRequestCode = 0)
                            fun fail(errorMsg: String?, errorCode: Int) {
                                // A failed tag request only hides the progress dialog; the subject
                                // stays highlighted and nothing opens.
                                this@SelectTopicActivity.dismissProgressDialog()
                            }
                        }, NetApiInstance.netApi.getTagList(data.id), 0)
                    }
                }

                override fun onClickItemDelete(data: Any, position: Int) {

                }
            }))
        return@lazy adapter
    }

    fun jumpToPublish(tagData: List<ForumTagData>, subjectData: ForumSubjectData) {
        val bundle = Bundle()
        // The tag key is added only when there are tags, so receivers find it absent rather than
        // holding an empty list.
        if (tagData.isNotEmpty()) {
            bundle.putSerializable(INTENT_SELECT_TAG, tagData as Serializable)
        }
        bundle.putSerializable(INTENT_SELECT_TOPIC, subjectData)
        bundle.putString(PublishImageTextForumActivity.Specially_Subject_id_key, subjectData.id)
        bundle.putInt(PublishImageTextForumActivity.Specially_Subject_canChange, 1)
        // In choose mode the same bundle goes back to the caller with RESULT_OK, and no analytics
        // event is sent.
        if (isChooseMode) {
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
        } else {
            JumpUtils.activityJump(this@SelectTopicActivity,
                if(publishType == 1)
                    com.tormenix.xsb_richEditTex.R.string.are_router_post_ImageText_forum
                else
                    com.tormenix.xsb_richEditTex.R.string.are_router_post_link_forum, bundle)
            // If AppManager reports a PublishForumActivity as its last activity, it is finished.
            val lastActivity = AppManager.getAppManager().lastActivity()
            if (lastActivity is PublishForumActivity) {
                lastActivity.finish()
            }
            //埋点
            val builder = Analytics.createBuilder(this@SelectTopicActivity, "40003", "社区", false)
                .setEventName("选择话题及标签")
            try{
                val ext = JSONObject();
                ext.put("subject",subjectData)
                ext.put("label",tagData)

                // The event builder has no visible setter for extra values, so its private
                // mSHWValue map is read by reflection and given an "ext" JSON string holding the
                // subject and tags.
                val field = builder.javaClass.getDeclaredField("mSHWValue")
                field.isAccessible = true;
                val mSHWValue: ArrayMap<String, Any>? = field[builder] as? ArrayMap<String, Any>

                mSHWValue?.put("ext",ext.toJSONString())
            }catch (e:Exception){}
            builder.build().send();
        }
        // Runs in both branches, so the picker always closes once a subject is confirmed.
        finish()
    }

    fun showTagSelectDialog(tagData: List<ForumTagData>, subjectData: ForumSubjectData) {
        TagSelectDialog.newInstance(subjectData, tagData, object : TagSelectDialog.TagSelectCallback {
            override fun onSelected(dialogFragment: DialogFragment, list: List<ForumTagData>) {
                // The callback passes whatever tags the dialog returns, which may be fewer than
                // were offered.
                jumpToPublish(list, subjectData)
            }
        }).show(supportFragmentManager, "TagSelectDialog")
    }

    override fun ActivitySelectTopicBinding.initView() {
        rvList.adapter = adapter
        // The loading view's retry reruns the topic request; returning true reports the click as
        // handled.
        loadingView.setListener {
            initRequestData()
            true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initRequestData() {
        mBinding.loadingView.startLoading()
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(list: List<ForumTopicData>?) {
                forumTopicDataList = list
                // Flattens categories into alternating rows. For example, A with [s1, s2] and B
                // with null subjects gives ["A", [s1, s2], "B"], so a category without subjects
                // keeps only its title row.
                val tempList: MutableList<Any> = ArrayList()
                // A null list leaves the adapter's previous rows in place, but the loading view
                // still stops.
                if (list != null) {
                    for (topicData in list) {
                        tempList.add(topicData.categoryName.toString())
                        if (topicData.subjectList == null) {
                            continue
                        }
                        tempList.add(topicData.subjectList!!)
                    }
                    adapter.items = tempList
                    adapter.notifyDataSetChanged()
                }
                mBinding.loadingView.stopLoading()
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(msg: String, code: Int) {
                // Shows the error page image with the server message, and the loading view's
                // listener can then retry.
                mBinding.loadingView.stopLoadingError(com.tormenix.xsb_richEditTex.R.mipmap.defaultpage_404, msg, true)
            }
        },NetApiInstance.netApi.getAllTopics(GetAllTopicRequest(publishType)), 0)
    }

    override fun initObserve() {
    }


    companion object {
        const val INTENT_SELECT_TYPE_IS_CHOOSE = "intent_select_type_is_choose"
        const val INTENT_SELECT_TAG = "intent_select_tag"
        const val INTENT_SELECT_TOPIC = "intent_select_topic"
        const val INTENT_SELECT_TYPE = "intent_select_type"
    }
}
