/*
 * Receives the tags chosen in the tag dialog for a link post. It replaces the activity's selected
 * list with them and has the activity redraw its tags.
 */
package com.tormenix.xsb_richEditText.activities

import androidx.fragment.app.DialogFragment
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.models.ForumTagData

/**
 * 链接帖选标签的结果：换成选中的标签并刷新
 */
class TagSelectListener(private val activity: PublishLinkActivity) : TagSelectDialog.TagSelectCallback {
    override fun onSelected(dialogFragment: DialogFragment, list: List<ForumTagData>) {
        activity.selectedTagList = list
        activity.initTag()
    }
}
