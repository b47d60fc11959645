/*
 * Runs the screen for writing a new forum post or editing one: a title (or one field per piecewise
 * title), a rich body, a topic, tags and a location, ending in a publish or a draft save. initView
 * reads the intent extras, builds the toolbar and editor, wires the focus, text and span-deletion
 * listeners, and starts the topic fetch and, when an id is given, the post fetch. Topic, tags and
 * location live in fields that onActivityResult and the tag dialogs replace, and that initTvTopic,
 * initTag and setTvAddress redraw. To publish, doRequest snapshots the editor HTML and uploads the
 * local images and videos. Each result rewrites its local path in that HTML into the returned URL,
 * and uploadSuccess then sends the HTML with the other fields.
 */
package com.tormenix.xsb_richEditText.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.ConstantsKtKt;
import com.tormenix.xsb_richEditText.adapters.PublishTagAdapter;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.dialog.ProgressDialog;
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog;
import com.tormenix.xsb_richEditText.imp.IMediaUploadNewListenerImp;
import com.tormenix.xsb_richEditText.imp.SimpleTextWatcher;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;
import com.tormenix.xsb_richEditText.strategies.imp.UploadImageStrategy;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Bold;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Emoji;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_FontColor;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Image;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Link;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Video;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;
import com.tormenix.xsb_richEditText.utils.RequestUtil;
import com.tormenix.xsb_richEditText.utils.Util;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_media.IMediaUploadNewListener;
import com.pribevan.xsb_uploader_media.MediaUploader;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 发布图文论坛帖
 */
public class PublishImageTextForumActivity extends BaseActivity {
    /**
     * Back button; onBackPressed clicks it, so the system back key gets the same save-draft
     * prompt.
     */
    @BindView(R.id.img_back)
    View img_back;
    /**
     * Enabled by topButtonControl only when both the title and the body have text; a click
     * publishes through doRequest(false).
     */
    @BindView(R.id.rtv_next)
    TextView rtv_next;//下一步
    /**
     * Its adapter is rebuilt by initTag every time the selected tags change.
     */
    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;
    /**
     * Shown only while no tag is selected; once tags exist, clicking a tag chip opens the same
     * dialog.
     */
    @BindView(R.id.tvSelectTag)
    View tvSelectTag;//选择tag
    /**
     * Text and colour come from setTvAddress; setToolBarShow moves its bottom margin so it clears
     * the toolbar.
     */
    @BindView(R.id.rtv_location)
    TextView rtv_location;
    /**
     * Its visibility and enabled state together decide whether the back button asks to save a
     * draft.
     */
    @BindView(R.id.rtv_save_draft)
    TextView rtv_save_draft;
    @BindView(R.id.flEditText)
    View flEditText;//容器
    /**
     * Clicking it opens the topic picker, or only the tag dialog when the topic is locked.
     */
    @BindView(R.id.tv_topic)
    TextView tv_topic;//话题
    @BindView(R.id.view_title_line)
    View view_titleLine;
    @BindView(R.id.line_ver)
    View line_ver;
    /**
     * Holds one inflated field per piecewise title; isPiecewiseTitleEmpty expects each child's
     * first child to be an EditText.
     */
    @BindView(R.id.ll_piecewise)
    LinearLayout ll_piecewise;
    /**
     * Its visibility, set by initTitleType, also decides whether ll_piecewise is passed to the
     * publish request.
     */
    @BindView(R.id.ll_publish_subsection_title)
    View ll_publish_subsection_title;
    @BindView(R.id.ll_publish_normal_title)
    View ll_publish_normal_title;
    @BindView(R.id.titleCount)
    TextView titleCount;
    /**
     * Looked up with findViewById in initView rather than bound, so it is null until then.
     */
    EditText et_title;
    /**
     * 论坛id, 存在为编辑
     */
    String forumId;
    String subjectId;//话题id
    /**
     * 1 allows picking another topic; initView turns the -1 read from a missing extra into 1.
     */
    int canChangeSubject;//话题是否能修改
    String categoryId;//分类id
    /**
     * Overwritten in initView from a resource integer; here it feeds only the counter text, such
     * as "12/100".
     */
    public int maxTitleCount = 100;//标题最大长度
    public int keyboardHeight;
    /**
     * tag 适配器
     */
    private BaseRecyclerAdapter tagAdapter;
    /**
     * 选择的tag 列表(路由过来可能会有)
     */
    List<ForumTagData> selectedTagList;
    /**
     * 有草稿
     */
    int has_DRAFT;
    /**
     * doRequest and onSelectTag both return early while this is null, so nothing can be published
     * without a topic.
     */
    ForumSubjectData selectedForumSubjectData;
    private AREditText mEditText;
    /**
     * Assigned in initToolbar; permission and activity results are forwarded to it, so it must
     * exist before any result arrives.
     */
    public ARE_ToolbarDefault mToolbar;
    /**
     * 需要上传的 html
     */
    public String html_needUpload;
    /**
     * Replaced on each upload; onDestroy cancels whichever one is current.
     */
    MediaUploader mediaUploader;
    /**
     * Set only from the location picker's result; sent back to the picker as the current choice
     * and into the publish request.
     */
    PoiItem poiItem;
    /**
     * 最大上传视频长度
     */
    public int videoLength = ConstantsKtKt.FORUM_VIDEO_LENGTH_DEFAULT;
    /**
     * 编辑框是否有焦点
     */
    boolean mEditTextFocusable = false;

