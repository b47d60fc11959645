/*
 * Collects a news tip and sends it. The form has text fields, a phone number prefilled from the
 * signed-in account, and a media grid. The picker's result comes back on request code 1 in
 * onActivityResult, which inserts each file before the grid's add cell. The title bar's right
 * button runs onRightOneClick, which checks the content and phone and builds the request. It then
 * sends the request at once, or first uploads the media and sends it with the returned URLs.
 * Success shows a toast and closes the screen; a failed upload or send reaches onSendFail and
 * leaves the form as filled.
 */
package com.pribevan.xsb_mine.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.imagepicker.ImagePickerActivity;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MediaPickerAdapter;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MediaBean;
import com.pribevan.xsb_mine.bean.MineBrokeAppendixMsgBean;
import com.pribevan.xsb_mine.binding.ActivityNewSubmitBinding;
import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.pribevan.xsb_uploader_media.BusinessType;
import com.pribevan.xsb_uploader_media.IMediaUploadListener;
import com.pribevan.xsb_uploader_media.MediaUploader;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 我要爆料: the tip (up to MAX_WORDS), a phone number (11 digits), a contact and a place; the
 * media grid's last cell asks the image picker for the rest of MAX_MEDIA pictures or videos (a
 * long press drops one); 提交 uploads them (MediaUploader) and sends the tip with their URLs to
 * account/mcn/add_revelation (request code 1).
 */
public class MineBrokeNewsSubmitActivity extends BaseVBActivity<ActivityNewSubmitBinding> {
    /**
     * Text longer than MAX_WORDS is cut at send time, not in the box, and MAX_MEDIA counts the
     * grid's real items, not its add cell.
     */
    private static final int MAX_WORDS = 500, MAX_MEDIA = 9;
    private MediaPickerAdapter mediaAdapter;

