/*
 * Lets the user view a news attachment: an image, or a document read through QbSdk's
 * TbsReaderView, downloading it first if needed. initView reads the Appendix passed in the intent
 * and fills the header. It then derives localFile, whose presence on disk decides between the
 * download path and the open path. A click on the button starts an OkHttp download into localFile
 * and updates progress from the callback thread. On success it calls open, which also runs when
 * the X5 core finishes initialising or a storage permission is granted. showWitch switches the
 * four status widgets between the idle, downloading, error and opened states, and isDownloading
 * blocks a second download from starting.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.Target;
import com.core.network.okhttp.SSLSocketManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsReaderView;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.NewsFileUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.widget.DownloadProgressView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsDetailAppendixAdapter;
import com.pribevan.xsb_news.bean.Appendix;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.zjrb.core.common.glide.GlideApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NewsPreviewFileActivity extends BaseActivity<NewsDetailPresenter> {
    /**
     * Besides being shown, this label works as a state marker: onClick compares the button text
     * against it to tell that the file is already open, so the label and that check must stay the
     * same string.
     */
    public static final String openingText = "正在打开";
    @BindView(R2.id.civ_img)
    ImageView civ_img;
    @BindView(R2.id.rtv_fileName)
    TextView rtv_fileName;
    @BindView(R2.id.rtv_fileSize)
    TextView rtv_fileSize;
    @BindView(R2.id.downloadProgressView)
    DownloadProgressView downloadProgressView;
    @BindView(R2.id.img_file)
    ImageView img_file;
    @BindView(R2.id.rtv_error)
    TextView rtv_error;
    @BindView(R2.id.rtv_down)
    RoundTextView rtv_down;
    @BindView(R2.id.rl_file)
    View rl_file;
    @BindView(R2.id.preview_Content)
    FrameLayout preview_Content;
    /**
     * Set only in initView from the "appendixKey" extra; the click, open and download paths
     * dereference it without checking for null.
     */
    Appendix appendix;
    /**
     * Kept so onDestroy can cancel an in-flight download.
     */
    Call downLoadCall;

    TbsReaderView preview_TbsReaderView;
    /**
     * Download target inside Utils.getDownloadDir. A partial file is deleted on failure and an
     * empty leftover is deleted at start-up, so an existing file normally means a finished
     * download; during a download only isDownloading tells the two cases apart.
     */
    File localFile;

    /**
     * Result of the last preOpen check in open; true means the reader view accepted
     * appendix.file_type and was added to preview_Content.
     */
    boolean preOpen;
    /**
     * Written on the OkHttp callback thread and read on the UI thread; it stops a second click
     * from starting a parallel download or reopening a file that is still being written.
     */
    boolean isDownloading;

    @OnClick({R2.id.rtv_down, R2.id.rtv_error})
    public void onClick(View v) {
        int i = v.getId();
        // The error text acts as a retry button, but only while it is visible; it replays the
        // download-button click.
        if (i == R.id.rtv_error) {
            if (rtv_error.getVisibility() == View.VISIBLE)
                onClick(rtv_down);

        } else if (i == R.id.rtv_down) {
            // The file is already on disk, so this branch only reopens it and never downloads.
            if (localFile == null || localFile.exists()) {
                if (isDownloading)
                    return;
                /**文件已下载*/
                if (TextUtils.equals(rtv_down.getText(), openingText))
                    return;
                // Shows the file inline and reveals the title-bar menu only when the reader view
                // supports this file type; otherwise the menu is hidden and openByOtherApp is
                // used.
                if (preview_TbsReaderView != null && preview_TbsReaderView.preOpen(appendix.file_type, false)) {
                    open(localFile.getPath());
                    Utils.setVisibility(titleView.getLl_right(), View.VISIBLE);
                } else {
                    Utils.setVisibility(titleView.getLl_right(), View.GONE);
                    openByOtherApp();
                }
                return;
            }
            // No URL to fetch, and nothing is created on disk before this check.
            if (TextUtils.isEmpty(appendix.file_url)) {
                ToastUtils.showToast(this, "地址无效");
                return;
            }

            // Request code 700 is matched in onRequestPermissionsResult, which replays this click
            // once write access is granted, so a denied check can simply return here.
            boolean isPermissionGrant = Utils.checkPermission(this, XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain), 700, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (isPermissionGrant) {
                // Hides the error text and the button, and shows the size and progress bar: the
                // downloading state.
                showWitch(View.VISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE);
            }
            if (!isPermissionGrant || isDownloading)
                return;
            boolean isCreateLocalFile = false;
            if (!localFile.exists()) {
                try {
                    isCreateLocalFile = localFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
            // createNewFile returns false or throws when the file cannot be made, and the download
            // is abandoned before any request is sent.
            if (!isCreateLocalFile)
                return;

            isDownloading = true;
            Request request = new Request.Builder()
                    .url(appendix.file_url)
                    .get()
                    .build();
            // A new client is built for each download so that it uses SSLSocketManager's socket
            // factory, trust manager and hostname verifier instead of the defaults.
            OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
            SSLSocketManager manager = new SSLSocketManager();
            mBuilder.sslSocketFactory(manager.getSSLSocketFactory(), manager.getX509TrustManager()).hostnameVerifier(manager.getHostnameVerifier());
            OkHttpClient mOkHttpClient = mBuilder.build();
            downLoadCall = mOkHttpClient.newCall(request);
            downLoadCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    if (e != null)
                        e.printStackTrace();
                    // Clears the flag and deletes the partial file so that a later click starts a
                    // fresh download instead of opening a truncated file.
                    isDownloading = false;
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                    final int errorMsgRes = NewsFileUtils.getDownloadErrorRes(e);
                    // A zero resource id means NewsFileUtils has no specific message for this
                    // exception; showError then picks its text from the connectivity state. Any
                    // other id resets the button to the download label and shows that message as a
                    // toast.
                    if (errorMsgRes == 0) {
                        showError();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWitch(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
                                rtv_down.setText("下载");
                                if (!isFinishing()) {
                                    Activity activity = NewsPreviewFileActivity.this;
                                    ToastUtils.showErrorToast(activity, activity.getString(errorMsgRes));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any status other than 200, or a missing body, follows the failure path with
                    // a null exception.
                    if (response.code() == 200 && response.body() != null) {

                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            long total = response.body().contentLength();
                            long currentLen = 0;
                            is = response.body().byteStream();
                            fos = new FileOutputStream(localFile);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                currentLen += len;
                                // For example, 512 bytes read of a 2048-byte body gives
                                // (512/2048)*100 = 25. When the server sends no length,
                                // contentLength is -1, and -1 is passed on instead of a
                                // meaningless percentage.
                                int progress = (int) ((currentLen * 1.0f / total) * 100);
                                showDownProgress(total != -1 ? progress : -1);
                            }
                            // The flush and the flag reset come before the scan broadcast and
                            // open, so both see a complete file and the button is usable again.
                            fos.flush();
                            isDownloading = false;
                            //发送消息，更新文件list
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(localFile);
                            intent.setData(uri);
                            sendBroadcast(intent);
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWitch(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
                                        rtv_down.setText(openingText);
                                    }
                                });
                                // open checks the read permission and posts its own UI work to the
                                // UI thread, so calling it from this background thread is
                                // acceptable; the catch calls it again if posting the label change
                                // throws.
                                open(localFile.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                                open(localFile.getPath());
                            }
                        } catch (IOException e) {
                            // A read or write error in the middle of the stream reuses onFailure,
                            // which deletes the partial file.
                            onFailure(call, e);
                        } finally {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        }

                    } else {
                        onFailure(call, null);
                    }

                }


            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader, closes QbSdk's file reader and cancels the download. In OkHttp a
        // cancelled enqueued call reports to onFailure, which removes the partial file.
        if (preview_TbsReaderView != null)
            preview_TbsReaderView.onStop();
        QbSdk.closeFileReader(this);
        isDownloading = false;
        if (downLoadCall != null)
            downLoadCall.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 700 comes from the download request for write access: a successful grant repeats the
        // click and starts the download.
        if (requestCode == 700) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onClick(rtv_down);
        }
        // 800 comes from open's request for read access: a successful grant retries opening the
        // file.
        if (requestCode == 800) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                open(localFile.getPath());
        }
    }

    @Override
    protected void onRightOneClick(View v) {
        // The dialog has a single entry, so index 0 is the only choice that triggers an action.
        XSBBottomDialog.show(this, new XSBBottomDialog.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String s, int i, XSBBottomDialog dialog) {
                dialog.dismiss();
                if (i == 0) {
                    openByOtherApp();
                }
            }
        }, new String[]{"用其他应用打开"});
    }

    /**
     * Reached from initView, the X5 init callback, a click, a finished download and the permission
     * result. Without read access it only requests it (code 800) and returns. Images go to Glide;
     * other files need an initialised X5 core and an existing localFile, otherwise nothing
     * happens.
     */
    public void open(final String filePath) {
        boolean isPermissionGrant = Utils.checkPermission(this, XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain), 800, "android.permission.READ_EXTERNAL_STORAGE");
        if (!isPermissionGrant)
            return;
        if (NewsDetailAppendixAdapter.isImageFile(appendix.file_type)) {
            openImg(filePath);
            return;
        }
        if (QbSdk.isTbsCoreInited() && localFile != null && localFile.exists()) {// 加载并显示文档
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Scratch directory passed to the reader as tempPath; it is created on first
                    // use.
                    File tempFile = new File(Environment.getExternalStorageDirectory(), "temp");
                    // Removes the reader view before it may be added again below, since
                    // ViewGroup.addView throws if the child already has a parent.
                    preview_Content.removeView(preview_TbsReaderView);
                    if (!tempFile.exists()) {
                        tempFile.mkdir();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", filePath);// 待加载的文件路径
                    bundle.putString("tempPath", tempFile.getAbsolutePath());
                    preOpen = preview_TbsReaderView != null && preview_TbsReaderView.preOpen(appendix.file_type, false);
                    Utils.setVisibility(titleView.getLl_right(), preOpen ? View.VISIBLE : View.GONE);
                    if (preOpen) {//是否支持直接填充到容器内
                        if (preview_TbsReaderView != null)
                            preview_TbsReaderView.openFile(bundle);
                        preview_Content.addView(preview_TbsReaderView);
                    }
                    // In both outcomes the idle layout is shown; only the button label differs,
                    // and it decides what the next click does.
                    if (preOpen) {
                        rtv_down.setText(openingText);
                        showWitch(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
                    } else {
                        showWitch(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
                        rtv_down.setText("用其他应用打开");
                    }
                }
            });
        }
    }

    /**
     * Launches no other app; it only shows the "not supported" toast after a 300 ms delay.
     */
    public void openByOtherApp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(NewsPreviewFileActivity.this, "暂不支持");
            }
        }, 300);
    }

    /**
     * Swaps the file card for the full-size image view. The same colour is used as placeholder and
     * error drawable, and the title-bar menu is shown.
     */
    public void openImg(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setVisibility(rl_file, View.GONE);
                Utils.setVisibility(img_file, View.VISIBLE);
                GlideApp.with(NewsPreviewFileActivity.this).load(filePath)
                        .override(Target.SIZE_ORIGINAL)
                        .error(R.color.color_img_bg_line)
                        .placeholder(R.color.color_img_bg_line)
                        .centerInside()
                        .into(img_file);

                Utils.setVisibility(titleView.getLl_right(), View.VISIBLE);
            }
        });

    }

    /**
     * Called once per 1024-byte chunk from the download loop; -1 means the total length is
     * unknown.
     */
    public void showDownProgress(int progress) {
        downloadProgressView.setProgress(progress);
    }

    /**
     * Hides everything except the error text. It is posted to the UI thread because it is called
     * from the OkHttp failure callback.
     */
    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWitch(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                if (NetUtils.isNetworkConnected(NewsPreviewFileActivity.this))
                    rtv_error.setText("文件已过期或已被清理");
                else
                    rtv_error.setText("网络连接失败，请检查网路链接");
            }
        });

    }

    /**
     * Keeps only the last path segment of the attachment name, so separators cannot move the file
     * out of the download directory. For example, "a/b/report.pdf" becomes "report.pdf". The names
     * "." and ".." become "_" and "__" so that they never name a directory.
     */
    private static String downloadFileName(String name) {
        String fileName = new File(name).getName();
        if (".".equals(fileName) || "..".equals(fileName))
            return fileName.replace('.', '_');
        return fileName;
    }

    /**
     * Arguments, in order, set the visibility of the size label, the error text, the action button
     * and the progress bar.
     */
    public void showWitch(int fileSize, int fileState, int appOpen, int progress) {
        Utils.setVisibility(rtv_fileSize, fileSize);
        Utils.setVisibility(rtv_error, fileState);
        Utils.setVisibility(rtv_down, appOpen);
        Utils.setVisibility(downloadProgressView, progress);
    }

    @Override
    public void initView(NewsDetailPresenter param) {
        appendix = getIntent().getParcelableExtra("appendixKey");
        if (appendix != null) {
            NewsDetailAppendixAdapter.setFileTypeIcon(civ_img, appendix.file_type);
            rtv_fileName.setText(appendix.name);
            rtv_fileSize.setText(String.format("文件大小：%s", Utils.formatFileSize(appendix.size)));
            NewsDetailAppendixAdapter.setFileTypeIcon(img_file, appendix.file_type);
            try {
                ToastUtils.showToast(this, "暂不支持预览功能");
            } catch (Exception e) {
                ToastUtils.showToast(this, e.getMessage());
            }
            localFile = new File(Utils.getDownloadDir(this), downloadFileName(appendix.name));
            // A zero-length file is left from an interrupted attempt; deleting it makes the code
            // below treat it as not downloaded.
            if (localFile.exists() && localFile.length() == 0)
                localFile.delete();

            Utils.setVisibility(rl_file, View.VISIBLE);
            Utils.setVisibility(img_file, View.GONE);
            Utils.setVisibility(titleView.getLl_right(), View.GONE);

            // Only non-image types need the X5 core. Its init callback calls open, because open
            // does nothing until QbSdk.isTbsCoreInited() is true.
            if (!NewsDetailAppendixAdapter.isImageFile(appendix.file_type)) {
                QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {

                        LogUtils.log("-------------onCoreInitFinished---------->");
                        open(localFile.getPath());
                    }

                    @Override
                    public void onViewInitFinished(boolean arg0) {
                    }
                });
                // This listener only logs TBS install and download events; it drives no UI.
                QbSdk.setTbsListener(new TbsListener() {

                    @Override
                    public void onInstallFinish(int i) {
                        LogUtils.log("-------------onInstallFinish---------->" + i);
                    }

                    @Override
                    public void onDownloadProgress(int i) {
                        LogUtils.log("-------------onDownloadProgress---------->" + i);
                    }

                    @Override
                    public void onDownloadFinish(int i) {
                        LogUtils.log("-------------onDownloadFinish---------->" + i);
                    }
                });
            }

            // An existing file is opened at once with the opening label; otherwise the button
            // offers a download.
            if (!localFile.exists()) {
                rtv_down.setText("下载");
            } else {
                rtv_down.setText(openingText);
                open(localFile.getPath());
            }
        }
    }
}
