/*
 * Adds a video through ARE_Video. A click creates an ARE_Video on the icon, binds it to the
 * current editor and clicks the icon again. The REQUEST_VIDEO result must be forwarded to
 * onActivityResult, which inserts the picked video. It then records in the editor every local
 * (non-http) path from the text's AreVideoSpans that is not already listed.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.Activity;
import android.content.Intent;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.strategies.styles.ARE_Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频：选一个视频以封面插入（见 ARE_Video），本地路径记入待上传列表
 */
public class ARE_ToolItem_Video extends ARE_ToolItem_Base {
    /**
     * ARE_Video 选视频用的请求码
     */
    public static final int REQUEST_VIDEO = 3;
    /**
     * Null until the first click; a result that arrives before then is ignored.
     */
    private ARE_Video style;

    public ARE_ToolItem_Video() {
        super(R.drawable.are_tool_video);
    }

    /**
     * 首次点击把图标交给 ARE_Video（由它选视频），并绑定编辑框（编辑框在各工具项之后才设置）
     */
    @Override
    protected void onClick() {
        style = new ARE_Video(view);
        style.bindEditText(getEditText());
        view.performClick();
    }

    public List<String> getVideoPaths() {
        AREditText editText = getEditText();
        return editText == null ? new ArrayList<>() : editText.getVideoPaths();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AREditText editText = getEditText();
        if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK || data == null || editText == null || style == null) return;
        style.insertVideo(data.getData(), null);
        for (AreVideoSpan span : editText.getEditableText().getSpans(0, editText.length(), AreVideoSpan.class)) {
            // Skips http paths and duplicates, so each local file is listed only once.
            if (span.getVideoPath() != null && !span.getVideoPath().startsWith("http") && !editText.getVideoPaths().contains(span.getVideoPath())) {
                editText.addVideoPath(span.getVideoPath());
            }
        }
    }
}
