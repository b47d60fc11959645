/*
 * Lets the user pick any number of tags of one topic and returns the picked ones through
 * TagSelectCallback. The second newInstance stores only the topic id and the callback. The first
 * also stores a ready tag list, which onCreateView then shows at once instead of requesting
 * getTagList. showTags builds one toggle item per tag and keeps the selection in each
 * ForumTagData's isSelect, so the confirm button only filters that same list. setSelectedTagList
 * must be called before showTags runs, because its ids are read only while the items are built.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData

/**
 * 选择话题下的标签（可多选）：标签已给出时直接显示，否则按话题id取；已选的标签（setSelectedTagList）按id预先选中。
 */
class TagSelectDialog : DialogFragment() {
    interface TagSelectCallback {
        fun onSelected(dialogFragment: DialogFragment, list: List<ForumTagData>)
        fun onCancel(dialogFragment: DialogFragment) {}
    }

    private var subjectId: String? = null
    private var tags: List<ForumTagData>? = null
    private var selectedTagList: List<ForumTagData>? = null
    private var callback: TagSelectCallback? = null
    private var container: LinearLayout? = null

    fun setSelectedTagList(list: List<ForumTagData>) {
        selectedTagList = list
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.are_dialog_tag_select, parent, false)
        container = view.findViewById(R.id.ll_tags)
        view.findViewById<View>(R.id.tv_tag_cancel).setOnClickListener {
            callback?.onCancel(this)
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_tag_confirm).setOnClickListener {
            // If confirm is pressed before the tag request has answered, tags is still null and
            // the callback receives an empty list.
            callback?.onSelected(this, tags?.filter { it.isSelect } ?: emptyList())
            dismissAllowingStateLoss()
        }
        if (tags != null) showTags() else CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(list: List<ForumTagData>?) {
                // A null result is treated as an empty list, so the dialog shows no items.
                tags = list ?: emptyList()
                showTags()
            }
        }, NetApiInstance.netApi.getTagList(subjectId), 0)
        return view
    }

    private fun showTags() {
        // Returns without building anything when container is still null, because it is set only
        // in onCreateView.
        val layout = container ?: return
        // Old items are cleared so that a second call does not show each tag twice.
        layout.removeAllViews()
        val selectedIds = selectedTagList?.map { it.id } ?: emptyList()
        for (tag in tags ?: emptyList()) {
            // Preselection only ever sets isSelect to true, so a tag already marked true in a
            // passed-in list stays selected even if its id is not in selectedTagList.
            if (selectedIds.contains(tag.id)) tag.isSelect = true
            val item = LayoutInflater.from(layout.context).inflate(R.layout.forum_topic_subject_item, layout, false) as TextView
            item.text = tag.title
            item.isSelected = tag.isSelect
            item.setOnClickListener {
                tag.isSelect = !tag.isSelect
                it.isSelected = tag.isSelect
            }
            layout.addView(item)
        }
    }

    companion object {
        fun newInstance(subjectData: ForumSubjectData, tagData: List<ForumTagData>, callback: TagSelectCallback): TagSelectDialog {
            return newInstance(subjectData.id, callback).apply { tags = tagData }
        }

        fun newInstance(subjectId: String?, callback: TagSelectCallback): TagSelectDialog {
            return TagSelectDialog().apply {
                this.subjectId = subjectId
                this.callback = callback
            }
        }
    }
}
