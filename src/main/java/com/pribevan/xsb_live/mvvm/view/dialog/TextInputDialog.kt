/*
 * Bottom-anchored dialog for writing a short text reply, with up to three gallery images and an
 * optional emoji panel, whose result goes to an ISubmitListener. A text watcher caps the input and
 * refreshes the length hint and submit button on each edit. On submit, text-only input goes
 * straight to the listener. Otherwise each selected image is compressed in turn through Luban
 * callbacks, then the list is uploaded with MediaUploader and the returned image list is handed
 * over. mSelectedImages, mImagesToSubmit, mCompressIndex and mSubmitting are shared across these
 * callbacks, and compressed temp files are deleted once the upload succeeds, fails or is
 * cancelled.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.ProgressDialogUtils
import com.pribevan.mvp.widget.CustomProgressDialog
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.LogUtils
import com.pribevan.view.RoundEditTextView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.adapter.ImageAdapter
import com.pribevan.xsb_live.utils.dp2PxInt
import com.pribevan.xsb_live.utils.screenWidth
import com.pribevan.xsb_live.widget.decoration.SpacingDecoration
import com.pribevan.xsb_uploader_media.IMediaUploadListener
import com.pribevan.xsb_uploader_media.MediaUploader
import com.pribevan.xsb_uploader_video.bean.UploadedVideo
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import top.zibin.luban.OnRenameListener

/**
 * submitListener receives the HTML text and the uploaded images; maxInputLength bounds the typed
 * characters and is the upper number shown in the hint.
 */
