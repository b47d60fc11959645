/*
 * Connects screens to sharing and to the member task service. sharePlatformType and
 * shareImagePlatformType fill a UMengShareBuilder from a ShareBean or a bitmap and return whether
 * the share could start; a null platform means copying the link. doTask builds an anonymous
 * BaseTask whose API path and POST parameters come from a BaseTaskRequest. It hands the task to
 * CreateTaskFactory with the application as context, and no callback is given back to the caller.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.R;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.builder.UMengShareBuilder;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Sharing a ShareBean to a platform (through umeng_tools) and reporting member tasks (points).
 */
public class UMengToolsInit {
    static final String DO_TASK_API = "user_mumber/doTask";

    /**
     * What a share sends: title, link, picture and text; cardShareUrl is the picture of a share
     * card, type 1 marks list kinds shared as such.
     */
    public static class ShareBean {
        public String title;
        public String link;
        public String imgUrl;
        public String message;
        /**
         * Neither field is set by the constructor, so they are null and 0 until a caller assigns
         * them; the share methods here do not read them.
         */
        public String cardShareUrl;
        public int type;

        public ShareBean(String title, String link, String imgUrl, String message) {
            this.title = title;
            this.link = link;
            this.imgUrl = imgUrl;
            this.message = message;
        }
    }

    public static boolean sharePlatformType(Activity activity, PlatformType platformType, ShareBean shareBean) {
        return sharePlatformType(activity, platformType, shareBean, null);
    }

    /**
     * Shares the bean's link page to the platform; no platform means "copy link" (the link goes to
     * the clipboard). False when the platform's app is missing.
     */
    public static boolean sharePlatformType(Activity activity, PlatformType platformType, ShareBean shareBean, UMengShareSimpleListener listener) {
        if (platformType == null) {
            // No builder is made on this path. The link goes to the clipboard, a toast confirms it
            // and true is returned, so callers treat copying as a successful share.
            CommonExtKt.copyToClipBoard(activity, shareBean.link);
            ToastUtils.show(activity, activity.getString(R.string.xsb_mvp_share_link_copied));
            return true;
        }
        // Title, text, link and picture URL go in as given. The listener, null from the
        // three-argument overload, is passed along for the share's callbacks.
        return new UMengShareBuilder(activity).setPlatform(platformType).setTitle(shareBean.title)
                .setTextContent(shareBean.message).setTargetUrl(shareBean.link).setImageUrl(shareBean.imgUrl)
                .setShareListener(listener).share();
    }

    /**
     * Shares a picture (with text when given) to the platform; false when its app is missing.
     */
    public static boolean shareImagePlatformType(Activity activity, PlatformType platformType, Bitmap bitmap, UMengShareSimpleListener listener, String text) {
        // Unlike sharePlatformType, a null platform is handed to the builder as it is, with no
        // copy-link path.
        return new UMengShareBuilder(activity).setPlatform(platformType).setImage(bitmap)
                .setTextContent(text).setShareListener(listener).share();
    }

    /**
     * Reports a member task (POST user_mumber/doTask: member_type, target_id); its answer (points
     * notice) goes to the application only.
     */
    public static void doTask(Object from, BaseTaskRequest request) {
        // The overrides give the network layer the path (getApi) and the body (onSetupParams), and
        // both request fields are sent as they are.
        BaseTask<RT<Object>> task = new BaseTask<RT<Object>>() {
            @Override
            public String getApi() {
                return DO_TASK_API;
            }

            @Override
            public void onSetupParams(Object... objects) {
                put("member_type", request.member_type);
                put("target_id", request.target_id);
            }
        };
        // Set before createTask so the request goes out as POST.
        task.setApiType(ApiType.POST);
        CreateTaskFactory.createTask(task, XSBCoreApplication.getInstance());
    }

    /**
     * doTask for a task without a target (member_type = task).
     */
    public static void doTask(Context context, int task) {
        // target_id keeps whatever value BaseTaskRequest gives it by default, so only the task
        // kind identifies this report.
        BaseTaskRequest request = new BaseTaskRequest();
        request.member_type = task;
        doTask(context, request);
    }
}
