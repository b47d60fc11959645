/*
 * Static helpers with no shared state beyond the page size constant. They cover null-tolerant view
 * and collection checks, number and size formatting, sign-in and phone checks that redirect
 * through JumpUtils, and storage folders. Also here are a blocking HEAD request for a video's
 * length, LoadingView error pages keyed by net error codes, wrappers over SWUtil statistics, and
 * picture saving and QR reading fed by Glide. The picture flow starts in showQrOrSaveDialog, which
 * loads the bitmap if needed, reads any code with ZXing, then calls saveImageToGallery or opens or
 * copies the code.
 */
package com.pribevan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_core_net.XSBNetErrorCode;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;
import com.tormenix.xsb_permissions.PermissionsUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small shared helpers: views, lists, counts, sign-in checks, folders, loading pages.
 */
public class Utils {
    /** Page size of the app's lists: a full page means there may be more. */
    private static final int PAGE_SIZE = 20;

    /**
     * A null view is ignored.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * Sets the visibility only when it differs, so an unchanged view is not laid out again.
     */
    public static <T extends View> T setVisibilityIfChanged(T view, int visibility) {
        // A null view passes through; the view is returned for chaining.
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
        return view;
    }

    public static int sizeOf(Collection<?> list) {
        // null counts as size 0, so every size and emptiness helper below treats null as empty.
        return list == null ? 0 : list.size();
    }

    public static int getSize(Collection<?> list) {
        return sizeOf(list);
    }

    public static boolean isEmpty(Collection<?> list) {
        return sizeOf(list) == 0;
    }

    public static boolean isCollectionEmpty(Collection<?> list) {
        return sizeOf(list) == 0;
    }

    /**
     * A page that came back non-empty: there may be a next one.
     */
    public static boolean hasMore(Collection<?> list) {
        // Any item at all is enough, whereas hasTwentyOrMore needs a full page. Example: 5 items
        // give true here and false there.
        return sizeOf(list) > 0;
    }

    /**
     * A full page (20 or more): there may be a next one.
     */
    public static boolean hasTwentyOrMore(Collection<?> list) {
        return sizeOf(list) >= PAGE_SIZE;
    }

    /**
     * A new list with the same items (null for null).
     */
    public static <T> List<T> cloneList(List<T> list) {
        // A shallow copy: the items are shared, the list is not.
        return list == null ? null : new ArrayList<>(list);
    }

    public static <T> WeakReference<T> newWeakReference(T t) {
        return new WeakReference<>(t);
    }