class TextInputDialog(
    val submitListener: ISubmitListener? = null,
    val maxInputLength: Int = 50,
    val minInputLength: Int = 1
) : BaseDialogFragment() {
    private var emojiView: View? = null
    private lateinit var mInputEt: RoundEditTextView
    private lateinit var mLengthHintTv: RoundTextView
    private lateinit var mAddImageIv: ImageView
    private lateinit var mAddEmojiIv: ImageView
    private lateinit var mEmojiContainer: FrameLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSubmitBtn: RoundTextView

    /**
     * Paths picked in the gallery, never more than MAX_SELECT_IMAGES after onActivityResult trims
     * them.
     */
    private val mSelectedImages = arrayListOf<String>()
    /**
     * One entry per compression callback, in the order of mSelectedImages, so position i holds the
     * compressed or original form of image i.
     */
    private val mImagesToSubmit = arrayListOf<String>()
    /**
     * Position in mSelectedImages of the image being compressed; submit resets it to 0 and
     * prepareNextCompress advances it.
     */
    private var mCompressIndex = 0
    private val mCacheDir by lazy {
        // Compressed output goes under the external cache in images/compress/; the directory is
        // created on first use of this lazy value.
        val root = (context?.externalCacheDir?.absolutePath) + "${File.separator}images${File.separator}compress${File.separator}"
        try {
            File(root).apply {
                if (!exists()) mkdirs()
            }.absolutePath
        } catch (e: Exception) {
            // If creating the folder throws, the external cache root itself is used instead.
            context?.externalCacheDir?.absolutePath ?: ""
        }
    }
    /**
     * True from the start of compression until the upload succeeds, fails or is cancelled; it
     * keeps the submit button disabled meanwhile.
     */
    private var mSubmitting = false

    private val mImageAdapter by lazy {
        ImageAdapter(mSelectedImages, R.layout.item_select_image)
    }

    private var mProgressDialog: CustomProgressDialog? = null

    override fun layoutId(): Int {
        return R.layout.dialog_text_input
    }

    override fun initView(root: View) {
        mInputEt = root.findViewById(R.id.rtv_input)
        ClickTracker.setComment_long_word(mInputEt)
        mLengthHintTv = root.findViewById(R.id.tv_max_length)
        mAddImageIv = root.findViewById(R.id.iv_add_image)
        mAddEmojiIv = root.findViewById(R.id.iv_add_emoji)
        mRecyclerView = root.findViewById(R.id.rv_select_image)
        mSubmitBtn = root.findViewById(R.id.rtv_submit)
        mEmojiContainer = root.findViewById(R.id.fl_emoji_container)
        // Shows 0 of maxInputLength before any typing.
        updateHint(0)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val space = requireContext().dp2PxInt(6)
        mRecyclerView.addItemDecoration(SpacingDecoration(Rect(0, 0, space, 0)))
        // Deleting a thumbnail can leave no text and no images, so the button state is recomputed.
        mImageAdapter.addDeleteListener(object : ImageAdapter.ImageDeleteListener {
            override fun onImageDelete(imagePath: String) {
                updateSubmitStatus()
            }
        })
        mRecyclerView.adapter = mImageAdapter
        mAddImageIv.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            // openGallery checks the remaining slots again and also toasts when none are left.
            if (mSelectedImages.size >= MAX_SELECT_IMAGES) {
                ToastUtils.showShort(resources.getString(R.string.max_image_tip))
            } else {
                tryOpenGallery()
            }
        }
        mSubmitBtn.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            submit()
        }
        mInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Example with maxInputLength 50: pasting up to 53 characters cuts the text to
                    // its first 50 and puts the cursor at the end. setText then fires this watcher
                    // again with length 50, which takes the else branch.
                    if (s.length > maxInputLength) {
                        mInputEt.setText(s.subSequence(0, maxInputLength))
                        mInputEt.setSelection(maxInputLength)
                        updateHint(maxInputLength)
                    } else {
                        updateHint(s.length)
                    }
                    // Runs on every edit, so clearing the text disables submit unless images are
                    // attached.
                    updateSubmitStatus()
                }
            }
        })
        showSoftInput()
        initEmoji()
    }

    private fun initEmoji() {
        val hasEmoji = EmojiUtils.hasEmoji(context)
        // Stored emoji data is used directly. Otherwise it is fetched and the panel is built in
        // the callback, with a null activity when the context is not a FragmentActivity.
        if (hasEmoji.isNullOrEmpty().not()) {
            initEmojiJson(hasEmoji)
        } else {
            EmojiUtils.getNetJson(if (context is FragmentActivity) context as FragmentActivity else null) { json ->
                initEmojiJson(json)
            }
        }
    }

    private fun initEmojiJson(json: String?) {
        if (json.isNullOrEmpty().not()) {
            emojiView = EmojiUtils.initEmojiPanel(context, json, { isImage, content, _, _, height ->
                EmojiUtils.insertEmojiIntoEdittext(mInputEt, isImage!!, content!!, height)
            }, {
                EmojiUtils.delEmoji(mInputEt)
            })
        }
        // Without a panel the emoji button is hidden, so it cannot toggle an empty container.
        mAddEmojiIv.visibility = if (emojiView == null) View.GONE else View.VISIBLE
        emojiView?.let {
            // The panel is screen-wide and 320 dp tall.
            it.layoutParams = FrameLayout.LayoutParams(requireContext().screenWidth(),
                requireContext().dp2PxInt(320))
            EmojiUtils.onOpenEmojiImageView(mAddEmojiIv, mInputEt, it, mEmojiContainer, null)
            // Tapping the input while the panel is attached fires the emoji button, letting
            // EmojiUtils switch back. Otherwise the container is emptied and the image button is
            // unselected.
            mInputEt.setOnClickListener {
                if (emojiView?.parent != null) {
                    mAddEmojiIv.performClick()
                    return@setOnClickListener
                }
                mAddImageIv.isSelected = false
                mEmojiContainer.removeAllViews()
            }
        }
    }

    private fun logs(content: String) {
    }

    private fun showSoftInput() {
        mInputEt.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // The keyboard request is posted 50 ms later, so it runs after the focus request
            // above.
            postDelayed({
                EmojiUtils.showKeyboard(mInputEt)
            }, 50)
        }
    }

    private fun updateSubmitStatus() {
        // Enabled only when there is text or at least one image and no submission is in progress.
        mSubmitBtn.isEnabled = canSubmit() && !mSubmitting
    }

    private fun tryOpenGallery() {
        // When the check passes, the gallery opens at once. Otherwise onRequestPermissionsResult
        // opens it when REQUEST_CODE_ALBUM comes back granted.
        if (PermissionsUtils.checkAndRequestPermissions(null, this,
                XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain),
                REQUEST_CODE_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openGallery()
        }
    }

    private fun submit() {
        // Clears the results of an earlier attempt, so the positions line up with mSelectedImages
        // again.
        mImagesToSubmit.clear()
        if (canSubmit().not()) return
        if (mSelectedImages.size > 0) {
            mCompressIndex = 0
            mSubmitting = true
            updateSubmitStatus()
            compressImage()
        } else {
            // Text-only path: the HTML built from the editable is sent with an empty image list,
            // with no compression or upload.
            submitListener?.submit(EmojiUtils.getHtml(mInputEt.editableText), arrayListOf())
            dismiss()
        }
    }

    private fun canSubmit(): Boolean {
        return mInputEt.text.isNullOrEmpty().not() || mSelectedImages.size > 0
    }

    /**
     * Compresses only mSelectedImages[mCompressIndex]. The listener starts the next image through
     * prepareNextCompress, so images are handled strictly in order.
     */
    private fun compressImage() {
        Luban.with(XSBCoreApplication.getInstance())
            .setTargetDir(mCacheDir)
            .ignoreBy(MAX_IMAGE_SIZE)
            .load(mSelectedImages[mCompressIndex])
            .filter{
                // Empty paths and GIFs, in any letter case, are excluded from compression.
                !(it.isNullOrEmpty() || it.lowercase(Locale.ROOT).endsWith(".gif"))
            }
            .setRenameListener(mRenameListener)
            .setCompressListener(mCompressListener)
            .launch()
    }

    private val mCompressListener = object : OnCompressListener {
        override fun onStart() {

        }

        // A failure appends an empty placeholder so later positions stay aligned;
        // prepareNextCompress swaps it for the original path.
        override fun onError(e: Throwable?) {
            Log.e("===>", "compressImageFailed, reason=${e?.localizedMessage}, origin=${mSelectedImages[mCompressIndex]}")
            mImagesToSubmit.add("")
            prepareNextCompress()
        }

        override fun onSuccess(file: File?) {
            file?.absolutePath?.let {
                mImagesToSubmit.add(it)
            }
            prepareNextCompress()
        }

    }

    /**
     * Output is named with the prefix and the current time and keeps the original extension:
     * "photo.jpg" becomes "temp_compress_<millis>.jpg".
     */
    private val mRenameListener = OnRenameListener { filePath ->
        val index = filePath.lastIndexOf(".")
        val format = filePath.substring(index)
        "${TEMP_FILE_SUFFIX}${System.currentTimeMillis()}$format"
    }

    /**
     * Called once per finished image. With three images where the second fails, mImagesToSubmit
     * goes from [a', "", c'] to [a', b, c'] before the upload.
     */
    private fun prepareNextCompress() {
        mCompressIndex ++
        if (mCompressIndex < mSelectedImages.size) {
            compressImage()
        } else {
            logs("compress finish, result=$mImagesToSubmit")
            logs("compress finish, origin=${mSelectedImages}")
            try {
                var originIndex = 0
                // originIndex advances with index, so an empty entry is filled from the same
                // position in mSelectedImages.
                mImagesToSubmit.forEachIndexed { index, path ->
                    if (path.isEmpty()) mImagesToSubmit[index] = mSelectedImages[originIndex]
                    originIndex ++
                }
                uploadImages()
            } catch (ex: Exception) {
                mSubmitting = false
                updateSubmitStatus()
                LogUtils.e("compress images filed, reason = $ex")
            }
        }
    }

    private fun uploadImages() {
        val uploader = MediaUploader()
        // The progress dialog stays up until one of the upload callbacks below closes it.
        mProgressDialog = ProgressDialogUtils.showProgressDialog(activity,
            mProgressDialog,
            resources.getString(R.string.uploading),
            false)
        mImagesToSubmit.forEach {
            val file = File(it)
            logs("image file length = ${file.length()}")
        }
        // toList passes a copy, so clearing mImagesToSubmit in deleteCompressImages does not
        // change what the uploader holds.
        uploader.uploadMedia(mImagesToSubmit.toList(), arrayListOf(), object : IMediaUploadListener {
            override fun onMediaUploadCanceled() {
                ProgressDialogUtils.disProgressDialog(mProgressDialog)
                deleteCompressImages()
                mSubmitting = false
                updateSubmitStatus()
                logs("onMediaUploadCanceled")
            }

            // Cancel and failure both close the progress dialog, remove the temp files and
            // re-enable submit, leaving this dialog open for another try.
            override fun onMediaUploadFailed(code: Int, msg: String?) {
                ProgressDialogUtils.disProgressDialog(mProgressDialog)
                deleteCompressImages()
                mSubmitting = false
                updateSubmitStatus()
                logs("onMediaUploadFailed, code=$code, msg=$msg")
            }

            override fun onMediaUploadSuccess(uploadedImageList: List<String>?,
                                              uploadedVideoList: List<UploadedVideo>?) {
                logs("onMediaUploadSuccess, list=$uploadedImageList")
                // The listener is called only with a non-null list; the dialog is dismissed either
                // way.
                if (uploadedImageList != null) {
                    submitListener?.submit(EmojiUtils.getHtml(mInputEt.editableText), uploadedImageList)
                }
                deleteCompressImages()
                ProgressDialogUtils.disProgressDialog(mProgressDialog)
                mSubmitting = false
                dismiss()
            }

        }, 1)
    }

    /**
     * Deletes only paths under mCacheDir, so originals put back in place of failed compressions
     * are kept; the list is then emptied.
     */
    private fun deleteCompressImages() {
        LogUtils.d("call delete compress files")
        if (mImagesToSubmit.isEmpty()) return
        try {
            mImagesToSubmit.forEach {
                if (it.startsWith(mCacheDir)) {
                    File(it).delete()
                }
            }
            mImagesToSubmit.clear()
        }catch (ex:Exception){
            LogUtils.e("delete compress temp file failed, reason = $ex")
        }
    }

    /**
     * Fills the string resource with the current and maximum length, for example 12 and 50.
     */
    private fun updateHint(realLength: Int) {
        mLengthHintTv.text = context?.getString(R.string.max_input_hint_text, realLength.toString(),
            maxInputLength.toString())
    }

    companion object {
        /**
         * Used by the add-image check, by openGallery's slot count and by the trim in
         * onActivityResult.
         */
        const val MAX_SELECT_IMAGES = 3
        const val MAX_IMAGE_SIZE = 5 * 1024 // 压缩大小限制，5M
        const val TEMP_FILE_SUFFIX = "temp_compress_" // 压缩临时文件名前缀

        const val REQUEST_CODE_CAMERA = 111
        /**
         * REQUEST_CODE_ALBUM tags the permission request; REQUEST_CODE_GALLERY tags the picker
         * result.
         */
        const val REQUEST_CODE_ALBUM = 112
        const val REQUEST_CODE_GALLERY = 113
    }

    override fun dialogGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the chosen file paths under this extra key.
                val paths = data.getStringArrayListExtra("extra_result_selection_path")
                if (paths != null && paths.isNotEmpty()) {
                    mSelectedImages.addAll(paths)
                    val size = mSelectedImages.size
                    // Example: two images already chosen plus two picked gives 4, and one
                    // removeLast call brings the list back to 3.
                    if (size > MAX_SELECT_IMAGES) {
                        for (i in MAX_SELECT_IMAGES until size)
                        mSelectedImages.removeLast()
                    }
                    mImageAdapter.setData(mSelectedImages)
                    updateSubmitStatus()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_ALBUM) {
            // 0 is PackageManager.PERMISSION_GRANTED; only the first requested permission is
            // checked.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                openGallery()
            }
        }
    }

    private fun openGallery(){
        // Remaining slots: with one image already chosen, the picker allows two more.
        val max = MAX_SELECT_IMAGES - mSelectedImages.size
        if (max <= 0) {
            ToastUtils.showShort(resources.getString(R.string.max_image_tip))
            return
        }
        val extras = Bundle().apply {
            putBoolean("ShowSingleMediaType", true)//仅显示一种数据类型
            putBoolean("MediaTypeExclusive", true)//数据类型排斥限制，只可以选择一种类型
            putBoolean("Countable", true) //是否可数
            putBoolean("Capture", false) //false屏蔽拍照功能
            putInt("MaxSelectable", max)//最大可选择数
            putInt("SpanCount", 3)//列表List的Span,3列
            putBoolean("IsCrop", false)//裁剪，false
            putInt("MaxImageSize", 5 * 1024 * 1024)//图片最大尺寸,5M
        }
        // The picker route comes from a string resource, and its result returns to
        // onActivityResult tagged REQUEST_CODE_GALLERY.
        JumpUtils.activityObjectJump(this, context?.getString(R.string.imagepicker_path_main), extras, REQUEST_CODE_GALLERY)
    }

    /**
     * text is the HTML from EmojiUtils.getHtml; images is empty for text-only posts, otherwise it
     * is the list the uploader returned.
     */
    interface ISubmitListener {
        fun submit(text: String?, images: List<String>)
    }
}
