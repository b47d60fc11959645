/*
 * Shows a moderation dialog for one audit action (pass, fail, delete or recommend), picked by a
 * string argument. In it the moderator toggles tags in a wrapping list and can write a notice to
 * the author. On confirm it builds a ForumAuditRequest and hands it to the callback. newInstance
 * stores the action type and forumType in arguments. onCreateView binds the layout, then
 * onViewCreated runs initView before initWindow. The tag click listeners, the binder and the
 * confirm handler all share the nullable Int flags, and hasForumReporterPermissions must be set
 * before the view is created, because tagList reads it once.
 */
package com.tormenix.xsb_richEditText.dialog

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumAuditLayoutBinding
import com.tormenix.xsb_richEditText.imp.SimpleTextWatcher
import com.tormenix.xsb_richEditText.request.ForumAuditRequest
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.ToastUtils
import com.pribevan.view.RoundTextView
import java.util.Locale

/**
 * The callback lives only in this constructor property, while the action type and forumType travel
 * through arguments.
 */
class ForumAuditDialog(val callback: ForumAuditDialogCallback? = null) : DialogFragment() {
    //通过fragment的传值方式 获取通过or拒绝等审核类型
    private val currentType by lazy { arguments?.getString(ARG_TYPE).toString() }

    //通过fragment的传值方式 获取当前主贴发表具体版块所属模块
    private val forumType by lazy { arguments?.getInt(ARG_FORUM_TYPE) }

    /**
     * Assigned in onCreateView; initView and its listeners read it, so touching it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ForumAuditLayoutBinding

    /**
     * initView sets this to "1" for pass and "5" for fail, while delete and recommend leave it as
     * it was (null unless set from outside); confirm copies it into the request.
     */
    var auditStatus: String? = null
    /**
     * Each tag flag holds 1 when its tag is selected and null otherwise; click listeners write
     * them, the binder reads them back, and confirm turns 1 into "1" and anything else into null.
     */
    var isReporter: Int? = null
    var subjectTopTag: Int? = null
    var recommendHotTag: Int? = null
    var categoryTop: Int? = null
    var homeTag: Int? = null
    /**
     * Starts at 1 to match the default-selected "yes" option; the "no" option sets it to 0 and
     * confirm sends it as a string.
     */
    var isMessage: Int? = 1
    /**
     * Built in initView, where its data is set to tagList.
     */
    lateinit var adapter: BaseRecyclerAdapter<String, BaseRecycleViewHolder>

    /**
     * 管理员是否有全民记者的权限
     */
    var hasForumReporterPermissions: Boolean? = null