    /**
     * The toolbar's image and video items keep the local paths inserted into the editor, which
     * doRequest uploads.
     */
    ARE_ToolItem_Video toolItem_Video;
    ARE_ToolItem_Image toolItem_Image;
    IARE_ToolItem toolItem_Alignment;
    //当前上传序号
    int currentUpload = 1;
    /**
     * Captured at the start of each doRequest; their sum is the total shown in the progress text.
     */
    int uploadImageSize;
    int uploadVideoSize;
    /**
     * A new dialog per request; every end path (success, failure, cantUpload) dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * 选择地点/话题/登录 请求码
     */

    public static final int select_location_request = 104;
    public static final int select_topic_request = 105;
    /**
     * After the login screen returns, onActivityResult closes this screen if the user is still
     * logged out.
     */
    public static final int to_login_request = 106;

    /**
     * Starts a publish (saveDraft false) or a draft save (true), doing nothing without a topic. It
     * counts the queued media, takes one HTML snapshot, shows the progress dialog at item 1 of the
     * total, and uploads everything. The listener rewrites the snapshot as each file finishes,
     * then passes it to uploadSuccess.
     */
    private void doRequest(boolean saveDraft) {
        if (selectedForumSubjectData == null) {
            return;
        }
        uploadImageSize = toolItem_Image.getImagePaths() == null ? 0 : toolItem_Image.getImagePaths().size();
        uploadVideoSize = toolItem_Video.getVideoPaths() == null ? 0 : toolItem_Video.getVideoPaths().size();
        // Snapshot taken once; text typed after this point is not part of the upload.
        html_needUpload = mEditText.getHtml();
        progressDialog = new ProgressDialog();
        // Reset so a second attempt counts from 1 again instead of carrying on from the last run.
        currentUpload = 1;
        progressDialog.setLoadTextInit(Util.getUploadProgressText(currentUpload, uploadImageSize + uploadVideoSize));
        progressDialog.show(getSupportFragmentManager(), "");
        LogUtils.log("---doRequest---html--->" + html_needUpload);
        doUploadMedias(toolItem_Image.getImagePaths(), toolItem_Video.getVideoPaths(), new IMediaUploadNewListenerImp() {
            @Override
            public void onUploadImageSingleResult(UploadFileResponse response, boolean isSuccess, String msg, int errorCode) {
                LogUtils.log("------Image---------->" + isSuccess + "---->" + response.getOriginalFilePath() + "--->" + response.imgUrl + "--->" + response.imgId + "--->" + msg);
                if (isSuccess) {
                    // The match includes the surrounding quotes, so only whole attribute values
                    // change, and every copy of the same path changes. Example:
                    // src="/sdcard/a.jpg" with URL U and id 7 becomes src="U"
                    // data-forum-media-id="7". A failed upload leaves the local path in the HTML.
                    html_needUpload = html_needUpload.replace("\"" + response.getOriginalFilePath() + "\"", "\"" + response.imgUrl + "\"" + " data-forum-media-id=\"" + response.getId() + "\"");
                }
                // Advances on success and failure alike. With 2 images and 1 video the dialog
                // starts at (1, 3), and the three results pass 2, 3 and then 4 as the current
                // number.
                progressDialog.setLoadText(Util.getUploadProgressText(++currentUpload, uploadImageSize + uploadVideoSize));
            }

            @Override
            public void onUploadVideoSingleResult(UploadedVideo response, boolean isSuccess, String msg, int errorCode) {
                LogUtils.log("---------video------->" + isSuccess + "---->" + response.originalFilePath + "--->" + response.videoUrl + "--->" + response.id + "--->" + msg);
                if (isSuccess) {
                    // Same rewrite as for images, plus a poster attribute set to the uploaded
                    // cover, e.g. "V" data-forum-media-id="9" poster="C".
                    html_needUpload = html_needUpload.replace("\"" + response.originalFilePath + "\"", "\"" + response.videoUrl + "\"" + " data-forum-media-id=\"" + response.id + "\" poster=\"" + response.cover + "\"");
                }
                progressDialog.setLoadText(Util.getUploadProgressText(++currentUpload, uploadImageSize + uploadVideoSize));
            }

            @Override
            public void successAll() {
                LogUtils.log("----------全部结束---->");
                // Publishes the snapshot as rewritten by the per-file callbacks.
                uploadSuccess(html_needUpload, saveDraft);
            }

            @Override
            public void cantUpload(String msg, int errorCode) {
                // Only error code -2000 still goes on to publish, using the HTML as it stands.
                // Other codes close the progress dialog and show the message.
                if (errorCode == -2000) {
                    uploadSuccess(html_needUpload, saveDraft);
                } else {
                    // The dialog is dismissed and the screen stays open, so the user can retry.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showToast(PublishImageTextForumActivity.this, msg);
                }

            }

        });
    }