    @Override
    public void initView(ActivityNewSubmitBinding binding) {
        binding.xsbViewTitle.setTitle(getString(R.string.mine_broke_news_submit));
        binding.xsbViewTitle.setRightOneText(getString(R.string.mine_broke_news_send));
        // Parts of the shared layout that this form does not fill are hidden.
        ViewUtils.setVisibility(binding.rlCategory, View.GONE);
        ViewUtils.setVisibility(binding.tvDelete, View.GONE);
        ViewUtils.setVisibility(binding.llFeedBackNum, View.GONE);
        ViewUtils.setVisibility(binding.llFeedClick, View.GONE);
        binding.tvWordsTotal.setText("/" + MAX_WORDS);
        binding.etContent.addTextChangedListener(new SimpleOnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length beside the "/500" total; nothing stops typing past it.
                binding.tvWordsLeft.setText(String.valueOf(s.length()));
            }
        });
        if (XSBCoreApplication.getInstance().getAccount() != null) {
            binding.etPhone.setText(XSBCoreApplication.getInstance().getAccount().phone_number);
        }
        // Each cell is a quarter of the screen width to fit the four grid columns.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        mediaAdapter = new MediaPickerAdapter(this, R.layout.xsb_mine_adapter_photo_list_item, size, MAX_MEDIA,
                (v, item, position) -> {
                    // A null item is the add cell; tapping a real item does nothing.
                    if (item == null) {
                        Bundle bundle = new Bundle();
                        // The picker may return only what still fits. The add cell's position
                        // equals the number of items before it, so with 3 picked the cell sits at
                        // 3 and 6 more are allowed.
                        bundle.putInt("MaxSelectable", MAX_MEDIA - position);
                        JumpUtils.activityJump(this, R.string.imagepicker_path_main, bundle, 1);
                    }
                }, position -> {
                    // A long press on the add cell is ignored.
                    if (mediaAdapter.getData().get(position) != null) mediaAdapter.removeItem(position);
                });
        // The adapter starts from an empty ArrayList, so resetWithPlaceholder and the later
        // inserts have a list to change.
        mediaAdapter.setDataWithNoNotify(new ArrayList<>());
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvPhotos.setAdapter(mediaAdapter);
        mediaAdapter.resetWithPlaceholder();
    }

    @Override
    protected void onRightOneClick(View v) {
        String content = mViewBinding.etContent.getText().toString().trim();
        String phone = mViewBinding.etPhone.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(this, getString(R.string.mine_broke_news_no_content));
            return;
        }
        // The number must be exactly 11 digits starting with 1, e.g. 12345678901 passes, while a
        // 10-digit number or one with a leading + fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.show(this, getString(R.string.mine_broke_news_bad_phone));
            return;
        }
        ReportMcnNewsRequest request = new ReportMcnNewsRequest();
        // For example, a 620-character tip is sent as its first 500 characters.
        request.content = content.length() > MAX_WORDS ? content.substring(0, MAX_WORDS) : content;
        request.phone = phone;
        request.contact = mViewBinding.etContact.getText().toString().trim();
        request.location = mViewBinding.etLocation.getText().toString().trim();
        List<String> images = new ArrayList<>(), videos = new ArrayList<>();
        for (MediaBean media : mediaAdapter.getData()) {
            // The add cell is skipped, and each file goes to the video or the image list by its
            // type, keeping grid order within each list.
            if (media != null) (media.getType() == MediaBean.Type.Video ? videos : images).add(media.getFile().getPath());
        }
        // With no media the upload is skipped and the tip goes out at once with no files.
        if (images.isEmpty() && videos.isEmpty()) {
            send(request);
            return;
        }
        new MediaUploader().uploadMedia(images, videos, new IMediaUploadListener() {
            @Override
            public void onMediaUploadSuccess(List<String> imageUrls, List<UploadedVideo> uploadedVideos) {
                request.files = new ArrayList<>();
                // Images are added before videos, with fileType 0 for an image URL and 1 for a
                // video URL; a null list adds nothing.
                if (imageUrls != null) for (String url : imageUrls) request.files.add(file(url, 0));
                if (uploadedVideos != null) for (UploadedVideo video : uploadedVideos) request.files.add(file(video.video_url, 1));
                send(request);
            }

            @Override
            public void onMediaUploadFailed(int code, String msg) {
                // A failed upload gets the same toast as a failed send, and the tip is not sent.
                onSendFail(msg, code);
            }

            // Cancelling does nothing, so the form stays and the send button can be pressed again.
            @Override
            public void onMediaUploadCanceled() {
            }
        }, BusinessType.IMAGE_AND_VIDEO);
    }

    private static MineBrokeAppendixMsgBean file(String url, int fileType) {
        MineBrokeAppendixMsgBean file = new MineBrokeAppendixMsgBean();
        file.filePath = url;
        file.fileType = fileType;
        return file;
    }

    private void send(ReportMcnNewsRequest request) {
        // Request code 1 routes the answer to onSent or onSendFail.
        presenter.getHttpData(CreateTaskFactory.createService(MineApi.class).reportMcnNews(request), 1);
    }

    /**
     * The picker's files (request code 1) join the grid before its add cell; a video keeps its
     * length.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return of the picker's request, with data, is used.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) return;
        ArrayList<String> paths = data.getStringArrayListExtra(ImagePickerActivity.EXTRA_RESULT_SELECTION_PATH);
        for (int i = 0; paths != null && i < paths.size(); i++) {
            // The type is guessed from the file name alone. A name whose extension maps to a
            // video/ type becomes a video, and anything else, including an unknown extension,
            // becomes an image.
            String type = URLConnection.guessContentTypeFromName(paths.get(i));
            boolean video = type != null && type.startsWith("video/");
            // Inserting at the item count minus one keeps the add cell last.
            mediaAdapter.insertItem(mediaAdapter.getItemCount() - 1, new MediaBean(new File(paths.get(i)),
                    video ? MediaBean.Type.Video : MediaBean.Type.Image, video ? duration(paths.get(i)) : 0));
        }
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes back as text in milliseconds; missing metadata or a failed read
            // gives 0.
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release runs on every path, and its own exceptions are swallowed so they cannot
            // replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSent(BaseResponse response) {
        ToastUtils.show(this, getString(R.string.mine_broke_news_sent));
        // finish closes the form; if the tip list is underneath, it reloads in its onResume.
        finish();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSendFail(String msg, int code) {
        // An empty message falls back to the generic failure text.
        ToastUtils.show(this, TextUtils.isEmpty(msg) ? getString(R.string.mine_broke_news_send_fail) : msg);
    }
}