    public static int toInt(String value, int defaultValue) {
        try {
            // Whitespace is trimmed, so " 42 " gives 42. "4.2", "" and values beyond int range
            // give defaultValue.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The JSON value of text, or text itself when it is not JSON.
     */
    public static Object parseJsonSafe(String text) {
        // null and "" come back unchanged; otherwise the result is whatever fastjson builds, so
        // callers must check its type.
        if (TextUtils.isEmpty(text)) return text;
        try {
            return JSON.parse(text);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * The url's gaze_control parameter (non-zero: the page shows its share button), or
     * defaultValue.
     */
    public static int getGazeControlFlag(String url, int defaultValue) {
        if (TextUtils.isEmpty(url)) return defaultValue;
        try {
            // A missing parameter gives null, which toInt turns into defaultValue. Example: a url
            // ending in ?gaze_control=1 gives 1. getQueryParameter throws
            // UnsupportedOperationException for non-hierarchical URIs such as a mailto: URI, and
            // that also gives defaultValue.
            return toInt(Uri.parse(url).getQueryParameter("gaze_control"), defaultValue);
        } catch (UnsupportedOperationException e) {
            return defaultValue;
        }
    }

    /**
     * A count as shown on buttons: 12345 gives "1.2万" when wan, else "12345".
     */
    public static String formatCount(long count, boolean wan) {
        // Below 10000, or when wan is false, the number is shown as is; negatives are too.
        if (!wan || count < 10000) return String.valueOf(count);
        // One decimal, rounded down, then a trailing zero is dropped: 19999 gives "1.9万", 20000
        // gives 2.0 and so "2万", and 100000 gives "10万".
        return BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatLongNum(long count) {
        return formatCount(count, true);
    }

    /**
     * Bytes as B, KB, MB or GB with one decimal: 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until under 1024 or GB is reached, so larger sizes stay in GB: 5 TB
        // gives "5120GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes get no decimals and other units one, rounded half up with a trailing zero dropped:
        // 1000 gives "1000B", 1100 gives "1.1KB", 1048576 gives "1MB".
        return BigDecimal.valueOf(value).setScale(unit == 0 ? 0 : 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + units[unit];
    }

    /**
     * data with each of chars in color.
     */
    public static CharSequence highlightChars(int color, String data, char[] chars) {
        // Empty data or null chars return data unchanged as a plain String, not a spanned one.
        if (TextUtils.isEmpty(data) || chars == null) return data;
        SpannableString text = new SpannableString(data);
        for (int i = 0; i < data.length(); i++) {
            for (char c : chars) {
                if (data.charAt(i) == c) {
                    text.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // break stops a character listed twice in chars from getting a second span.
                    break;
                }
            }
        }
        return text;
    }

    /**
     * True when signed in; otherwise opens the sign-in screen (result with requestCode) and
     * returns false.
     */
    public static boolean ensureLoggedIn(Object from, int requestCode) {
        if (XSBCoreApplication.getInstance().isLogin()) return true;
        // The route comes from the login path string. The caller handles the result through
        // requestCode.
        JumpUtils.activityJump(from, R.string.loginregister_login_path, requestCode);
        return false;
    }

    public static boolean checkLogin(Object from, int requestCode) {
        return ensureLoggedIn(from, requestCode);
    }

    /**
     * True when the signed-in account has a phone number; otherwise opens the bind-phone screen
     * (result with requestCode) and returns false.
     */
    public static boolean checkPhoneBound(Context context, int requestCode) {
        Account account = XSBCoreApplication.getInstance().getAccount();
        // Either mobile or phone_number is enough. A null account also goes to the bind-phone
        // screen.
        if (account != null && !(TextUtils.isEmpty(account.mobile) && TextUtils.isEmpty(account.phone_number))) return true;
        JumpUtils.activityJump(context, R.string.loginregister_bind_phone_path, requestCode);
        return false;
    }

    /**
     * The app's files folder, with a trailing separator.
     */
    public static String getAppFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * The app's folder name under its external files (made if missing).
     */
    public static String getStorageDirPath(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        // Falls back to internal files when external storage is not available (getExternalFilesDir
        // returns null).
        File dir = new File(root == null ? context.getFilesDir() : root, name);
        // The path is returned whether or not mkdirs created anything; an existing folder is left
        // as is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Where downloaded files go (made if missing).
     */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Same fallback: a Downloads folder under internal files.
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir;
    }

    /**
     * The byte length the server gives for the video at url (a HEAD request, waited for up to
     * 3 s); 0 when unknown.
     */
    public static long getVideoSize(String url) {
        if (TextUtils.isEmpty(url)) return 0;
        FutureTask<Long> task = new FutureTask<>(() -> {
            // HEAD fetches only headers, so no video bytes are downloaded. try-with-resources
            // closes the response.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).head().build()).execute()) {
                String length = response.header("Content-Length");
                // A missing Content-Length gives 0.
                return length == null ? 0L : Long.parseLong(length);
            }
        });
        // The request runs on its own thread while the calling thread blocks.
        new Thread(task).start();
        try {
            // A timeout, a network error or a non-numeric header all end in 0.
            return task.get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The loading page's error for a request's code: no network (the net error codes), 404, or
     * a failed load; with a reload button.
     */
    public static void showLoadingError(LoadingView loadingView, int code) {
        showLoadingErrorWithText(loadingView, null, code);
    }

    /**
     * showLoadingError with msg as its text (the code's text when msg is empty).
     */
    public static void showLoadingErrorWithText(LoadingView loadingView, String msg, int code) {
        if (loadingView == null) return;
        Context context = loadingView.getContext();
        int img;
        String text;
        // These four codes are string resource ids, so context.getString(code) shows each one's
        // own text.
        if (code == XSBNetErrorCode.NET_noNet || code == XSBNetErrorCode.NET_connection
                || code == XSBNetErrorCode.NET_socket || code == XSBNetErrorCode.NET_timeOut) {
            img = R.mipmap.defaultpage_network;
            text = context.getString(code);
        } else if (code == 404) {
            img = R.mipmap.defaultpage_404;
            text = context.getString(R.string.xsb_utils_content_missing);
        } else {
            img = R.mipmap.defaultpage_load;
            text = context.getString(R.string.xsb_core_api_result_error);
        }
        // true shows the reload button; a non-empty msg replaces the chosen text.
        loadingView.stopLoadingError(img, TextUtils.isEmpty(msg) ? text : msg, true);
    }

    /**
     * The loading page as the empty state (msg, no reload) or as an error (showLoadingErrorWithText).
     */
    public static void setupLoadingView(LoadingView loadingView, String msg, int code, boolean isEmpty) {
        if (loadingView == null) return;
        if (isEmpty) {
            // The empty state uses the comment placeholder image with no reload button, and code
            // is ignored.
            loadingView.stopLoadingError(R.mipmap.defaultpage_comment, msg, false);
        } else {
            showLoadingErrorWithText(loadingView, msg, code);
        }
    }

    /**
     * A list whose items do not change its size.
     */
    public static void setFixedSize(RecyclerView recyclerView) {
        if (recyclerView != null) recyclerView.setHasFixedSize(true);
    }

    /**
     * True when the permissions are held; otherwise asks for them (result with requestCode) and
     * returns false.
     */
    public static boolean checkPermission(Activity activity, String explain, int requestCode, String... permissions) {
        // Delegates to PermissionsUtils, with explain passed through.
        return PermissionsUtils.checkAndRequestPermissions(activity, null, explain, requestCode, permissions);
    }

    public static SWBuilder createSWBuilder(String eventName, String eventCode, String objectId, String pageType) {
        // Builds an event from its name, code, object id and page type for the reporting methods
        // below.
        return SWBuilder.create(eventName, eventCode, objectId, pageType);
    }

    public static void sendStatistics(SWBuilder builder) {
        // Reports builder as a single event.
        SWUtil.report(builder);
    }

    /**
     * Reports the end of a timed event (a page stay).
     */
    public static void reportEventEnd(SWBuilder builder) {
        SWUtil.onEventEnd(builder);
    }

    /**
     * Reports the event with its duration: the ms since start.
     */
    public static void reportEventWithDuration(SWBuilder builder, long start) {
        if (builder == null) return;
        // duration is in ms: start 1000 and now 4500 give 3500. A null builder reports nothing.
        builder.put("duration", System.currentTimeMillis() - start);
        SWUtil.onDurationEvent(builder);
    }

    public static void trackPageStay(SWBuilder builder, long start) {
        reportEventWithDuration(builder, start);
    }

    /**
     * Saves the picture at url to the device's gallery; listener hears where (a toast tells the
     * user either way).
     */
    public static void saveImageToGallery(Context context, String url, NewsPicSavedListener listener) {
        if (context == null || TextUtils.isEmpty(url)) return;
        // The application context is used, so the callbacks keep no activity alive while the
        // picture loads.
        Context app = context.getApplicationContext();
        // Glide downloads the picture into its cache and hands over the file.
        Glide.with(app).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                String path = null;
                try {
                    // insertImage copies the file into the MediaStore and returns the new content
                    // URI string, or null on failure; a thrown exception also leaves path null.
                    path = MediaStore.Images.Media.insertImage(app.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (Exception e) {
                    LogUtils.error("saveImageToGallery: " + e);
                }
                // Exactly one toast either way; the listener hears only of a success.
                ToastUtils.show(app, app.getString(path == null ? R.string.xsb_utils_pic_save_fail : R.string.xsb_utils_pic_saved));
                if (path != null && listener != null) listener.hasSaved(path);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ToastUtils.show(app, app.getString(R.string.xsb_utils_pic_save_fail));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * A long-pressed picture: a bottom dialog offering to save it (saveImageToGallery) and, when
     * it holds a QR code, to open the code (a link through JumpUtils, other text to the
     * clipboard). bitmap: the picture when already loaded; qrText: its code when already read.
     */
    public static void showQrOrSaveDialog(Context context, String imageUrl, NewsPicSavedListener listener, Bitmap bitmap, String qrText) {
        if (context == null || TextUtils.isEmpty(imageUrl)) return;
        // Without a bitmap, Glide loads it and this method runs again with it, going straight to
        // the dialog. A failed load shows no dialog.
        if (bitmap == null) {
            Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    showQrOrSaveDialog(context, imageUrl, listener, resource, qrText);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return;
        }
        // A given qrText skips decoding. A null result means no code was found, so only saving is
        // offered.
        String qr = qrText != null ? qrText : readQrCode(bitmap);
        String save = context.getString(R.string.xsb_utils_pic_save);
        String[] items = qr == null ? new String[]{save} : new String[]{save, context.getString(R.string.xsb_utils_pic_read_qr)};
        XSBBottomDialog.show(context, (XSBBottomDialog.OnItemClickListener<String>) (view, item, position, dialog) -> {
            dialog.dismiss();
            // Position 0 is always save. Position 1 exists only when a code was found, so qr is
            // non-null below.
            if (position == 0) {
                saveImageToGallery(context, imageUrl, listener);
            } else if (qr.startsWith("http://") || qr.startsWith("https://")) {
                JumpUtils.activityJump(context, qr);
            } else {
                CommonExtKt.copyToClipBoard(context, qr);
                ToastUtils.show(context, qr);
            }
        }, items);
    }

    /**
     * The text of a QR (or other) code in bitmap, or null.
     */
    private static String readQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000 by 1000 picture needs 4 MB for this array.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // MultiFormatReader tries every format it supports, so ordinary barcodes are read too.
            // Finding no code throws, which gives null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
