package com.tormenix.xsb_richEditText.strategies.styles;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.loader.content.CursorLoader;

import com.tormenix.xsb_permissions.PermissionsUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.activities.Are_VideoPlayerActivity;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Video;
import com.tormenix.xsb_richEditText.utils.Util;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class ARE_Video implements IARE_Style{
    private Context context;

    /**
     *视频触发图片
     */
    private ImageView triggerView;


    private static int screenWidth;

    private AREditText areEditText;


    /**
     * The trigger view's context is kept as the context, and pickVideo and insertVideo cast it to
     * Activity, so the view must live in an Activity.
     */
    public ARE_Video(ImageView triggerView){
        this.triggerView = triggerView;
        context = triggerView.getContext();
        screenWidth = Util.getScreenSize(context)[0];
        bindClickListener(triggerView);
    }

    /**
     * No-op: a video is added through insertVideo, not by styling a text range.
     */
    @Override
    public void applyStyle(Editable text, int start, int end) {

    }

    @Override
    public EditText getEditText() {
        return areEditText;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
        bindClickListener(imageView);
    }

    @Override
    public ImageView getImageView() {
        return triggerView;
    }


    /**
     * 获取文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePath(Context context, Uri uri) {
        // Below API 11 the content resolver is queried directly, from 11 to 18 the query goes
        // through CursorLoader, and from 19 on document Uris are handled as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return getPathFromContentUri(context, uri);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return getPathFromCursorLoader(context, uri);
        } else {
            return getPathFromDocumentUri(context, uri);
        }

    }


    /**
     * 4.4以上系统
     *
     * @param context
     * @param uri
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getPathFromDocumentUri(Context context, Uri uri) {
        String path = null;
        // A Uri that is not a document Uri falls back to a plain content-resolver query.
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return getPathFromContentUri(context, uri);
        }
        // Expects the document id as "type:id" and keeps the part after the first colon as the
        // MediaStore row id; an id without a colon gives null.
        String id = DocumentsContract.getDocumentId(uri);
        int colon = id.indexOf(':');
        if (colon < 0) return null;
        id = id.substring(colon + 1);
        String[] column = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
        int columnIndex = cursor.getColumnIndex(column[0]);
        // If no row matches the id, moveToFirst is false and path stays null.
        if (cursor.moveToFirst()) {
            path = cursor.getString(columnIndex);
        }
        cursor.close();

        return path;
    }

    private static String getPathFromCursorLoader(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        // Calling loadInBackground directly runs the query synchronously on the calling thread.
        Cursor cursor = loader.loadInBackground();
        String result = null;
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    /**
     * sdk11以下版本
     *
     * @param context
     * @param contentUri
     * @return
     */
    private static String getPathFromContentUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null,
                null);
        String result = null;
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    private void insertVideoSpan(AreVideoSpan span) {
        Editable editable = areEditText.getEditableText();
        int curIndex = areEditText.getSelectionStart();
        int endIndex = areEditText.getSelectionEnd();
        //视频居中
        AlignmentSpan.Standard alignmentSpanCenter = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        AlignmentSpan.Standard alignmentSpanLeft = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append('\n');
        ssb.append("\u200b");
        ssb.append('\n');
        ssb.append("\u200b");
        // The video span covers only index 1, and EXCLUSIVE_EXCLUSIVE keeps it from growing over
        // text typed next to it.
        ssb.setSpan(span, 1, 2, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(alignmentSpanCenter, 1, 2, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_INCLUSIVE lets the normal alignment stretch over text typed after the
        // placeholder, so that text is not centred with the video.
        ssb.setSpan(alignmentSpanLeft, 3, 4, Editable.SPAN_INCLUSIVE_INCLUSIVE);
        editable.replace(curIndex, endIndex, ssb);

    }

    /**
     * 从相册选择视频
     *
     */
    private void pickVideo() {
        // Publishes the editor's video strategy through a static field of Are_VideoPlayerActivity
        // before the picker opens.
        Are_VideoPlayerActivity.videoStrategy = areEditText.getVideoStrategy();
            Intent intent = new Intent();
            intent.setType("video/*");
            // ACTION_GET_CONTENT returns the picked Uri to the hosting Activity's onActivityResult
            // under REQUEST_VIDEO.
            intent.setAction(Intent.ACTION_GET_CONTENT);
            ((Activity) context).startActivityForResult(intent, ARE_ToolItem_Video.REQUEST_VIDEO);

    }

    private void bindClickListener(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickVideo();
            }
        });
    }

    /**
     * 插入视频
     *
     */
    public void insertVideo(Uri uri,String locateRemotePath) {
        // On API 23 and up, a missing read permission is requested with request code 4 and the
        // method returns without inserting; inserting needs another call once the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            int readPermissionCheck = PermissionsUtils.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                String readMessage = XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain);
                PermissionsUtils.requestPermissions((Activity) context, readMessage, 4, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }
        // The path comes from Util.GetPathFromUri4kitkat, not from getFilePath in this class.
        String uriStr = Util.GetPathFromUri4kitkat.getPath(context,uri);
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uriStr, MediaStore.Images.Thumbnails.MINI_KIND);
        Bitmap plyImg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_list_icon_video);
        // Overlays the play icon resource on the video thumbnail.
        bitmap = Util.mergeBitmap(bitmap, plyImg);
        // The span keeps both the local path and locateRemotePath.
        AreVideoSpan span = new AreVideoSpan(context, bitmap, uriStr,locateRemotePath);
        //插入视频占位符
        insertVideoSpan(span);
    }

    public void bindEditText(AREditText areEditText) {
        this.areEditText = areEditText;
    }

    /**
     * The video button has no toggled state: setChecked does nothing and isChecked is always
     * false.
     */
    public void setChecked(boolean isChecked){

    }
    @Override
    public boolean isChecked() {
        return false;
    }
}
