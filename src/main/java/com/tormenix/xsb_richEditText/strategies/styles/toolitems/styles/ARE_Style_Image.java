/*
 * Opens picture sources for the editor. openAlbum routes to the image picker with a selection
 * limit and a single-media-type flag; its result carries local paths under
 * EXTRA_RESULT_SELECTION_PATH. openCamera creates a JPEG file named by the current time in the
 * app's external pictures folder and gives the camera a FileProvider Uri for it. It returns both
 * the path and the Uri so the caller can read the photo when the result arrives.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems.styles;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.pribevan.mvp.utils.JumpUtils;
import com.tormenix.xsb_richEditTex.R;

import java.io.File;

/**
 * 取图片：相册（结果为本地路径列表 EXTRA_RESULT_SELECTION_PATH）或拍照（照片写到返回的路径）
 */
public class ARE_Style_Image {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /**
     * 打开相册（选图 route imagepicker_path_main），最多选 maxCount 个；type 0 为只选图片
     */
    public static void openAlbum(Activity activity, int type, int requestCode, int maxCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("MaxSelectable", maxCount);
        // Only type 0 restricts the picker to a single media type.
        bundle.putBoolean("ShowSingleMediaType", type == 0);
        JumpUtils.activityJump(activity, R.string.imagepicker_path_main, bundle, requestCode);
    }

    /**
     * 打开相机（action 如 MediaStore.ACTION_IMAGE_CAPTURE），照片存到应用的图片目录；返回（文件路径, 交给相机的 Uri）。
     * fragment 不为空时由它接收结果。
     */
    public static Pair<String, Uri> openCamera(Fragment fragment, Activity activity, String action, int requestCode, int type) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null) dir.mkdirs();
        File file = new File(dir, "are_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus a fixed suffix, so a FileProvider with that
        // authority must be declared. The grant flags let the camera app write through the Uri.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".webTakeMediaProvider", file);
        Intent intent = new Intent(action);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        return new Pair<>(file.getAbsolutePath(), uri);
    }
}