    /**
     * newInstance is the path that fills arguments; constructing the dialog directly leaves
     * currentType as the text "null", which matches no branch in initView.
     */
    companion object {
        const val ARG_TYPE = "arg_type"
        const val ARG_FORUM_TYPE = "ARG_FORUM_TYPE"
        const val FORUM_AUDIT_REASON = "不符合社区规范"
        const val FORUM_AUDIT_PASS = "恭喜！你发布的帖子审核已通过！"
        const val useAsReporter = "取为全民记者稿"
        /**
         * The binder and click listener match labels against these entries by value, so this order
         * decides which flag each label drives; tagList drops index 0 on the assumption that the
         * reporter label comes first.
         */
        val tagArray = arrayOf(useAsReporter, "话题置顶", "精华帖", "版块置顶", "首页推荐")
        const val FORUM_AUDIT_DIALOG_TAG = "ForumAuditDialogTag"
        fun newInstance(type: String, forumType: Int, callback: ForumAuditDialogCallback): ForumAuditDialog {
            val dialog = ForumAuditDialog(callback)
            val bundle = Bundle()
            bundle.putString(ARG_TYPE, type)
            bundle.putInt(ARG_FORUM_TYPE, forumType)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * 根据条件动态的添加标签
     *
     * forumType为2，或审核通过但没有全民记者权限时，去掉“取为全民记者稿”标签
     */
    val tagList: List<String> by lazy {
        // Lazy, so it is computed on first read in initView and later changes to the inputs have
        // no effect. Example: forumType 1, pass, permission true gives all five tags; the same
        // case with permission null gives four; forumType 2 always gives four.
        if (forumType != 2 && (currentType != "forum_audit_type_pass" ||
                    hasForumReporterPermissions == true)
        ) {
            tagArray.toMutableList()
        } else {
            tagArray.toMutableList().apply {
                removeAt(0)
            }
        }
    }

    /**
     * Wires the tag list, text watcher and buttons first, then applies the per-type title, default
     * text and visibility.
     */
    private fun initView() {
        // A row flexbox with wrapping lets tags of different widths flow onto new lines.
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mBinding.rvTags.layoutManager = flexboxLayoutManager
        val flexboxItemDecoration = FlexboxItemDecoration(context)
        // No color is set, so the drawable only contributes its 12dp size, and BOTH puts that gap
        // between items in a row and between wrapped lines.
        val drawable = GradientDrawable()
        drawable.setSize(DensityUtil.dip2px(context, 12f), DensityUtil.dip2px(context, 12f)) // 分割线宽高均为12dp
        flexboxItemDecoration.setDrawable(drawable)
        flexboxItemDecoration.setOrientation(FlexboxItemDecoration.BOTH)
        mBinding.rvTags.addItemDecoration(flexboxItemDecoration)
        adapter = object : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(R.layout.forum_audit_item_tag) {
            override fun setViewData(holder: BaseRecycleViewHolder?, data: String, position: Int) {
                // The click listener is replaced on every bind and captures this position's label,
                // so a recycled view drives the right flag.
                val tvTag = holder?.itemView?.findViewById<RoundTextView>(R.id.tv_tag)
                if (tvTag != null) {
                    tvTag.text = data
                    tvTag.setOnClickListener {
                        // Toggles the visual state first, then stores 1 or null in the flag whose
                        // label matches.
                        tvTag.isSelected = !tvTag.isSelected
                        if (data == tagArray[0]) {
                            isReporter = if (tvTag.isSelected) {
                                1
                            } else {
                                null
                            }
                        } else if (data == tagArray[1]) {
                            subjectTopTag = if (tvTag.isSelected) {
                                1
                            } else {
                                null
                            }
                        } else if (data == tagArray[2]) {
                            recommendHotTag = if (tvTag.isSelected) {
                                1
                            } else {
                                null
                            }
                        } else if (data == tagArray[3]) {
                            categoryTop = if (tvTag.isSelected) {
                                1
                            } else {
                                null
                            }
                        } else if (data == tagArray[4]) {
                            homeTag = if (tvTag.isSelected) {
                                1
                            } else {
                                null
                            }
                        }
                    }
                }
                // Re-applies selection from the flags on each bind, because a recycled view keeps
                // the previous item's isSelected; the reporter tag also shows as selected when the
                // default-on rule below holds.
                if (tvTag != null) {
                    when (data) {
                        tagArray[0] -> {
                            tvTag.isSelected = isReporter == 1 ||
                                    (currentType == "forum_audit_type_pass" && // 审核是通过状态，并且【有全民记者开关】的
                                            hasForumReporterPermissions == true && // forumType为1或3时，默认选中状态
                                            (forumType == 1 ||
                                                    forumType == 3))
                        }
                        tagArray[1] -> {
                            tvTag.isSelected = subjectTopTag == 1
                        }
                        tagArray[2] -> {
                            tvTag.isSelected = recommendHotTag == 1
                        }
                        tagArray[3] -> {
                            tvTag.isSelected = categoryTop == 1
                        }
                        tagArray[4] -> {
                            tvTag.isSelected = homeTag == 1
                        }
                    }
                }
            }
        }

        /**
         * forumType为1或3时，默认选中“取为全民记者稿”
         */
        if (currentType == "forum_audit_type_pass" && hasForumReporterPermissions == true &&
            (forumType == 1 || forumType == 3)
        ) {
            // Set before the list is attached so confirm sends "1" even if the tag is never
            // tapped. Example: pass, permission true, forumType 3 gives isReporter 1 and
            // request.isReporter "1".
            isReporter = 1
        }

        // The data must be assigned here, after the flags above are settled, because the binder
        // reads them.
        adapter.data = tagList
        mBinding.rvTags.adapter = adapter
        // Attached before the type branch calls setText, so the prefilled text also updates the
        // preview and the counter.
        mBinding.etInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isNotEmpty()) {
                        mBinding.tvTextPreview.text = "通知预览：$it"
                    } else {
                        mBinding.tvTextPreview.text = ""
                    }
                    // The denominator is a fixed 100; for input "abc" this shows "3/100". At 100
                    // or more characters, a toast appears on every change.
                    mBinding.tvTextCount.text = String.format(Locale.getDefault(), "%d/%d", it.length, 100)

                    if (it.length >= 100) {
                        ToastUtils.show(context, "字数过多")
                    }
                }
            }
        })

        // 2、默认选中通知并且默认显示输入框
        mBinding.tvNotifyUserYes.isSelected = true
        // These defaults must agree with isMessage starting at 1.
        mBinding.tvNotifyUserNo.isSelected = false
        // 3、设置UI监听,选中不选中
        mBinding.tvNotifyUserYes.setOnClickListener {
            //通知作者选中
            mBinding.tvNotifyUserYes.isSelected = true
            mBinding.tvNotifyUserNo.isSelected = false
            //groupEdittext显示
            mBinding.groupEdittext.visibility = View.VISIBLE
            // Restores notification to on; the input group becomes visible again.
            isMessage = 1
        }

        mBinding.tvNotifyUserNo.setOnClickListener {
            //通知作者不选中
            mBinding.tvNotifyUserYes.isSelected = false
            mBinding.tvNotifyUserNo.isSelected = true
            //groupEdittext影藏
            mBinding.groupEdittext.visibility = View.GONE
            // Hides the input, and confirm then clears the content because the input is no longer
            // visible.
            isMessage = 0
        }
        // 4、取消和确定UI
        mBinding.tvCancel.setOnClickListener {
            // Closes without calling the callback, so cancelling sends no request.
            dismissAllowingStateLoss()
        }

        // The dialog does not dismiss itself here; it passes itself to onConfirm along with
        // currentType.
        mBinding.tvConfirm.setOnClickListener {
            val request = ForumAuditRequest()

            //通知作者开关
            request.isMessage = isMessage.toString()
            //通知内容
            request.content = mBinding.etInput.text.toString()
            //审核结果
            request.auditStatus = auditStatus
            //1-是   0-否
            request.isReporter = isReporter?.let {
                // Only 1 maps to "1"; null or any other value leaves the field null, so "0" is
                // never sent for any tag.
                if (it == 1) {
                    "1"
                } else {
                    null
                }
            }
            //话题置顶，1-是   0-否
            request.subjectTopTag = subjectTopTag?.let {
                if (it == 1) {
                    "1"
                } else {
                    null
                }
            }
            //1-是   0-否
            request.recommendHotTag = recommendHotTag?.let {
                if (it == 1) {
                    "1"
                } else {
                    null
                }
            }
            //1-是   0-否
            request.categoryTopTag = categoryTop?.let {
                if (it == 1) {
                    "1"
                } else {
                    null
                }
            }
            //1-是   0-否
            request.recommendHomeTop = homeTag?.let {
                if (it == 1) {
                    "1"
                } else {
                    null
                }
            }
            // Checks the input's own visibility, not isMessage. When it is hidden, notification is
            // forced off and the content dropped, whatever the yes/no state.
            if (mBinding.etInput.visibility != View.VISIBLE) {
                isMessage = 0
                request.isMessage = isMessage.toString()
                request.content = null
            }
            // With notification on, an empty text and a visible input, it shows a toast and
            // returns, leaving the dialog open and skipping the callback.
            if (isMessage == 1 && TextUtils.isEmpty(request.content) && mBinding.etInput.visibility == View.VISIBLE) {
                ToastUtils.show(activity, "请输入相关描述")
                return@setOnClickListener
            }
            // With no callback, confirm does nothing once validation passes.
            callback?.onConfirm(request, currentType, this@ForumAuditDialog)
        }

        // 2、UI设置
        when (currentType) {
            "forum_audit_type_pass" -> {
                //审核通过title、tag、通知作者输入框
                mBinding.tvTitle.text = getString(R.string.forum_audit_pass)
                // This also fires the watcher, so the preview and the counter update before the
                // next line sets the preview again.
                mBinding.etInput.setText(FORUM_AUDIT_PASS)
                mBinding.tvTextPreview.text = "通知预览：$FORUM_AUDIT_PASS"
                // Pass keeps the tag list visible.
                auditStatus = "1"
            }
            "forum_audit_type_fail" -> {
                //审核拒绝Title、其他肯定隐藏(rv_tags)，通知作者输入框默认
                mBinding.rvTags.isVisible = false
                mBinding.etInput.setText(FORUM_AUDIT_REASON)
                mBinding.tvTextPreview.text = "通知预览：$FORUM_AUDIT_REASON"
                mBinding.tvTitle.text = getString(R.string.forum_audit_fail)
                // Fail hides the tags, but the flags can still carry values set earlier.
                auditStatus = "5"
            }
            "forum_audit_type_delete" -> {
                //审核删除Title、其他肯定隐藏(rv_tags)，通知作者输入框默认
                mBinding.rvTags.isVisible = false
                mBinding.etInput.setText(FORUM_AUDIT_REASON)
                mBinding.tvTextPreview.text = "通知预览：$FORUM_AUDIT_REASON"
                // auditStatus is not set for delete, so the request carries whatever value it
                // already had.
                mBinding.tvTitle.text = getString(R.string.forum_delete)
            }
            "forum_audit_type_recommend" -> {
                //一键推荐title、通知作者输入框隐藏
                mBinding.groupAll.isVisible = false
                mBinding.groupEdittext.isVisible = false
                mBinding.tvTitle.text = getString(R.string.forum_audit_recommend)
            }
        }
    }

    //设置dialog显示效果
    private fun initWindow() {
        // A DialogFragment that is not shown as a dialog has no dialog, and window setup is
        // skipped.
        if (dialog == null) {
            return
        }
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // Back dismisses with state loss allowed and consumes the event, while other keys pass
        // through.
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismissAllowingStateLoss()
                    true
                }
                else -> {
                    false
                }
            }
        })
        dialog!!.window?.let {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.CENTER
            // The window width is set to the full screen width, while the height keeps the
            // window's current value.
            lp.width = DensityUtil.getScreenWidth(context)
            it.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // recreated by the framework (rotation, process restore), it has lost its callback: it closes
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Inflating with a null parent means the root's XML layout_* attributes are not applied
     * against a container; the binding wraps that root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 使用inflate方式加载布局资源转换为View
        val root = View.inflate(context, R.layout.forum_audit_layout, null)
        mBinding = ForumAuditLayoutBinding.bind(root)
        return root
    }

    /**
     * initView must run before initWindow, and both need mBinding, which onCreateView has already
     * set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initWindow()
    }
}
