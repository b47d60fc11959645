/*
 * Receives calls from web pages through a JavaScript interface and answers by loading a
 * javascript: URL that calls a page function; getJs builds that URL and loadJS sends it on the
 * main thread. Each bridge method parses its JSON on the calling thread and moves the rest of its
 * work onto the main looper through handler. Sign-in, media picking and the microphone and
 * location permissions finish in the host screen, which forwards results to the static
 * onActivityResult and onRequestPermissionsResult. pendingVoiceId and pickingVideo carry state
 * across that gap, and onDestroy cancels uploads and drops posted work.
 */
package com.pribevan.web.weblistener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.AudioDialogFragment;
import com.pribevan.web.IWebView;
import com.pribevan.web.MapHelper;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.bean.Zjrb_cp_select_media;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_uploader_media.BusinessType;
import com.pribevan.xsb_uploader_media.IMediaUploadListener;
import com.pribevan.xsb_uploader_media.MediaUploader;
import com.pribevan.xsb_uploader_video.AudioUploader;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadAudioListener;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "xsb" JavaScript bridge of the app's web pages. The page calls xsb.&lt;method&gt;(json);
 * the app answers by calling window.zjrb_cp_&lt;name&gt;(data) in the page (getJs / loadJS).
 * Methods: show_share / set_share (JsShareRunnable), subscribe_event, login, get_user_info,
 * get_location, select_media (pick, upload, answer the URLs), start_voice (record in
 * AudioDialogFragment, upload, answer the URL), download. The screen hands its
 * onActivityResult / onRequestPermissionsResult to the static methods of the same names.
 */
public class NewsJavaScriptObjectInterface<V extends IBaseView> {
    /**
     * Request codes matched in onActivityResult; a result with any other code is left alone.
     */
    public static final int REQUEST_LOGIN = 7301;
    public static final int REQUEST_SELECT_MEDIA = 7302;
    /**
     * A weak reference, so the bridge does not keep a closed screen alive; every use reads it
     * again and handles null.
     */
    private final WeakReference<V> viewRef;
    /**
     * Bridge methods are called off the main thread, so UI and web view work is posted here;
     * onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaUploader mediaUploader = new MediaUploader();
    /**
     * State kept across the permission and picker round trips. A later request overwrites the
     * earlier value.
     */
    private String pendingVoiceId;
    private boolean pickingVideo;

    private NewsJavaScriptObjectInterface(V view) {
        viewRef = Utils.newWeakReference(view);
    }

    public static <V extends IBaseView> NewsJavaScriptObjectInterface<V> get(V view) {
        return new NewsJavaScriptObjectInterface<>(view);
    }

    /**
     * The script that calls the page's window.zjrb_cp_&lt;name&gt;(data), when the page has it.
     */
    public static String getJs(String name, Map<String, Object> data) {
        String function = "window.zjrb_cp_" + name;
        // For name login and data {isLogin: "1"}, this gives
        // javascript:window.zjrb_cp_login&&window.zjrb_cp_login({"isLogin":"1"}). The && check
        // skips the call when the page does not define the function.
        return "javascript:" + function + "&&" + function + "(" + JSON.toJSONString(data) + ")";
    }

    public Activity getActivity() {
        V view = viewRef.get();
        Context context = view == null ? null : view.getMyContext();
        // Unwraps the context as BaseWebView does. The result is null when the screen is gone or
        // its context does not lead to an Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private IBaseWebView getWebView() {
        V view = viewRef.get();
        // Null when the screen is gone or has no web view, in which case answers are skipped.
        return view instanceof IWebView ? ((IWebView) view).getWebView() : null;
    }

    /**
     * Sends data to the page's zjrb_cp_&lt;name&gt; (on the main thread).
     */
    public void loadJS(String name, Map<String, Object> data) {
        String js = getJs(name, data);
        // The script is built on the caller's thread, but the web view is looked up only when the
        // post runs. An answer for a screen closed or destroyed in between is therefore dropped.
        handler.post(() -> {
            IBaseWebView webView = getWebView();
            if (webView != null && !webView.isDestroy()) webView.loadUrl(js);
        });
    }

