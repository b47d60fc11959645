/*
 * Inserts gallery images into the editor. A click opens the album picker for one picture under
 * REQUEST_ALBUM. The host must forward the result to onActivityResult. That method reads the
 * returned path list, inserts each image at the selection on its own line, and records the path in
 * the editor, so getImagePaths lists the files to upload.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.styles.ARE_Style_Image;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片：从相册选一张插入光标处（独占一行），路径记入待上传列表
 */
public class ARE_ToolItem_Image extends ARE_ToolItem_Base {
    public static final int REQUEST_ALBUM = 0x2a1;

    public ARE_ToolItem_Image() {
        super(R.drawable.are_tool_image);
    }

    @Override
    protected void onClick() {
        ARE_Style_Image.openAlbum((Activity) view.getContext(), 0, REQUEST_ALBUM, 1);
    }

    /**
     * Returns an empty list while no editor is bound.
     */
    public List<String> getImagePaths() {
        AREditText editText = getEditText();
        return editText == null ? new ArrayList<>() : editText.getImagePaths();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null) return;
        ArrayList<String> paths = data.getStringArrayListExtra(ARE_Style_Image.EXTRA_RESULT_SELECTION_PATH);
        AREditText editText = getEditText();
        if (paths == null || editText == null) return;
        for (String path : paths) insert(editText, path);
    }

    private void insert(AREditText editText, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        // Images wider than half the screen are scaled to that width with the same aspect ratio,
        // e.g. 2000x1000 on a 1080-pixel-wide screen becomes 540x270.
        int max = editText.getResources().getDisplayMetrics().widthPixels / 2;
        if (bitmap.getWidth() > max) bitmap = Bitmap.createScaledBitmap(bitmap, max, bitmap.getHeight() * max / bitmap.getWidth(), true);
        // The zero-width space between two newlines carries the image span, which puts the picture
        // on a line of its own.
        SpannableStringBuilder ssb = new SpannableStringBuilder("\n\u200b\n");
        ssb.setSpan(new AreImageSpan(editText.getContext(), bitmap, path), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = editText.getEditableText();
        // Clamped because the selection is -1 when there is no cursor; a selected range is
        // replaced by the image.
        int start = Math.max(0, editText.getSelectionStart());
        text.replace(start, Math.max(start, editText.getSelectionEnd()), ssb);
        editText.addImagePath(path);
    }
}