    /**
     * 上传文件
     *
     * @param imgs           图片
     * @param videos         视频
     * @param uploadListener 接口
     */
    private void doUploadMedias(List<String> imgs, List<String> videos, IMediaUploadNewListener uploadListener) {
        // Stored in the field so onDestroy can cancel it; each call replaces the previous
        // instance.
        mediaUploader = new MediaUploader();
        mediaUploader.uploadMediaWithResults(imgs, videos, uploadListener, 1);
    }

    /**图片策略*/
    private ImageStrategy imageStrategy = new UploadImageStrategy();
    /**
     * Handed to the editor in initToolbar; both methods here return null.
     */
    private VideoStrategy mVideoStrategy = new VideoStrategy() {
        @Override
        public String getVideoPath(Uri uri) {
            return null;
        }

        @Override
        public String getVideoCoverPath(String videoPath) {
            return null;
        }
    };

    public static final String save_draft_dialog_title = "是否保存到草稿箱";

    /**
     * Order matters. The extras and the topic fetch come first, and initToolbar must run before
     * the focus and span listeners below, because it assigns mEditText and mToolbar. The post
     * detail is loaded last, into views that are then ready.
     */
    @Override
    public void initView(IBasePresenter presenter) {
        forumId = JumpUtils.getString("id", getIntent());
        has_DRAFT = JumpUtils.getInt(ForumDetailActivity.has_DRAFT, getIntent());
        // Hidden only when editing an existing post (forumId set) that is not a draft; new posts
        // and drafts both show it.
        rtv_save_draft.setVisibility((!TextUtils.isEmpty(forumId) && has_DRAFT != 1) ? View.GONE : View.VISIBLE);
        // Read before the counter is first drawn, so the initial text is "0/" plus the resource
        // value.
        maxTitleCount = getResources().getInteger(R.integer.publish_forum_title_count);
        titleCount.setText(String.format(Locale.CHINA, "0/%d", maxTitleCount));
        subjectId = JumpUtils.getString(Specially_Subject_id_key, getIntent());
        canChangeSubject = JumpUtils.getInt(Specially_Subject_canChange, getIntent());
        if (canChangeSubject == -1) {
            canChangeSubject = 1;//初始, 保证能切换
        }
        // Takes tags from the intent and, if a subjectId was passed, fetches that topic
        // asynchronously; getSubjectSuccess runs when it returns.
        getTagsList(getIntent(), subjectId);
        Util.initActivity(this);
        et_title = findViewById(R.id.et_title);
        ARE_ToolbarDefault.showKeyboard(et_title);
        initToolbar();
        // Focusing the title hides the formatting toolbar, which only applies to the body.
        et_title.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setToolBarShow(false);
            }
        });
        // The flag lets the container click below tell whether a focus request would trigger this
        // listener at all.
        mEditText.setOnFocusChangeListener((view, hasFocus) -> {
            mEditTextFocusable = hasFocus;
            LogUtils.log("---------setOnFocusChangeListener-------->" + mEditTextFocusable);
            if (hasFocus) {
                mToolbar.openOrCloseEmojiPanel(false);
                setToolBarShow(true);
                Util.showSoftInput(view);
            }
        });
        // Clicking the container either gives the editor focus, which fires the listener above,
        // or, if it is already focused, calls the listener by hand. requestFocus on a focused view
        // would not fire it, and the toolbar and keyboard would not come back.
        flEditText.setOnClickListener(v -> {
            if (!mEditTextFocusable) {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
            } else {
                if (mEditText.getOnFocusChangeListener() != null) {
                    mEditText.getOnFocusChangeListener().onFocusChange(mEditText, true);
                }
            }
        });
        // Only image and video spans are handled; other span taps are ignored. The span is removed
        // only after the user confirms with rt_ok.
        mEditText.setSpanListener((span, spans) -> {
            if (span instanceof AreImageSpan || span instanceof AreVideoSpan) {
                Util.showConfirmDialog(PublishImageTextForumActivity.this, v -> {
                    if (v.getId() == R.id.rt_ok) {
                        Editable text = mEditText.getEditableText();
                        if (span instanceof AreImageSpan) {
                            String imgPath = ((AreImageSpan) span).getImagePath();
                            // Dropping the path from the editor's list keeps a deleted file out of
                            // the next upload.
                            mEditText.removeImgPath(imgPath);
                        } else {
                            String key = ((AreVideoSpan) span).getVideoPath();
                            mEditText.removeVideoPath(key);
                        }
                        int start = text.getSpanStart(span);
                        int end = text.getSpanEnd(span);
                        try {
                            // Widens the deletion to take the newlines around the media. Example:
                            // in "ab\n[img]\ncd" the span covers 3..4; start moves to 2, end to 5,
                            // and deleting 2..5 leaves "abcd".
                            if (start > 0 && text.charAt(start - 1) == '\n') {
                                start = start - 1;
                            }
                            if (end > 0 && end < text.length() && text.charAt(end) == '\n') {
                                end = end + 1;
                            }
                            text.delete(start, end);
                        } catch (Exception e) {
                            if (spans != null && spans.length > 0) {
                                if (spans[0] != null) {
                                    text.removeSpan(spans[0]);
                                }
                                if (spans.length == 2 && spans[1] != null) {
                                    text.removeSpan(spans[1]);
                                }
                            }
                            text.removeSpan(span);
                            try {
                                if (text.charAt(end) == '\n') {
                                    text.delete(end, end + 1);
                                }
                            } catch (Exception e1) {
                            }
                            try {
                                if (text.charAt(start - 1) == '\n') {
                                    text.delete(start - 1, start);
                                }
                            } catch (Exception e1) {
                            }
                        }
                    }
                }, span instanceof AreImageSpan ? "确定删除图片?" : "确定删除视频?", null, null);
            }
        });
        // Sends a logged-out user to login; the result comes back through onActivityResult with
        // to_login_request.
        RequestUtil.Companion.checkLoginAndToLogin(this, to_login_request);
        // Read from stored preferences, falling back to the same default the field starts with.
        videoLength = SPUtil_MMKV.get().getInt(ConstantsKtKt.FORUM_VIDEO_LENGTH_KEY, ConstantsKtKt.FORUM_VIDEO_LENGTH_DEFAULT);
        // Returns at once for a new post, so only edit mode fetches a detail.
        getForumDetail(forumId);
        RequestUtil.Companion.getEmojiJson();
    }

    /**
     * The toolbar starts hidden until the body gets focus. The image and video items are kept in
     * fields because doRequest reads their paths. The editor is bound after all items are added.
     */
    private void initToolbar() {
        mToolbar = findViewById(R.id.areToolbar);
        setToolBarShow(false);
        //新建items
        ARE_ToolItem_FontColor item_FontColor = new ARE_ToolItem_FontColor();
        ARE_ToolItem_Bold item_bold = new ARE_ToolItem_Bold();
        toolItem_Alignment = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_Emoji item_Emotion = new ARE_ToolItem_Emoji(mToolbar);
        toolItem_Image = new ARE_ToolItem_Image();
        toolItem_Video = new ARE_ToolItem_Video();
        ARE_ToolItem_Link item_Link = new ARE_ToolItem_Link();
        //添加toolItem
        mToolbar.addToolbarItem(item_FontColor);
        mToolbar.addToolbarItem(item_bold);
        mToolbar.addToolbarItem(toolItem_Alignment);
        mToolbar.addToolbarItem(new ARE_ToolItem_AlignmentCenter());
        mToolbar.addToolbarItem(new ARE_ToolItem_AlignmentRight());
        mToolbar.addToolbarItem(item_Emotion);
        mToolbar.addToolbarItem(toolItem_Image);
        mToolbar.addToolbarItem(toolItem_Video);
        mToolbar.addToolbarItem(item_Link);
        //新建
        mEditText = findViewById(R.id.arEditText);
        mEditText.setToolbar(mToolbar);
        //设置图片 - 视频策略
        mEditText.setImageStrategy(imageStrategy);
        mEditText.setVideoStrategy(mVideoStrategy);
        // Body watcher. The title counts as empty if any piecewise field is empty when those
        // fields are shown, otherwise if et_title is empty.
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isTitleEmpty;
                if (ll_piecewise.getVisibility() == View.VISIBLE && ll_piecewise.getChildCount() > 0) {
                    isTitleEmpty = isPiecewiseTitleEmpty();
                } else {
                    isTitleEmpty = et_title.getText().toString().isEmpty();
                }
                topButtonControl(isTitleEmpty, s.length() == 0);
            }
        });
        et_title.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Title watcher. Buttons are re-evaluated against the current body, and the
                // counter shows the new length, e.g. "5/100".
                topButtonControl(s.length() == 0, mEditText.getText() == null || mEditText.getText().toString().isEmpty());
                int length = s.length();
                titleCount.setText(String.format(Locale.CHINA, "%d/%d", length, maxTitleCount));
            }
        });
    }

    /**
     * Returns true as soon as one field is empty, and false when there are no fields. It casts
     * each child, so the inflated layout must keep an EditText as the first child of a ViewGroup.
     */
    public boolean isPiecewiseTitleEmpty() {
        boolean anyEmpty = false;
        for (int i = 0; i < ll_piecewise.getChildCount(); i++) {
            View itemView = ll_piecewise.getChildAt(i);
            ViewGroup group = (ViewGroup) itemView;
            View view = group.getChildAt(0);
            EditText e = (EditText) view;
            if (TextUtils.isEmpty(e.getText())) {
                anyEmpty = true;
                break;
            }
        }
        return anyEmpty;
    }

    /**
     * Both empty: both buttons off. Both filled: both on. One filled: publish off but draft on, so
     * a half-written post can still be saved.
     */
    private void topButtonControl(boolean isEmptyTitle, boolean isOtherEmpty) {
        if (isEmptyTitle && isOtherEmpty) {
            rtv_next.setEnabled(false);
            rtv_save_draft.setEnabled(false);
        } else if (!isEmptyTitle && !isOtherEmpty) {
            rtv_next.setEnabled(true);
            rtv_save_draft.setEnabled(true);
        } else {
            rtv_next.setEnabled(false);
            rtv_save_draft.setEnabled(true);
        }
    }

    /**
     * Edit mode only. On success it fills the topic, tags, title or piecewise fields, location and
     * body. On failure, including a null body, it shows the message and closes the screen.
     */
    public void getForumDetail(String forumId) {
        if (TextUtils.isEmpty(forumId)) {
            return;
        }
        showProgressDialog("正在获取详情...");
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true)
            public void success(ForumDetailData data) {
                if (data == null) {
                    // A null payload goes through fail, which also finishes the activity.
                    fail("没有数据", -1);
                    return;
                }
                disMissProgress();
                // Tags from the saved post replace any that came in with the intent.
                selectedTagList = data.getLabelListVOS();
                ForumSubjectData subjectDetailVO = data.getSubjectDetailVO();
                // The saved piecewise values are copied onto the topic before getSubjectSuccess,
                // so the fields it inflates come up filled.
                if (subjectDetailVO != null && data.getPiecewiseContentArray() != null && data.getPiecewiseContentArray().size() > 0) {
                    subjectDetailVO.setPiecewiseTitlesTitle(data.getPiecewiseContentArrayList());
                }
                getSubjectSuccess(subjectDetailVO);
                if (subjectDetailVO == null || !subjectDetailVO.isPiecewiseSubject()) {//不是分项标题,才赋值
                    String title = data.getTitle();
                    et_title.setText(title);
                    if (title != null) {
                        et_title.setSelection(title.length());
                    }
                }
                setTvAddress(data.getLocation());
                // The body is loaded last, from the stored HTML.
                mEditText.fromHtml(data.getContent());
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                disMissProgress();
                ToastUtils.showMessage(PublishImageTextForumActivity.this, msg);
                finish();
            }

        }, NetApiInstance.INSTANCE.getNetApi().getPostDetail(new ForumIdRequest(forumId)), 0);
    }

    /**
     * 分项标题, 动态添加控件
     */
    public void getSubjectSuccess(ForumSubjectData subjectBean) {
        // Stores the topic, switches between the plain and piecewise title layouts, and redraws
        // the topic and tags. It then inflates one field per piecewise label, with the label as
        // hint and the saved value at the same index as text. Example: 3 labels and 2 saved values
        // leave the third field empty.
        selectedForumSubjectData = subjectBean;
        boolean isPiecewiseSubject = selectedForumSubjectData != null && selectedForumSubjectData.isPiecewiseSubject();
        initTitleType(isPiecewiseSubject);
        initTvTopic();
        initTag();
        // Clearing first keeps a second topic load from stacking old fields on top of new ones.
        ll_piecewise.removeAllViews();
        if (isPiecewiseSubject) {
            int piecewiseTitlesSize = selectedForumSubjectData.getPiecewiseTitles() == null ? 0 : selectedForumSubjectData.getPiecewiseTitles().length;
            for (int i = 0; i < piecewiseTitlesSize; i++) {
                View pieceView = LayoutInflater.from(this).inflate(R.layout.zre_layout_piecewise_titles_edit_text, ll_piecewise, false);
                RoundEditTextView ret_title = pieceView.findViewById(R.id.ret_title);
                String title = selectedForumSubjectData.getPiecewiseTitles()[i];
                String hasData = null;
                if (selectedForumSubjectData.getPiecewiseTitlesTitle() != null && i < selectedForumSubjectData.getPiecewiseTitlesTitle().length) {
                    hasData = selectedForumSubjectData.getPiecewiseTitlesTitle()[i];
                }
                ret_title.setHint(title);
                if (hasData != null) {
                    ret_title.setText(hasData);
                    ret_title.setSelection(hasData.length());
                }
                // Each field re-checks all piecewise fields, not just itself, against the body.
                ret_title.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        topButtonControl(isPiecewiseTitleEmpty(), mEditText.getText() == null || mEditText.getText().toString().isEmpty());
                    }
                });
                ll_piecewise.addView(pieceView);
            }
        }
    }


    /**
     * 处理tag
     *
     * @param intent    有选择的 会有值;不做区分
     * @param subjectId 用于请求tag
     */
    private void getTagsList(Intent intent, String subjectId) {
        // Any tags in the intent replace the current list; a missing or non-list extra clears it.
        if (intent != null) {
            Serializable intent_select_tag = intent.getSerializableExtra(SelectTopicActivity.INTENT_SELECT_TAG);
            if (intent_select_tag instanceof List) {
                selectedTagList = (List<ForumTagData>) intent_select_tag;
            } else {
                selectedTagList = null;
            }
        }
        // On failure the screen falls back to the plain title and redraws the topic and tags;
        // selectedForumSubjectData keeps its previous value.
        if (!TextUtils.isEmpty(subjectId)) {
            CreateTaskFactory.createTask(new NetCallBack() {
                @MvpNetResult(isSuccess = true)
                public void success(ForumSubjectData subjectBean) {
                    getSubjectSuccess(subjectBean);
                }

                @MvpNetResult(isSuccess = false)
                public void fail(String msg, int code) {
                    initTitleType(false);
                    initTvTopic();
                    initTag();
                }
            }, NetApiInstance.INSTANCE.getNetApi().getTopicDetail(new SubjectDetailRequest(subjectId)), 0);

        }
    }

    /**
     * Piecewise topics hide the single title and its underline and show the piecewise section;
     * other topics do the opposite.
     */
    public void initTitleType(boolean isPiecewiseSubject) {
        ll_publish_normal_title.setVisibility(isPiecewiseSubject ? View.GONE : View.VISIBLE);
        view_titleLine.setVisibility(isPiecewiseSubject ? View.GONE : View.VISIBLE);
        ll_publish_subsection_title.setVisibility(isPiecewiseSubject ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the chosen topic's title, or a prompt when none is set.
     */
    public void initTvTopic() {
        if (selectedForumSubjectData != null) {
            tv_topic.setText(selectedForumSubjectData.getTitle());
        } else {
            tv_topic.setText("请选择话题");
        }
    }

    /**
     * Builds a fresh adapter on each call. Clicking any shown tag reopens the tag dialog rather
     * than removing that tag.
     */
    public void initTag() {
        tvSelectTag.setVisibility(selectedTagList == null || selectedTagList.size() <= 0 ? View.VISIBLE : View.GONE);
        PublishTagAdapter tagAdapter = new PublishTagAdapter(selectedTagList, R.layout.forum_topic_selected_tag);
        this.tagAdapter = tagAdapter;
        rv_tags.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener<ForumTagData>() {
            @Override
            public void onItemClick(View view, ForumTagData itemEntity, int position) {
                onSelectTag();
            }
        });
    }

    /**
     * An empty address becomes the placeholder. Whether a place counts as chosen is found by
     * comparing with that placeholder, which sets the dark or grey colour and icon.
     */
    public void setTvAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            address = getString(R.string.forum_input_add_location_publish);
        }
        rtv_location.setText(address);
        boolean isChoose = !TextUtils.equals(address, getString(R.string.forum_input_add_location_publish));
        rtv_location.setTextColor(getResources().getColor(isChoose ? R.color._222222 : R.color._9CA1A7));
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), isChoose ? R.drawable.rich_edit_publish_forum_choose_location_select : R.drawable.rich_edit_publish_forum_choose_location_normal, null);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rtv_location.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @OnClick({R.id.img_back, R.id.rtv_next, R.id.rtv_location, R.id.rtv_save_draft, R.id.tv_topic, R.id.tvSelectTag})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            //点击返回按钮时的操作
            if (rtv_save_draft.getVisibility() == View.VISIBLE && rtv_save_draft.isEnabled()) {
                // Prompts only when the draft button is both visible and enabled. The dialog's
                // action re-enters onClick as a draft-button click, so saving goes through
                // doRequest(true).
                RequestUtil.Companion.createSaveDialog(PublishImageTextForumActivity.this, v -> onClick(rtv_save_draft));
            } else {
                finish();
            }
        } else if (id == R.id.tvSelectTag) {
            onSelectTag();
        } else if (id == R.id.rtv_location) {
            Bundle bundle = new Bundle();
            // The current place, possibly null, is passed so the picker can show it as selected.
            bundle.putParcelable(SelectLocationActivity.INTENT_SELECTED_POI, poiItem);
            JumpUtils.activityJump(this, R.string.are_router_select_location, bundle, select_location_request);
        } else if (id == R.id.rtv_save_draft) {
            doRequest(true);
        } else if (id == R.id.rtv_next) {
            doRequest(false);
        } else if (id == R.id.tv_topic) {
            if (canChangeSubject == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt(SelectTopicActivity.INTENT_SELECT_TYPE, 1);
                bundle.putBoolean(SelectTopicActivity.INTENT_SELECT_TYPE_IS_CHOOSE, true);
                JumpUtils.activityJump(this, R.string.are_router_select_topic, bundle, select_topic_request);
            } else {
                // With the topic locked, only tags can change, and the dialog is keyed by
                // subjectId instead of selectedForumSubjectData.
                TagSelectDialog.Companion.newInstance(subjectId, new TagSelectDialog.TagSelectCallback() {
                    @Override
                    public void onSelected(@NonNull DialogFragment dialog, @NonNull List<ForumTagData> selectedTag) {
                        selectedTagList = selectedTag;
                        initTag();
                    }

                    @Override
                    public void onCancel(@NonNull DialogFragment dialog) {

                    }

                }).show(getSupportFragmentManager(), "TagSelectDialog");
            }
        }
    }

    /**
     * 选择tag弹出框
     */
    public void onSelectTag() {
        // Without a topic there are no tags to offer, so nothing opens. Existing tags are copied
        // and marked selected before being handed to the dialog, so the dialog never changes the
        // list held here.
        if (selectedForumSubjectData == null) {
            return;
        }
        TagSelectDialog dialog = TagSelectDialog.Companion.newInstance(selectedForumSubjectData.getId(), new TagSelectDialog.TagSelectCallback() {
            @Override
            public void onSelected(@NonNull DialogFragment dialog, @NonNull List<ForumTagData> selectedTag) {
                selectedTagList = selectedTag;
                initTag();
            }

            @Override
            public void onCancel(@NonNull DialogFragment dialog) {

            }

        });
        if (selectedTagList != null) {
            List<ForumTagData> tag = new ArrayList<>();
            for (ForumTagData data : selectedTagList) {
                ForumTagData forumTagData = new ForumTagData(data.getCategoryId(), data.getId(), data.isUse(), data.getSortNum(), data.getSubjectId(), data.getTitle());
                forumTagData.setSelect(true);
                tag.add(forumTagData);
            }
            dialog.setSelectedTagList(tag);
        }
        dialog.show(getSupportFragmentManager(), "TagSelectDialog");
    }

    /**
     * 上传成功后的发帖接口
     */
    public void uploadSuccess(String html, boolean saveDraft) {
        // The progress text is reset to (0, 0) while the post request runs. The title always comes
        // from et_title, and the piecewise container is passed only when the piecewise layout is
        // shown. Success closes the screen, opening the completion page for a publish or showing a
        // toast for a draft. Failure keeps the screen open with the message.
        LogUtils.log("---uploadSuccess---html--->" + html);
        if (progressDialog != null) {
            progressDialog.setLoadText(Util.getUploadProgressText(0, 0));
        }
        RequestUtil.Companion.createPublishTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            public void success(BaseResponse data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!saveDraft) {
                    JumpUtils.activityJump(PublishImageTextForumActivity.this, R.string.are_router_forum_publish_complete);
                } else {
                    ToastUtils.showToast(PublishImageTextForumActivity.this, "保存成功");
                }
                finish();
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            public void fail(String msg, int code) {
                ToastUtils.showToast(PublishImageTextForumActivity.this, msg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, RequestUtil.Companion.getPublishRequest(forumId, saveDraft, selectedForumSubjectData, selectedTagList, et_title.getText().toString(), html, poiItem, ll_publish_subsection_title.getVisibility() == View.VISIBLE ? ll_piecewise : null, null, 1));
    }

    @Override
    protected void onDestroy() {
        // Stops any upload still running, so its callbacks do not touch a destroyed activity.
        super.onDestroy();
        if (mediaUploader != null) {
            mediaUploader.cancelUploads();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the back button so the draft prompt applies to it too.
        img_back.performClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The toolbar's image and video items need the permission results.
        mToolbar.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toolbar sees every result first, whatever the request code or result code.
        mToolbar.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == select_location_request) {
                // A missing place resets the label to the placeholder and clears poiItem.
                PoiItem poiItem = null;
                if (data != null) {
                    poiItem = data.getParcelableExtra(SelectLocationActivity.INTENT_SELECTED_POI);
                }
                this.poiItem = poiItem;
                setTvAddress(poiItem != null ? poiItem.getTitle() : getString(R.string.forum_input_add_location_publish));
            } else if (requestCode == select_topic_request) {
                if (data != null) {
                    // A new topic clears the old tags, then takes the topic and tags from the
                    // result and redraws. getTagsList then reads the same extras again and
                    // refetches the topic, whose result rebuilds the piecewise fields.
                    selectedTagList = null;
                    subjectId = JumpUtils.getString(Specially_Subject_id_key, data);
                    ForumSubjectData subjectDetailVO = null;
                    Serializable intent_select_topic = data.getSerializableExtra(SelectTopicActivity.INTENT_SELECT_TOPIC);
                    if (intent_select_topic instanceof ForumSubjectData) {
                        subjectDetailVO = (ForumSubjectData) intent_select_topic;
                    }
                    selectedForumSubjectData = subjectDetailVO;
                    Serializable intent_select_tag = data.getSerializableExtra(SelectTopicActivity.INTENT_SELECT_TAG);
                    if (intent_select_tag instanceof List) {
                        selectedTagList = (List<ForumTagData>) intent_select_tag;
                    }
                    initTvTopic();
                    initTag();

                    getTagsList(data, subjectId);//处理tag
                }
            }
        }
        // Checked whatever the result code: if the user comes back from login still logged out,
        // the screen closes.
        if (requestCode == to_login_request && !XSBCoreApplication.getInstance().isLogin()) {
            finish();
        }
    }

    /**
     * The location row's bottom margin is 60dp while the toolbar shows and 10dp otherwise,
     * converted to pixels for the current density.
     */
    public void setToolBarShow(boolean isShow) {
        mToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rtv_location.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(this, isShow ? 60.0F : 10.0F);
        rtv_location.setLayoutParams(layoutParams);
    }

    /**
     * Intent keys shared with the screens that open this one and with the topic picker's result.
     */
    public static final String Specially_Subject_id_key = "subjectId";//专属 话题id key
    public static final String Specially_categoryId_key = "categoryId";//专属 categoryId key
    public static final String Specially_Subject_type_key = "usePostType";//话题发布类型 key
    public static final String Specially_Subject_canChange = "Specially_Subject_canChange";//话题是否能修改
}