    /**
     * The page's name of a share platform.
     */
    public String getShareTo(PlatformType platformType) {
        return ShareUtils.platformStatKey(platformType);
    }

    @JavascriptInterface
    public void show_share(String json) {
        // Both share calls post the same runnable and differ only in its last flag.
        handler.post(new JsShareRunnable(this, json, false));
    }

    @JavascriptInterface
    public void set_share(String json) {
        handler.post(new JsShareRunnable(this, json, true));
    }

    /**
     * {"events": [{"event": "sub_share", "key": "..."}]}: the events the page wants told of.
     */
    @JavascriptInterface
    public void subscribe_event(String json) {
        Zjrb_Save_cp_subscribe_event events = JSON.parseObject(json, Zjrb_Save_cp_subscribe_event.class);
        // The raw JSON is kept on the parsed object. Only a screen that is an IWebView stores the
        // events; any other screen drops them.
        events._cp_event = json;
        handler.post(() -> {
            V view = viewRef.get();
            if (view instanceof IWebView) ((IWebView) view).saveSubscribeEvent(events);
        });
    }

    /**
     * Answers the user (login), after the sign-in screen when not signed in.
     */
    @JavascriptInterface
    public void login(String json) {
        handler.post(() -> {
            Activity activity = getActivity();
            // When checkLogin returns true, the user is answered now. Otherwise, onActivityResult
            // answers after REQUEST_LOGIN returns, and only if the user has signed in.
            if (activity != null && Utils.checkLogin(activity, REQUEST_LOGIN)) loadJS("login", userInfo());
        });
    }

    @JavascriptInterface
    public void get_user_info(String json) {
        // Posted so that userInfo reads the account and the web view on the main thread.
        handler.post(() -> loadJS("get_user_info", userInfo()));
    }

    /**
     * The user as the page may know them (on the main thread); the session id only for a page of
     * the app's own server, as any page may call the bridge.
     */
    private Map<String, Object> userInfo() {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        Account account = app.getAccount();
        // isLogin "1" needs both the signed-in flag and an account, so nick_name and image_url are
        // read only when an account exists. For example, a signed-in user on a page whose host
        // differs from the base URL's gets a name and image but an empty session_id. account_id is
        // filled whenever there is an account, even when signed out.
        boolean login = app.isLogin() && account != null;
        IBaseWebView webView = getWebView();
        boolean ownPage = webView != null && BaseWebView.isAppUrl(webView.getUrl());
        return MapHelper.create().put("isLogin", login ? "1" : "0").put("account_id", getAccountId(account))
                .put("nick_name", login ? account.nick_name : "").put("image_url", login ? account.image_url : "")
                .put("session_id", app.getSessionId() == null || !ownPage ? "" : app.getSessionId().id).build();
    }

    /**
     * The account's id, "" without an account.
     */
    public static String getAccountId(Account account) {
        return account == null || account.id == null ? "" : account.id;
    }

