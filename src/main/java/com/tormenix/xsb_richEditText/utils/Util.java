/*
 * Static helpers shared by the forum editor and detail screens. They cover keyboard control, two
 * layout-based dialogs, upload progress text, URL checking, bitmap merging and resolving picker
 * Uris to file paths. Both dialogs dismiss themselves before calling the caller's listener, so
 * listeners act on a closed dialog and tell buttons apart by view id. The nested resolver tries
 * file, document and content Uris in turn and returns null when none yields a path.
 */
package com.tormenix.xsb_richEditText.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;

/**
 * 论坛编辑器与详情页的通用小工具：软键盘、确认弹窗、拍照/相册选择、上传进度文字、图片处理。
 */
public class Util {

    /**
     * 发帖页：软键盘弹出时调整布局大小
     */
    public static void initActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void showSoftInput(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) im.showSoftInput(view, 0);
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window supplies the token; a null view or missing service does nothing.
        if (im != null && view != null) im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹窗关闭前收起其中的软键盘
     */
    public static void onDialogDismiss(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        // Uses whichever view has focus in the dialog window; with no focused view, nothing is
        // hidden.
        View focus = dialog.getWindow().getCurrentFocus();
        if (focus != null) hideSoftInput(focus, dialog.getContext());
    }

    /**
     * 上传进度文字：第 current 个 / 共 total 个；total 为 0 时为提交中
     */
    public static String getUploadProgressText(int current, int total) {
        if (total <= 0) return "正在发布...";
        // current is capped at total, e.g. (5, 3) gives "正在上传 3/3"; a negative total also counts
        // as publishing.
        return "正在上传 " + Math.min(current, total) + "/" + total;
    }

    public static boolean isValidUrl(String url) {
        // Needs both a WEB_URL match and an http prefix, so a bare domain without a scheme matches
        // the pattern but is rejected, while https passes.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches() && url.startsWith("http");
    }

    public static int[] getScreenSize(Context context) {
        // Returns {width, height} in pixels from the current display metrics.
        return new int[]{context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels};
    }

    /**
     * 把 front 画在 background 的中央（如视频封面上的播放图标）
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap front) {
        if (background == null || front == null) return background;
        // Draws on a mutable ARGB_8888 copy so neither input is changed; a null input returns the
        // background unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        // Offsets are half the size differences, e.g. 200x100 with a 40x40 icon draws at (80, 30).
        // A larger front gets negative offsets and is clipped.
        new Canvas(result).drawBitmap(front, (result.getWidth() - front.getWidth()) / 2f, (result.getHeight() - front.getHeight()) / 2f, null);
        return result;
    }

    /**
     * 确认弹窗：点击任一按钮关闭弹窗并回调 listener（确定按钮 id 为 R.id.rt_ok）；按钮文字为空时用“取消”“确定”
     */
    public static Dialog showConfirmDialog(Context context, View.OnClickListener listener, String message, String cancelText, String okText) {
        View view = LayoutInflater.from(context).inflate(R.layout.are_dialog_confirm, null);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        TextView cancel = view.findViewById(R.id.rt_cancel);
        TextView ok = view.findViewById(R.id.rt_ok);
        if (!TextUtils.isEmpty(cancelText)) cancel.setText(cancelText);
        if (!TextUtils.isEmpty(okText)) ok.setText(okText);
        // One handler serves both buttons: it dismisses first, then the caller tells the buttons
        // apart by id.
        View.OnClickListener click = v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        };
        cancel.setOnClickListener(click);
        ok.setOnClickListener(click);
        dialog.show();
        return dialog;
    }

    /**
     * 底部弹出“拍照 / 从相册选择 / 取消”，点击拍照或相册时回调 listener（id 为 R.id.tv_take_photo / R.id.tv_take_choose）
     */
    public static Dialog showPhotoChooser(Activity activity, View.OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.are_dialog_photo_chooser, null);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        View.OnClickListener click = v -> {
            dialog.dismiss();
            // Cancel only dismisses; the listener never sees it.
            if (v.getId() != R.id.tv_cancel && listener != null) listener.onClick(v);
        };
        view.findViewById(R.id.tv_take_photo).setOnClickListener(click);
        view.findViewById(R.id.tv_take_choose).setOnClickListener(click);
        view.findViewById(R.id.tv_cancel).setOnClickListener(click);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the sheet to the bottom edge at full width and content height.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 从选择器返回的 Uri 取文件路径（文档、媒体库或文件 Uri）
     */
    public static class GetPathFromUri4kitkat {
        public static String getPath(Context context, Uri uri) {
            if (uri == null) return null;
            // A file Uri already holds the path.
            if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids have the form "type:id"; for media documents the type selects the
                // images or video table and the id is the row looked up, e.g. "image:42" queries
                // images with _id 42.
                String[] split = docId.split(":");
                if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                    Uri content = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    return getDataColumn(context, content, "_id=?", new String[]{split[1]});
                }
                if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // A raw: download id carries the path itself after the prefix.
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    try {
                        // Numeric ids are looked up in the public downloads table; a non-numeric
                        // id falls through to the generic content query below.
                        return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        // 非数字 id：按普通 content Uri 查询
                    }
                }
            }
            // Also reached by document Uris from other providers, which are queried directly for
            // their DATA column.
            if ("content".equalsIgnoreCase(uri.getScheme())) return getDataColumn(context, uri, null, null);
            return null;
        }

        private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
            // Reads only the first row's DATA column; the cursor is closed on every path, and any
            // query error gives null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
                if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
            } catch (Exception e) {
                return null;
            }
            return null;
        }
    }
}
