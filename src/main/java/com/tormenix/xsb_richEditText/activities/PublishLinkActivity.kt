/*
 * Lets the user compose a link post: enter a URL, turn the field into a title editor, attach one
 * cover image from the camera or album, pick a topic, tags and location, then save a draft or
 * publish. State lives in activity fields: linkUrl, the remote imgUrl, the local
 * extra_result_selection_path, and the selected topic, tags and POI. Each UI change feeds them,
 * and topButtonControl recomputes both buttons from them. Submitting goes through doRequest, which
 * uploads any local image with MediaUploader and passes the returned URL to doNetWork. When an id
 * is supplied, initRequestData loads the existing post and fills the same fields.
 */
package com.tormenix.xsb_richEditText.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.amap.api.services.core.PoiItem
import com.bumptech.glide.Glide
import com.tormenix.xsb_permissions.PermissionsUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishLinkBinding
import com.tormenix.xsb_richEditText.activities.base.BasePublishForumActivity
import com.tormenix.xsb_richEditText.adapters.PublishTagAdapter
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.ProgressDialog
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.imp.IMediaUploadNewListenerImp
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.styles.ARE_Style_Image
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.ImageUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.utils.Util
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.ToastUtils
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_uploader_image.response.UploadFileResponse
import com.pribevan.xsb_uploader_media.MediaUploader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PublishLinkActivity : BasePublishForumActivity<ActivityPublishLinkBinding>() {

    /**
     * Holds the value returned by openCamera; only its first element is read, as the captured
     * photo path handed to compress when the camera result arrives.
     */
    private var pair: Pair<String, Uri>? = null
    /**
     * Local path of the chosen image waiting to be uploaded. addImagePath keeps it to at most one
     * entry, and a non-empty list makes doRequest upload before submitting.
     */
    private var extra_result_selection_path: ArrayList<String>? = null

    /**
     * Maximum title length, used both for the "count/max" label and as the LengthFilter once the
     * field holds the title.
     */
    val titleCount: Int by lazy { resources.getInteger(R.integer.publish_forum_title_count) }
    var progressDialog: ProgressDialog? = null

    //修改的帖子id
    var id: String? = null

    //传入已有的肯定是草稿
    val has_DRAFT: Int by lazy {
        // A value of 1 marks the loaded post as a draft; with a non-empty id and any other value,
        // the save-draft button is hidden.
        JumpUtils.getInt(ForumDetailActivity.has_DRAFT, intent)
    }

    //选择的POI
    var poiItem: PoiItem? = null

    //话题帖、活动 专区传入的话题
    var subjectId: String? = null

    //是否可以修改话题
    var canChangeSubject: Int = 0

    //选择的话题
    var selectedForumSubjectData: ForumSubjectData? = null
    var selectedTagList: List<ForumTagData>? = null

    /**
     * Set only by showInputTitle; it must be non-null for either button to enable and is sent in
     * the publish request next to the title text.
     */
    private var linkUrl: String? = null

    private var tagAdapter: PublishTagAdapter? = null
    var popupWindow: PopupWindow? = null
    /**
     * Remote image URL from a loaded post. It is cleared whenever a new local photo is taken or
     * picked, so the local path replaces it.
     */
    private var imgUrl: String? = null
    /**
     * Kept as a field so onDestroy can cancel uploads that are still running.
     */
    private var mediaUploader: MediaUploader? = null

    override fun initObserve() {

    }

    override fun ActivityPublishLinkBinding.initView() {
        id = JumpUtils.getString("id", intent)
        // The draft button is hidden only when editing an existing post that is not a draft; new
        // posts and drafts can both be saved.
        rtvSaveDraft.visibility = if (!TextUtils.isEmpty(id) && has_DRAFT != 1)
            View.GONE else View.VISIBLE
        subjectId = JumpUtils.getString(PublishImageTextForumActivity.Specially_Subject_id_key, intent)
        canChangeSubject = JumpUtils.getInt(PublishImageTextForumActivity.Specially_Subject_canChange, intent)
        // A value of -1 is treated as 1, so the topic stays changeable unless the caller passes
        // some other value.
        if (canChangeSubject == -1) {
            canChangeSubject = 1
        }
        // The counter starts at "0/" followed by titleCount.
        linkTitleCount.text = String.format("%d/%d", 0, titleCount)
        //返回
        imgBack.setOnClickListener {
            // The save prompt appears only when a draft can actually be saved; its callback reuses
            // the draft button's click. Otherwise the screen simply closes.
            if (rtvSaveDraft.isEnabled && rtvSaveDraft.visibility == View.VISIBLE) {
                RequestUtil.createSaveDialog(this@PublishLinkActivity) {
                    rtvSaveDraft.performClick()
                }
            } else {
                finish()
            }
        }
        //获取话题和标签
        getTagsList(intent)
        //获取标题
        tvGetTitle.setOnClickListener {
            val url = etLinkUrl.text.toString().trim()
            if (Util.isValidUrl(url)) {
                // Only URLs that pass Util.isValidUrl reach the title request. It runs in
                // lifecycleScope, so it is cancelled together with the activity.
                lifecycleScope.launch(Dispatchers.Main) {
                    requestLinkTitle(this@initView, this@PublishLinkActivity, url)
                }
            } else {
                ToastUtils.show(this@PublishLinkActivity, "请输入有效的链接")
            }
        }
        //输入链接
        etLinkUrl.addTextChangedListener(LinkTextWatcher(this, this@PublishLinkActivity))
        //选择图片
        ivImg.setOnClickListener {
            Util.showPhotoChooser(this@PublishLinkActivity, {
                // Taking a photo goes through capture so permissions are checked first; the album
                // path asks for a single image under photos_requestCode.
                if (it.id == R.id.tv_take_photo) {
                    capture(this@PublishLinkActivity, camera_requestCode, permission_code)
                } else if (it.id == R.id.tv_take_choose) {
                    ARE_Style_Image.openAlbum(this@PublishLinkActivity, 0, photos_requestCode, 1)
                }
            })
        }
        //删除图片
        imgDel.setOnClickListener {
            // Clears all three image sources together, so topButtonControl disables publishing
            // until a new image is chosen.
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.INVISIBLE
                pair = null
                imgUrl = null
                extra_result_selection_path = null
                ivImg.setImageResource(R.mipmap.richer_edittext_add_img_icon)
                topButtonControl()
            }
        }
        //选择位置
        iLChooseLocation.setOnClickListener {
            JumpUtils.activityJump(
                this@PublishLinkActivity, R.string.are_router_select_location,
                select_location_request
            )
        }
        //草稿
        rtvSaveDraft.setOnClickListener {
            // Draft and publish share doRequest; only the isDraft flag differs.
            doRequest(true, id)
        }
        //完成
        rtvNext.setOnClickListener {
            doRequest(false, id)
        }
        //话题
        includeSelectedTags.tvTopic.setOnClickListener {
            // When changeable, the topic picker's result comes back under request code 105.
            // Otherwise only the fixed topic's tags can be edited, and nothing happens until
            // selectedForumSubjectData has loaded.
            if (canChangeSubject == 1) {
                //跳转选择话题
                val bundle = Bundle()
                bundle.putInt(SelectTopicActivity.INTENT_SELECT_TYPE, 2)
                bundle.putBoolean(SelectTopicActivity.INTENT_SELECT_TYPE_IS_CHOOSE, true)
                JumpUtils.activityJump(
                    this@PublishLinkActivity, R.string.are_router_select_topic, bundle,
                    105
                )
            } else {
                selectedForumSubjectData?.apply {
                    //话题固定
                    val dialog = TagSelectDialog.newInstance(
                        this@PublishLinkActivity.subjectId,
                        TagSelectListener(this@PublishLinkActivity)
                    )
                    // Unlike onSelectTag, this dialog is keyed by the subjectId passed in the
                    // intent and reports back through TagSelectListener.
                    dialog.show(supportFragmentManager, "TagSelectDialog")
                }
            }
        }
        //打开键盘
        ARE_ToolbarDefault.showKeyboard(etLinkUrl)
        //判断是否登录
        RequestUtil.checkLoginAndToLogin(this, 106)
        //选择标签列表
        includeSelectedTags.tvSelectTag.setOnClickListener {
            onSelectTag()
        }
    }

    override fun initRequestData() {
        // Detail loading runs only in edit mode, when an id was passed in.
        if (!TextUtils.isEmpty(id)) {
            showProgressDialog("正在获取详情...")
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(data: ForumDetailData?) {
                    // A null body goes through fail, which closes the screen, because an edit form
                    // cannot be filled without data.
                    if (data != null) {
                        disMissProgress()
                        //详情
                        imgUrl = data.linkPic
                        //链接正文
                        showInputTitle(data.content ?: "", data.title ?: "")
                        //话题
                        selectedForumSubjectData = data.subjectDetailVO
                        //标签
                        selectedTagList = data.labelListVOS
                        initTvTopic()
                        initTag()
                        //图片
                        showImg(data.linkPic)
                        //位置信息
                        setLocationText(data.location)
                    } else {
                        fail("没有数据", -1)
                    }
                }

                @MvpNetResult(isSuccess = false)
                fun fail(message: String?, code: Int?) {
                    // Any load failure shows the message and finishes the activity.
                    disMissProgress()
                    ToastUtils.showMessage(this@PublishLinkActivity, message)
                    finish()
                }
            }, NetApiInstance.netApi.getPostDetail(ForumIdRequest(id)), 0)
        }
    }

    override fun onInterceptCreate(): Boolean {
        // The toolbar flag is set before the base class runs its own create handling.
        setNeedToolBar(false)
        return super.onInterceptCreate()
    }

    /**
     * 弹出文本框给与修改标题
     */
    fun showInputTitle(content: String, title: String) {
        // Switches the URL field into the title editor: the fetch panel is hidden, the URL content
        // is stored in linkUrl, the length filter is applied, the title is filled in with the
        // cursor at its end, and the field grows to 109dp. Because setText passes through the new
        // filter, a longer title is cut to titleCount characters. Hiding flGetTitle is what allows
        // topButtonControl to enable either button.
        mBinding.apply {
            flGetTitle.visibility = View.GONE
            linkUrl = content
            etLinkUrl.filters = arrayOf(InputFilter.LengthFilter(titleCount))
            etLinkUrl.setText(title)
            etLinkUrl.setSelection(etLinkUrl.text.length)
            etLinkUrl.layoutParams.height = DensityUtil.dp2px(
                this@PublishLinkActivity, 109f
            )
            linkTitleCount.visibility = View.VISIBLE
            llBottom.visibility = View.VISIBLE
            topButtonControl()
        }
    }

    /**
     * 设置提交按钮状态
     */
    fun topButtonControl() {
        mBinding.apply {
            // Publishing needs the title mode, a link, an image (remote URL or local path) and
            // non-empty title text. For example, a loaded post with linkPic set and a title
            // enables it even before any new image is picked.
            rtvNext.isEnabled =
                (flGetTitle.visibility == View.GONE && !linkUrl.isNullOrEmpty()) &&
                        (!TextUtils.isEmpty(imgUrl) || (extra_result_selection_path != null && extra_result_selection_path!!.isNotEmpty())) &&
                        etLinkUrl.text.isNotEmpty()
            // Draft saving needs the same mode, link and title, but no image.
            rtvSaveDraft.isEnabled = !(flGetTitle.visibility != View.GONE
                    || linkUrl == null || etLinkUrl.text.isEmpty())
        }
    }

    /**
     * Empties the list before adding, so it always holds at most one path; a null path leaves it
     * empty.
     */
    fun addImagePath(path: String?) {
        if (extra_result_selection_path == null) {
            extra_result_selection_path = ArrayList()
        }
        extra_result_selection_path?.apply {
            clear()
            if (path != null) {
                add(path)
            }
        }
    }

    fun compress(path: String?) {
        // Both outcomes record and show an image: the compressed file when there is one, otherwise
        // the original path.
        ImageUtils.compress(this, path, object : ImageUtils.MyOnCompressListener {
            override fun onSuccess(file: File?) {
                addImagePath(file?.absolutePath ?: path)
                showImg(file?.absolutePath ?: path)
            }

            override fun onError(e: Throwable?) {
                addImagePath(path)
                showImg(path)
            }
        })
    }

    /**
     * 图片加载
     */
    private fun showImg(path: String?) {
        // A null path is ignored, leaving the previous image and button state as they were.
        if (path != null) {
            mBinding.apply {
                imgDel.visibility = View.VISIBLE
                Glide.with(ivImg).load(path).into(ivImg)
                topButtonControl()
            }
        }
    }

    /**
     * 保存/提交
     */
    private fun doRequest(isDraft: Boolean, id: String?) {
        // An image is required only for publishing; drafts may be saved without one.
        if (extra_result_selection_path.isNullOrEmpty() && imgUrl.isNullOrEmpty()) {
            if (!isDraft) {
                ToastUtils.show(this, "请选择图片")
                return
            }
        }
        //显示等待
        progressDialog = ProgressDialog().also {
            it.setLoadTextInit(
                if (isDraft) "正在保存..."
                else "正在发布..."
            )
            it.show(supportFragmentManager, "progressDialog")
        }
        //先上传图片再提交
        if (!extra_result_selection_path.isNullOrEmpty()) {
            mediaUploader = MediaUploader()
            mediaUploader?.uploadMediaWithResults(
                extra_result_selection_path,
                null,
                object : IMediaUploadNewListenerImp() {
                    override fun onUploadImageSingleResult(
                        response: UploadFileResponse?,
                        isSuccess: Boolean,
                        errorMsg: String?,
                        errorCode: Int
                    ) {
                        if (isSuccess) {
                            // A null response submits an empty image URL.
                            doNetWork(id, isDraft, response?.imgUrl ?: "")
                        } else {
                            ToastUtils.show(
                                this@PublishLinkActivity,
                                getString(
                                    if (isDraft) R.string.forum_draft_fail_toast
                                    else R.string.forum_publish_fail_toast
                                )
                            )
                            progressDialog?.dismiss()
                        }
                    }
                }, 1
            )
        } else {
            // With no local image, the remote imgUrl is reused, or an empty string for an
            // imageless draft.
            doNetWork(id, isDraft, imgUrl ?: "")
        }
    }

    fun doNetWork(id: String?, isDraft: Boolean, imgUrl: String) {
        // On success the dialog is dismissed; a publish opens the completion page, a draft shows a
        // toast, and the activity finishes either way. On failure it stays open with the error
        // shown.
        RequestUtil.createPublishTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(baseResponse: BaseResponse?) {
                progressDialog?.dismiss()
                if (!isDraft) {
                    JumpUtils.activityJump(
                        this@PublishLinkActivity,
                        R.string.are_router_forum_publish_complete
                    )
                } else {
                    ToastUtils.show(this@PublishLinkActivity, "保存成功")
                }
                finish()
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String?, code: Int) {
                ToastUtils.show(this@PublishLinkActivity, errorMsg)
                progressDialog?.dismiss()
            }
        }, RequestUtil.getPublishRequest(
            id, isDraft, selectedForumSubjectData, selectedTagList,
            mBinding.etLinkUrl.text.toString(), linkUrl, poiItem, null,
            imgUrl, 2
        ))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One grant result comes from a camera-only request and two from camera plus storage; 0
        // equals PERMISSION_GRANTED. The camera opens only when every requested permission was
        // granted.
        if (requestCode == permission_code && grantResults.isNotEmpty()) {
            if (grantResults.size == 1) {
                //相机
                if (grantResults[0] == 0) {
                    pair = ARE_Style_Image.openCamera(
                        null, this,
                        MediaStore.ACTION_IMAGE_CAPTURE,
                        camera_requestCode, 0
                    )
                }
            } else if (grantResults.size == 2) {
                //相机+存储
                if (grantResults[0] == 0 && grantResults[1] == 0) {
                    pair = ARE_Style_Image.openCamera(
                        null, this,
                        MediaStore.ACTION_IMAGE_CAPTURE,
                        camera_requestCode, 0
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // System back goes through the back button's click handler so it also gets the save-draft
        // prompt.
        mBinding.imgBack.performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results change state; the login check below runs for every result code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                camera_requestCode -> {
                    if (pair != null) {
                        // The remote URL is dropped so the newly taken photo replaces it; compress
                        // then fills extra_result_selection_path.
                        imgUrl = null
                        compress(pair?.first)
                    }
                }
                photos_requestCode -> {
                    if (data != null) {
                        imgUrl = null
                        extra_result_selection_path = data.getStringArrayListExtra("extra_result_selection_path")
                        // Only the first returned path is compressed, and addImagePath then cuts
                        // the list down to that single compressed path.
                        compress(if (extra_result_selection_path.isNullOrEmpty()) null else extra_result_selection_path?.get(0))
                    }
                }
                select_location_request -> {
                    if (data != null) {
                        poiItem = data.getParcelableExtra(SelectLocationActivity.INTENT_SELECTED_POI)
                        var title = poiItem?.title
                        // Falls back to the default "add location" label when the POI has no
                        // title.
                        if (title == null) {
                            title = getString(R.string.forum_input_add_location)
                        }
                        setLocationText(title)
                    }
                }
                105 -> {
                    //话题
                    selectedForumSubjectData = null
                    selectedTagList = null
                    getTagsListByIntent(data)
                }
            }
        }
        //判断是否登录
        if (requestCode == 106 && !XSBCoreApplication.getInstance().isLogin) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending uploads are cancelled and the clipboard popup dismissed when the screen is
        // destroyed.
        mediaUploader?.cancelUploads()
        popupWindow?.dismiss()

    }

    private fun capture(
        activity: Activity,
        requestCode: Int, permission_code: Int
    ) {
        // Below API level 23 no runtime check is made here and the camera opens directly;
        // the branch runs at 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            val cameraGranted = PermissionsUtils.checkPermission(activity, Manifest.permission.CAMERA)
            val storageGranted = PermissionsUtils.checkPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Both missing: ask for camera and write-storage with the camera explanation. Camera
            // only: ask for camera. Storage only: ask for read- and write-storage with the storage
            // explanation. Everything already granted: open the camera at once. The grants come
            // back in onRequestPermissionsResult under permission_code.
            if (cameraGranted != PackageManager.PERMISSION_GRANTED && storageGranted != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.requestPermissions(
                    activity, XSBCoreApplication.getInstance().getString(
                        R.string.permissions_camera_explain
                    ), permission_code, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else if (cameraGranted != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.requestPermissions(
                    activity, XSBCoreApplication.getInstance().getString(
                        R.string.permissions_camera_explain
                    ), permission_code, Manifest.permission.CAMERA
                )
            } else if (storageGranted != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.requestPermissions(
                    activity, XSBCoreApplication.getInstance().getString(
                        R.string.permissions_external_explain
                    ), permission_code, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                pair = ARE_Style_Image.openCamera(
                    null, activity,
                    MediaStore.ACTION_IMAGE_CAPTURE,
                    requestCode, 0
                )
            }
        } else {
            pair = ARE_Style_Image.openCamera(
                null,
                activity,
                MediaStore.ACTION_IMAGE_CAPTURE,
                requestCode,
                0
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting to the field defers this until the view is attached, which showAsDropDown needs
        // for its anchor.
        mBinding.etLinkUrl.post {
            val clipText = ForumUtils.getClipboardText(this)
            // The clipboard suggestion appears only for a new post that is still in URL-entry
            // mode, and only when the clipboard text starts with "http".
            if (TextUtils.isEmpty(id) && mBinding.flGetTitle.visibility == View.VISIBLE && !TextUtils.isEmpty(
                    clipText
                ) && clipText.startsWith("http")
            ) {
                //可以获取粘贴
                val popupWindow = PopupWindow(this)
                val view = LayoutInflater.from(this).inflate(R.layout.are_clip_text_layout, null)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val tvClip = view.findViewById<RoundTextView>(R.id.tvClip)
                tvClip.text = clipText
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.contentView = view
                popupWindow.isOutsideTouchable = true
                popupWindow.showAsDropDown(
                    mBinding.etLinkUrl, 0, DensityUtil.dp2px(this, 10f)
                )
                // Tapping the suggestion puts the clipboard text in the field with the cursor at
                // its end, then closes the popup.
                tvClip.setOnClickListener {
                    mBinding.etLinkUrl.apply {
                        setText(clipText)
                        setSelection(clipText.length)
                    }
                    this@PublishLinkActivity.popupWindow?.dismiss()
                }
                // Stored in the field so the click handler and onDestroy can dismiss it.
                this@PublishLinkActivity.popupWindow = popupWindow
            }
        }
    }

    /**
     * 获取话题列表
     */
    private fun getTagsList(intent: Intent?) {
        // With a preset topic, its details are fetched and the tags are taken from the intent. On
        // failure the UI is still rendered with whatever is already selected.
        if (!TextUtils.isEmpty(subjectId)) {
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(data: ForumSubjectData?) {
                    selectedForumSubjectData = data
                    // The safe cast yields null when the extra is absent or has another type.
                    selectedTagList = intent?.getSerializableExtra(SelectTopicActivity.INTENT_SELECT_TAG) as? MutableList<ForumTagData>
                    initTvTopic()
                    initTag()
                }

                @MvpNetResult(isSuccess = false)
                fun fail(msg: String?, code: Int) {
                    //失败了 继续后面
                    initTvTopic()
                    initTag()
                }
            }, NetApiInstance.netApi.getTopicDetail(SubjectDetailRequest(subjectId)), 0)
        } else {
            // Without a preset topic, the selection comes only from the intent extras.
            selectedForumSubjectData = null
            selectedTagList = null
            getTagsListByIntent(intent)
        }
    }

    /**
     * 通过Intent 获取话题和标签
     */
    private fun getTagsListByIntent(intent: Intent?) {
        // Each field is overwritten only when its extra is present; callers have already cleared
        // both.
        if (intent != null) {
            (intent.getSerializableExtra(SelectTopicActivity.INTENT_SELECT_TOPIC) as? ForumSubjectData)?.apply {
                selectedForumSubjectData = this
            }
            (intent.getSerializableExtra(SelectTopicActivity.INTENT_SELECT_TAG) as? MutableList<ForumTagData>)?.apply {
                selectedTagList = this
            }
        }
        // The topic label and tag list are refreshed even when there is no intent.
        initTvTopic()
        initTag()
    }

    /**
     * 初始化标签
     */
    fun initTag() {
        // The "select tag" prompt shows only when no tags are chosen; the adapter is rebuilt on
        // every call.
        mBinding.includeSelectedTags.tvSelectTag.visibility =
            if (selectedTagList.isNullOrEmpty()) View.VISIBLE else View.GONE
        tagAdapter = PublishTagAdapter(selectedTagList, R.layout.forum_topic_selected_tag)
        mBinding.includeSelectedTags.rvTags.adapter = tagAdapter
        //点击
        tagAdapter?.setOnItemClickListener { view, item, position ->
            onSelectTag()
        }
    }

    /**
     * 初始化话题
     */
    private fun initTvTopic() {
        // Shows a placeholder when no topic is selected.
        mBinding.includeSelectedTags.tvTopic.text =
            if (selectedForumSubjectData != null) selectedForumSubjectData?.title else "请选择话题"
    }

    /**
     * 选择标签
     */
    fun onSelectTag() {
        // Tags belong to a topic, so nothing happens until one is selected.
        selectedForumSubjectData?.apply {
            val dialog = TagSelectDialog.newInstance(
                this.id,
                object : TagSelectDialog.TagSelectCallback {
                    override fun onSelected(
                        dialogFragment: DialogFragment,
                        list: List<ForumTagData>
                    ) {
                        // The dialog's list replaces the whole selection, then the tag list is
                        // redrawn.
                        selectedTagList = list
                        initTag()
                    }

                    override fun onCancel(dialogFragment: DialogFragment) {}
                })
            selectedTagList?.apply {
                // Each current tag is copied into a new object marked as selected, so the dialog
                // opens with them preselected without touching the objects in selectedTagList.
                val originList = ArrayList<ForumTagData>()
                forEach {
                    originList.add(
                        ForumTagData(
                            it.categoryId, it.id,
                            it.isUse, it.sortNum, it.subjectId, it.title
                        ).apply {
                            isSelect = true
                        }
                    )
                }
                dialog.setSelectedTagList(originList)
            }
            dialog.show(supportFragmentManager, "TagSelectDialog")
        }
    }

    /**
     * 设置位置
     */
    fun setLocationText(location: String?) {
        mBinding.iLChooseLocation.apply {
            // A null location shows the default "add location" label.
            setTextLeft(location ?: getString(R.string.forum_input_add_location))
        }
    }

    companion object {
        /**
         * Request codes for onActivityResult and permissions; 105 (topic) and 106 (login) are used
         * as literals elsewhere and must not collide with these.
         */
        const val camera_requestCode = 101
        const val permission_code = 102
        const val photos_requestCode = 103
        const val select_location_request = 104
    }
}