    /**
     * Answers the last known place at once, and asks for a new fix (the screen hands it to
     * onLocationCallBack).
     */
    @JavascriptInterface
    public void get_location(String json) {
        handler.post(() -> {
            // A fresh fix in LocationUtils is preferred over the cached one. With neither, nothing
            // is answered now.
            AMapLocation last = LocationUtils.newLocation != null ? LocationUtils.newLocation : LocationUtils.getAMapLocationFromCache();
            if (last != null) onLocationCallBack(getWebView(), last);
            Activity activity = getActivity();
            if (activity == null) return;
            // With fine location granted, a new fix is started. Otherwise permission is asked for,
            // and the result reaches LocationUtils through the static onRequestPermissionsResult.
            // So the page may get two answers: the last known place first, then the new one.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationUtils.startService();
            } else {
                LocationUtils.checkPermissions(activity);
            }
        });
    }

    public static void onLocationCallBack(IBaseWebView webView, AMapLocation location) {
        // Calls loadUrl directly rather than through the handler, so it is to be called on the
        // main thread. A null location answers with result fail.
        if (webView == null || webView.isDestroy()) return;
        Map<String, Object> data = location == null ? MapHelper.create().put("result", "fail").build()
                : MapHelper.create().put("result", "success").put("latitude", location.getLatitude())
                .put("longitude", location.getLongitude()).put("city", location.getCity())
                .put("address", location.getAddress()).build();
        webView.loadUrl(getJs("get_location", data));
    }

    /**
     * {"type": "image"|"video", "count": "3", ...}: picks files, uploads them and answers their URLs.
     */
    @JavascriptInterface
    public void select_media(String json) {
        Zjrb_cp_select_media media = JSON.parseObject(json, Zjrb_cp_select_media.class);
        handler.post(() -> {
            Activity activity = getActivity();
            // A missing or empty request, or a screen without an Activity, is answered with fail
            // at once.
            if (media == null || media.isEmpty() || activity == null) {
                loadJS("select_media", MapHelper.create().put("result", "fail").build());
                return;
            }
            // Saved for onActivityResult, which picks the upload type from it. Multiple selection
            // is allowed when count is above one: "3" allows it, "1" does not.
            pickingVideo = "video".equals(media.type);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(pickingVideo ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, Utils.toInt(media.count, 1) > 1);
            activity.startActivityForResult(intent, REQUEST_SELECT_MEDIA);
        });
    }

    /**
     * {"id": "..."}: records a voice message (microphone permission first).
     */
    @JavascriptInterface
    public void start_voice(String json) {
        // The id is read on the calling thread and returned with the recording in the get_voice
        // answer. If the host is not a FragmentActivity, no dialog opens and the page gets no
        // answer.
        String id = JSON.parseObject(json).getString("id");
        handler.post(() -> {
            Activity activity = getActivity();
            if (!(activity instanceof FragmentActivity)) return;
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                showAudioDialog((FragmentActivity) activity, id);
            } else {
                // The id waits here until the static onRequestPermissionsResult opens the dialog
                // on a grant.
                pendingVoiceId = id;
                Utils.checkPermission(activity, "录制语音需要麦克风权限", AudioDialogFragment.REQUEST_CODE_AUDIO, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    private void showAudioDialog(FragmentActivity activity, String id) {
        // The dialog receives this bridge and is shown under the tag audio.
        AudioDialogFragment.newInstance(id).setJsInterface(this).show(activity.getSupportFragmentManager(), "audio");
    }

    /**
     * The recording of start_voice id: uploaded, then its URL goes to the page (get_voice).
     */
    public void getVoice(String id, String path) {
        long seconds = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // The duration key is in milliseconds, so 12500 becomes 12 whole seconds. If reading
            // fails, duration stays 0 and the upload still goes ahead.
            seconds = Utils.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0) / 1000;
            retriever.release();
        } catch (Exception ignored) {
        }
        // Copied into a final local so the listener below can read it.
        long duration = seconds;
        new AudioUploader().upload(path, duration, new IUploadAudioListener() {
            @Override
            public void onUploadVideoSuccess(SaveAudioResponse response, String file) {
                // The answer carries the start_voice id so the page can match it to its request.
                loadJS("get_voice", MapHelper.create().put("result", "success").put("id", id)
                        .put("url", response.audio_url).put("duration", duration).build());
            }

            @Override
            public void onUploadVideoFailed(String message, String file) {
                loadJS("get_voice", MapHelper.create().put("result", "fail").put("id", id).put("message", message).build());
            }
        });
    }

    /**
     * {"url": "..."}: hands the file to a browser.
     */
    @JavascriptInterface
    public void download(String json) {
        String url = JSON.parseObject(json).getString("url");
        // The screen is read when the post runs. The remaining download arguments are passed as
        // null or zero.
        handler.post(() -> WebDownloadListener.create(viewRef.get()).onDownloadStart(url, null, null, null, 0));
    }

    /**
     * Takes resultCode before requestCode, the reverse of Activity.onActivityResult, and passes
     * them on in the same order; a screen forwarding its result has to keep this order. A null
     * bridge is ignored.
     */
    public static void onActivityResult(NewsJavaScriptObjectInterface njsoi, int resultCode, int requestCode, IBaseWebView webView, Intent data) {
        if (njsoi != null) njsoi.onActivityResult(resultCode, requestCode, data);
    }

    private void onActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            // Answers only if the sign-in screen left the user signed in; a cancelled sign-in gets
            // no reply.
            if (XSBCoreApplication.getInstance().isLogin()) loadJS("login", userInfo());
        } else if (requestCode == REQUEST_SELECT_MEDIA) {
            // A cancelled pick and a pick whose copies all failed both give an empty list, and so
            // a fail answer.
            List<String> paths = resultCode == Activity.RESULT_OK ? copyPicked(data) : new ArrayList<>();
            if (paths.isEmpty()) {
                loadJS("select_media", MapHelper.create().put("result", "fail").build());
                return;
            }
            boolean video = pickingVideo;
            // pickingVideo decides which list goes to the uploader and which business type is
            // used; the other list is null.
            mediaUploader.uploadMedia(video ? null : paths, video ? paths : null, new IMediaUploadListener() {
                @Override
                public void onMediaUploadSuccess(List<String> images, List<UploadedVideo> videos) {
                    // Image URLs come first, then each video's URL, in the order of the uploader's
                    // lists.
                    List<String> urls = new ArrayList<>();
                    if (images != null) urls.addAll(images);
                    if (videos != null) for (UploadedVideo v : videos) urls.add(v.video_url);
                    loadJS("select_media", MapHelper.create().put("result", "success").put("urls", urls).build());
                }

                @Override
                public void onMediaUploadFailed(int code, String msg) {
                    loadJS("select_media", MapHelper.create().put("result", "fail").put("message", msg).build());
                }

                @Override
                public void onMediaUploadCanceled() {
                    loadJS("select_media", MapHelper.create().put("result", "cancel").build());
                }
            }, video ? BusinessType.VIDEO : BusinessType.IMAGE);
        }
    }

    /**
     * Copies picked content into the app's cache, for the uploader.
     */
    private List<String> copyPicked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData, which is checked first. A single pick comes as the
        // intent's data, and no data gives an empty list.
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        Activity activity = getActivity();
        if (activity == null) return paths;
        for (Uri uri : uris) {
            // getName keeps only the part after the last slash, so a segment like
            // primary:DCIM/a.jpg becomes a.jpg and the copy stays in the cache directory. A URI
            // with no last segment is named after the current time.
            String name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
            File file = new File(activity.getCacheDir(), "web_pick_" + name);
            try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end, which ends the loop. A file that fails to open or
                // copy is skipped, so fewer paths than picks may be returned.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                paths.add(file.getPath());
            } catch (Exception ignored) {
            }
        }
        return paths;
    }

    public static void onRequestPermissionsResult(NewsJavaScriptObjectInterface njsoi, int requestCode, String[] permissions, int[] grantResults, IBaseWebView webView) {
        // Location results are forwarded first for every code, even when there is no bridge.
        LocationUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. The waiting id is cleared whether or not
        // permission was granted, so a refusal ends the voice request with no answer to the page.
        if (njsoi == null || requestCode != AudioDialogFragment.REQUEST_CODE_AUDIO || njsoi.pendingVoiceId == null) return;
        Activity activity = njsoi.getActivity();
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && activity instanceof FragmentActivity) {
            njsoi.showAudioDialog((FragmentActivity) activity, njsoi.pendingVoiceId);
        }
        njsoi.pendingVoiceId = null;
    }

    /**
     * The screen is closing: uploads stop.
     */
    public void onDestroy() {
        // Cancels running uploads, then removes every posted runnable, including answers not yet
        // sent.
        mediaUploader.cancelUploads();
        handler.removeCallbacksAndMessages(null);
    }
}
