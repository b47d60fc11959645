/*
 * Builds and runs the news share sheet, and reports the outcome of each share.
 * showShareDialogWithItems fills a ShareDialog with a top grid of installed share platforms and a
 * bottom grid holding copy-link plus any extra items. Tapping a grid item maps its icon resource
 * to a PlatformType and hands the share to UMengToolsInit, Glide-loaded card images or a WEIXIN
 * mini-program ShareAction. createShareListener wraps those share calls so that caller listeners,
 * toasts, web-page subscription events, share tasks and analytics all run from one callback set.
 * Several paths write back into the caller's ShareBean (type, link, imgUrl), so later taps on the
 * same dialog see the changed values. The class also holds stand-alone helpers for pinning desktop
 * shortcuts and their follow-up dialog.
 */
package com.pribevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.builder.UMengShareBuilder;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.web.IWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.bean.Zjrb_cp_subscribe_event;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsLocalNumberDetailActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_statistics.SWUtil;
import com.zjrb.core.common.glide.GlideApp;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareUtils {

    /**
     * Broadcast action for the older launcher shortcut protocol; addDesktopShortcut only uses it
     * below API 26.
     */
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    OnClickListener onClickListener;

    /**
     * 安装快捷方式
     */
    public static void addDesktopShortcut(Context context, String name, Bitmap bitmap, Intent Intent) {
        // From API 26 (O) shortcuts are requested through ShortcutManager; older systems fall back
        // to the launcher broadcast in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // The shortcut id is the package name plus the label, so requesting the same name
            // twice reuses one id instead of creating a second pinned shortcut.
            ShortcutInfo info = new ShortcutInfo.Builder(context, context.getPackageName() + name)
                    .setIcon(Icon.createWithAdaptiveBitmap(bitmap))
                    .setShortLabel(name)
                    .setIntent(Intent).build();
            // A null callback means no result comes back here; the system decides whether and how
            // to confirm the pin, which is why showAddShortcutDialog only says an attempt was
            // made.
            shortcutManager.requestPinShortcut(info, null);
        } else {
            // The legacy broadcast carries the label, bitmap and launch intent as extras;
            // "duplicate" set to true lets the launcher add the same shortcut again.
            Intent shortcutintent = new Intent(ACTION_INSTALL_SHORTCUT);
            // 是否允许重复创建
            shortcutintent.putExtra("duplicate", true);
            // 标题
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            // 图标
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            // 意图
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent);
            // 发送广播
            context.sendBroadcast(shortcutintent);
        }
    }

    /**
     * Does nothing when shared is false. On true it notifies onShareItemSelected, dismisses the
     * sheet, and for WEIXIN or WEIXIN_CIRCLE records success right away, because
     * createShareListener's onResult skips those two platforms.
     */
    public static void handleShareResult(XSBBottomDialog dialog, boolean shared, OnShareListener shareListener, PlatformType type, int position, Activity hostActivity, NewsDetailBean newsBean) {
        if (shared) {
            if (shareListener != null) {
                shareListener.onShareItemSelected(type, position);
            }
            dialog.dismiss();
            // 分享成功统计
            if(null!=newsBean&&(type==PlatformType.WEIXIN||type==PlatformType.WEIXIN_CIRCLE)) {//微信和微信朋友圈统计分享成功数据
                // For these two platforms success is counted as soon as the share call returns
                // true, not when a result callback arrives.
                reportShareSuccess(newsBean, type,hostActivity);
            }
        }
    }

    /**
     * 分享统计
     */
    public static void reportShareClick(NewsDetailBean newsBean, PlatformType type) {
        //01微信好友 02微信朋友圈 03QQ（好友） 04QQ空间 05新浪微博 06钉钉好友 07复制链接 08其他
        int shareType = type == null ?7:(type == PlatformType.WEIXIN ? 1 : (type == PlatformType.WEIXIN_CIRCLE ? 2 : (type == PlatformType.QQ ? 3 : (type == PlatformType.QZONE ? 4 : (type == PlatformType.SINA ? 5 : (type == PlatformType.DINGDING ? 6 : 8))))));
        // Maps the platform to the numeric code in the comment above before sending "news_share".
        // For example QZONE gives 4 and is sent as "4"; null (copy link) gives 7; any platform not
        // listed gives 8. newsBean must be non-null here, as only its id is read.
        SWUtil.track(SWUtil.createEvent("news_share").put("news_id", newsBean.id).put("share_platform", String.valueOf(shareType)));
    }

    /**
     * Resource ids are compared one by one. The link icon and any unknown icon both yield null,
     * and a null platform is what platformName and reportShareClick treat as copy link.
     */
    public static PlatformType platformFromIcon(int icon) {
        if (icon == R.mipmap.app_share_icon_qzone_dialog) {
            return PlatformType.QZONE;
        } else if (icon == R.mipmap.app_share_icon_weibo_dialog) {
            return PlatformType.SINA;
        } else if (icon == R.mipmap.app_share_icon_link_dialog) {
            return null;
        } else if (icon == R.mipmap.app_share_icon_moments_dialog) {
            return PlatformType.WEIXIN_CIRCLE;
        } else if (icon == R.mipmap.app_share_icon_wechat_dialog) {
            return PlatformType.WEIXIN;
        } else if (icon == R.mipmap.app_share_icon_qq_dialog) {
            return PlatformType.QQ;
        } else if (icon == R.mipmap.app_share_icon_dingding_dialog) {
            return PlatformType.DINGDING;
        }
        return null;
    }

    /**
     * Wraps the caller's two listeners into one UMengShareSimpleListener. Each callback first
     * forwards to the matching OnShareListener "2" method, then simpleListener where one is given.
     * Error and result also show a toast, and result counts success for platforms other than the
     * two WEIXIN types. Any of newsBean, shareListener and simpleListener may be null.
     */
    public static UMengShareSimpleListener createShareListener(OnShareListener shareListener, Activity hostActivity, UMengShareSimpleListener simpleListener, NewsDetailBean newsBean) {
        return new UMengShareSimpleListener() {

            @Override
            public void onCancel(PlatformType platformType) {
                if (newsBean != null)
                    LogUtils.log("-----------分享-onCancel--------->" + newsBean.doc_title);
                if (shareListener != null) {
                    shareListener.onCancel2(platformType);
                }
            }

            @Override
            public void onError(PlatformType platformType, String errMsg) {
                if (newsBean != null)
                    LogUtils.log("-----------分享-onError--------->" + newsBean.doc_title);
                if (shareListener != null) {
                    shareListener.onError2(platformType, errMsg);
                }
                ToastUtils.show(hostActivity, "分享失败");
                if (null != simpleListener) {
                    simpleListener.onError(platformType, errMsg);
                }
            }

            @Override
            public void onResult(PlatformType platformType) {
                if (platformType != null)//分享成功时
                    LogUtils.log("-----------分享-onResult--------->" + platformType.getName());
                if (shareListener != null) {
                    shareListener.onResult2(platformType);
                }
                ToastUtils.show(hostActivity, "分享成功");
                if (null != simpleListener) {
                    simpleListener.onResult(platformType);
                }
                // 非微信平台在回调中统计分享成功
                if (newsBean != null && !(platformType == PlatformType.WEIXIN || platformType == PlatformType.WEIXIN_CIRCLE)) {
                    reportShareSuccess(newsBean,platformType,hostActivity);
                }
            }

            @Override
            public void onStart(PlatformType platformType) {
                if (newsBean != null)
                    LogUtils.log("-----------分享开始--------->" + newsBean.doc_title);
                if (shareListener != null && platformType != null) {
                    shareListener.onStart2(platformType);
                }
                // When the host page has subscribed to the "sub_share" event, the web page is told
                // which platform is being used, using the keys from platformStatKey.
                if (hostActivity instanceof IWebView && platformType != null) {
                    IWebView webView = (IWebView) hostActivity;
                    Zjrb_Save_cp_subscribe_event mcp_subscribe_event = webView.getSubscribeEvent();
                    Zjrb_cp_subscribe_event cp_subscribe_event = new Zjrb_cp_subscribe_event("sub_share");//分享
                    if (mcp_subscribe_event != null) {
                        List<Zjrb_cp_subscribe_event> cp_subscribe_events = mcp_subscribe_event.events;
                        if (cp_subscribe_events != null && cp_subscribe_events.contains(cp_subscribe_event)) { //订阅事件中包含分享时才通知网页
                            // contains and indexOf depend on Zjrb_cp_subscribe_event.equals
                            // matching this probe; the stored entry is read back so the key sent
                            // is the one saved with the subscription.
                            int index = cp_subscribe_events.indexOf(cp_subscribe_event);
                            webView.subscribe_event(cp_subscribe_events.get(index).key, "shareTo", platformStatKey(platformType), mcp_subscribe_event._cp_event);
                        }
                    }
                }
                //分享任务
                if (null != newsBean){
                    // A share task is filed whenever a share starts for a news item, before any
                    // success or failure is known; the member type comes from an integer resource.
                    BaseTaskRequest taskRequest = new BaseTaskRequest();
                    taskRequest.member_type = taskRequest.memberType = hostActivity.getResources().getInteger(R.integer.xsb_mvp_task_share_name);
                    taskRequest.target_id = newsBean.id;
                    UMengToolsInit.doTask(hostActivity, taskRequest);//分享任务
                }
            }
        };
    }


    /**
     * Display label for a platform, used in analytics event names such as "分享到微信成功". Null maps to
     * the copy-link label and unlisted platforms to an empty string.
     */
    public static String platformName(PlatformType type) {
        if (type == null) {
            return "复制链接";
        }
        switch (type) {
            case SINA:
                return "微博";
            case QQ:
                return "QQ";
            case WEIXIN:
                return "微信";
            case QZONE:
                return "QQ空间";
            case DINGDING:
                return "钉钉";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            default:
                return "";
        }
    }

    /**
     * Platform keys passed to the web page in the "shareTo" subscription event; an unlisted
     * platform gives an empty string. The only caller in this class checks for null first.
     */
    public static String platformStatKey(PlatformType type) {
        switch (type) {
            case SINA:
                return "WeiBo";
            case QQ:
                return "ShareQQ";
            case WEIXIN:
                return "AppMessage";
            case QZONE:
                return "QQZone";
            case DINGDING:
                return "DingDing";
            case WEIXIN_CIRCLE:
                return "Timeline";
            default:
                return "";
        }
    }

    /**
     * Starts a share through UMengToolsInit with a listener from createShareListener, then lets
     * handleShareResult act on the boolean it returns.
     */
    public static void doShare(XSBBottomDialog dialog, int position, NewsDetailBean newsBean, UMengShareSimpleListener simpleListener, OnShareListener shareListener, PlatformType type, Activity hostActivity, UMengToolsInit.ShareBean shareBean) {
        boolean shared = UMengToolsInit.sharePlatformType(hostActivity, type, shareBean, createShareListener(shareListener, hostActivity, simpleListener, newsBean));
        handleShareResult(dialog, shared, shareListener, type, position, hostActivity, newsBean);
    }

    /**
     * Explicit ACTION_VIEW intent aimed at NewsLocalNumberDetailActivity; it carries no extras, so
     * callers add whatever the activity needs.
     */
    public static Intent createLocalNumberIntent(Context mContext){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(mContext, NewsLocalNumberDetailActivity.class);
        return intent;
    }

    /**
     * Resource ids are positive, so a zero or negative iconRef, like a null titleView, leaves the
     * title bar unchanged.
     */
    public static void setTitleRightIcon(TitleView titleView,int iconRef){
        if (titleView != null && iconRef>0){
            titleView.setRightTextDrawableLeft(iconRef);
        }
    }

    /**
     * Receives bottom-grid actions from showShareDialogWithItems: 0 report, 1 blacklist, 2 add to
     * desktop, 3 copy link.
     */
    public interface OnClickListener {
        void onAction(int position);
    }

    /**
     * Every method has an empty body, so callers override only the events they need. The "2"
     * methods are driven by createShareListener, and onShareItemSelected fires once a share has
     * been handed off.
     */
    public static abstract class OnShareListener {
        public void onCancel2(PlatformType platformType) {
        }

        public void onError2(PlatformType platformType, String errMsg) {
        }

        public void onResult2(PlatformType platformType) {
        }

        public void onStart2(PlatformType platformType) {
        }

        public void onShareItemSelected(PlatformType platformType, int position) {

        }
    }

    /**
     * Shares a WEIXIN mini-program card built with UMMin. The link is the web fallback and bm is
     * the thumbnail. The page path depends on list_type: a news id of 55 gives
     * "/pages/subject?id=55" for list_type 104 and "/pages/detail?id=55" otherwise. The program's
     * user name comes from a string resource.
     */
    public static void shareToWeixinMiniProgram(final Activity hostActivity, Bitmap bm, final NewsDetailBean newsBean, UMengToolsInit.ShareBean shareBean, final OnShareListener shareListener, final UMengShareSimpleListener simpleListener, final PlatformType platformType) {
        UMImage image = new UMImage(hostActivity, bm);
        UMMin umMin = new UMMin(shareBean.link);
        //兼容低版本的网页链接
        umMin.setThumb(image);
        // 小程序消息封面图片
        umMin.setTitle(shareBean.title);
        // 小程序消息title
        umMin.setDescription(shareBean.message);
        // 小程序消息描述
        umMin.setPath(newsBean.list_type==104 ? "/pages/subject?id=" + newsBean.id : "/pages/detail?id=" + newsBean.id);
        //小程序页面路径
        //小程序原始id,在微信平台查询
        String openMiniProgramAppId = hostActivity.getResources().getString(R.string.news_openMiniProgramAppId);// 微信小程序AppId
        LogUtils.log("----------news_openMiniProgramAppId---->" + openMiniProgramAppId);
        umMin.setUserName(openMiniProgramAppId);
        final UMengShareSimpleListener callback = createShareListener(shareListener, hostActivity, simpleListener, newsBean);
        // The share SDK is initialised here on demand if UMConfigure reports it is not yet set up,
        // since ShareAction needs it.
        if (!UMConfigure.getInitStatus()) {
            UMengShareBuilder.initUMengTools(XSBCoreApplication.getInstance(), false, true);
        }
        // Each SDK callback is passed on with the platformType given by the caller rather than the
        // SHARE_MEDIA value, so the rest of the code sees the platform the user picked.
        new ShareAction(hostActivity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        callback.onStart(platformType);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        callback.onResult(platformType);
                        // createShareListener's onResult skips WEIXIN types, so success for this
                        // path is counted here instead.
                        reportShareSuccess(newsBean, platformType, hostActivity);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        callback.onError(platformType, throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        callback.onCancel(platformType);
                    }
                }).share();
    }

    /**
     * Counts one successful share. It sends the numeric "news_share" event, then an A0022
     * analytics event named from the platform label with the page type as channel, then the SHW
     * event, and last marks the bean through shareSuccess. A null bean does nothing.
     */
    public static void reportShareSuccess(NewsDetailBean newsBean, PlatformType platformType,Context mContext){
        if (null == newsBean){
            return;
        }
        String channel = pageTypeName(newsBean.pageType);
        reportShareClick(newsBean, platformType);
        Analytics.createBuilder(mContext, "A0022", channel, false)
                .setEventName("分享到" + platformName(platformType) + "成功")
                .setSharePlatform(platformName(platformType))
                .setMlfId(newsBean.mlf_id)
                .setNewsId(newsBean.id)
                .setChannelId(newsBean.channel_id)
                .setChannelName(newsBean.channel_name)
                .setNewsTitle(newsBean.list_title)
                .setNewsUrl(newsBean.url)
                .setObjectType("C01")
                .build().send();
        NewsDetailPresenter.onSHWAnalyticsEvent(newsBean, 4, null);
        newsBean.shareSuccess();
    }

    /**
     * 展示添加桌面快捷方式后的提示Dialog
     */
    public static void showAddShortcutDialog(Context context) {
        // Dialog shown after an attempt to pin a shortcut, since the pin request gives no result;
        // confirming opens a help page.
        XSBDialog dialog = new AddShortCutDialog(context);
        dialog.setContentLayout(R.layout.news_dialog_addshortcut_layout);
        dialog.setCancelText("返回");
        dialog.setConfirmText("了解详情");
        dialog.setMessage("若添加失败，请前往系统设置，为" + context.getString(R.string.app_name) + "打开\"创建桌面快捷方式\"的权限");
        dialog.setTitle("已尝试添加到桌面");
        dialog.setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
            @Override
            public void onClick(XSBDialog clickedDialog, boolean confirmed) {
                if (confirmed) {
                    //跳转到添加快捷方式的说明页面
                    String baseUrl = XSBCoreApplication.getInstance().getBaseUrl();
                    String urlPath = context.getString(R.string.net_url_path);
                    String route = context.getString(R.string.news_add_shortCut_dialog_route);
                    // The help URL replaces the API path in the base URL with the route when the
                    // path is present, else appends the route. For example base "B/p/", path "/p/"
                    // and route "/r" give "B/r", while base "B" gives "B/r".
                    String url = baseUrl.contains(urlPath) ? baseUrl.replace(urlPath, route) : baseUrl + route;
                    JumpUtils.activityJump(context, url);
                }
                // The dialog is dismissed on both buttons, after any jump.
                clickedDialog.dismiss();
            }
        }).showDialog(false);
    }

    /**
     * Channel name for analytics from the bean's pageType: 0 and 2 both map to the news detail
     * page, 1 to the topic page, anything else to an empty string.
     */
    public static String pageTypeName(int pageType) {
        switch (pageType) {
            case 0:
                return "新闻详情页";
            case 1:
                return "专题页";
            case 2:
                return "新闻详情页";
            default:
                return "";
        }
    }

    /**
     * Labels follow the top grid order used when every platform is supported; when a platform is
     * missing, grid positions shift and no longer line up with these indices.
     */
    public static String shareNameByIndex(int index) {
        switch (index) {
            case 0:
                return "微信";
            case 1:
                return "朋友圈";
            case 2:
                return "QQ";
            case 3:
                return "QQ空间";
            case 4:
                return "钉钉";
            case 5:
                return "微博";
            default:
                return "";
        }
    }

    /**
     * 展示分享Dialog
     */
    public static ShareDialog showShareDialog(final Activity hostActivity,
                                              UMengToolsInit.ShareBean shareBean,
                                              NewsDetailBean newsBean) {
        // Same as showShareDialogWithListener with no share listener.
        return showShareDialogWithListener(hostActivity, shareBean, newsBean, null);
    }

    /**
     * 展示分享Dialog
     */

    public static ShareDialog showShareDialogWithListener(final Activity hostActivity,
                                                          UMengToolsInit.ShareBean shareBean,
                                                          NewsDetailBean newsBean, OnShareListener listener) {
       // Passes listener as shareListener, with no simple listener, no click listener and no extra
       // bottom items (the varargs array is empty).
       return showShareDialogWithItems(hostActivity,shareBean,newsBean,null,listener,null);
    }

    /**
     * 展示分享Dialog
     *
     * @param items 追加到底部的条目
     */

    public static ShareDialog showShareDialogWithItems(final Activity hostActivity, final UMengToolsInit.ShareBean shareBean, final NewsDetailBean newsBean, final UMengShareSimpleListener simpleListener, final OnShareListener shareListener, final OnClickListener clickListener, final XSBBottomGridDialog.GridItem... items) {
        // Without a share link no dialog is built and null is returned, so callers must handle a
        // null dialog.
        if (shareBean == null || shareBean.link == null)
            return null;
        //部分列表类型的新闻使用分享类型1
        if (newsBean != null && (newsBean.list_type == 107 || newsBean.list_type == 108 || newsBean.list_type == 111)) {
            // This writes into the caller's ShareBean, so the forced type 1 also applies to any
            // later use of that bean.
            shareBean.type = 1;
        }
        // Platforms appear in pairs or singly in a fixed order (WEIXIN, moments, QQ, Qzone,
        // DINGDING, SINA) and only when UMengTools reports them supported.
        final List<XSBBottomGridDialog.GridItem> topDataList = new ArrayList<>();
        if (UMengTools.isSupported(hostActivity, PlatformType.WEIXIN, null)) {//微信及微信朋友圈分享
            topDataList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_wechat_dialog, "微信"));
            topDataList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_moments_dialog, "朋友圈"));
        }
        if (UMengTools.isSupported(hostActivity, PlatformType.QQ, null)) {//QQ的分享，和空间分享
            topDataList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qq_dialog, "QQ"));
            topDataList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qzone_dialog, "Qzone"));
        }
        if (UMengTools.isSupported(hostActivity, PlatformType.DINGDING, null)) {//支持钉钉分享
            topDataList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_dingding_dialog, "钉钉"));
        }
        if (UMengTools.isSupported(hostActivity, PlatformType.SINA, null)) {//微博分享
            topDataList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_weibo_dialog, "微博"));
        }
        // The bottom grid always starts with copy link; extra items are appended after it and are
        // told apart later by icon resource.
        final List<XSBBottomGridDialog.GridItem> bottomDataList = new ArrayList<>();
        bottomDataList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接"));
        if (items != null && items.length > 0) {
            bottomDataList.addAll(Arrays.asList(items));
        }
        // The card link and card binding are optional and only applied when their URLs are
        // non-empty.
        final ShareDialog dialog = new ShareDialog(hostActivity);
        //卡片分享链接
        if (!TextUtils.isEmpty(shareBean.cardShareUrl)) {
            dialog.showCardLink(shareBean.cardShareUrl, shareBean.title);
        }
        //绑定卡片数据
        if (newsBean != null && (!TextUtils.isEmpty(newsBean.card_url))) {
            dialog.bindCard(newsBean.card_url, newsBean);
        }
        /**绑定地方号信息*/
        if (null != newsBean && newsBean.channel_category_id == 3 && XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_local_number_share_summary)){
            // The label joins parent and channel names with a middle dot, e.g. "A" and "B" give
            // "A·B"; it needs category 3 and the boolean resource both true.
            dialog.setShareLinkTypeFrom(newsBean.parent_channel_name +"·" + newsBean.channel_name);
        }
        // The dialog is shown before its grids are filled, so the recycler views exist when
        // visibility and data are set.
        dialog.show();
        int topDataSize = Utils.sizeOf(topDataList);
        int bottomDataSize = Utils.sizeOf(bottomDataList);
        // An empty grid is hidden with GONE. The bottom grid always holds copy link, so only the
        // top grid can be hidden this way.
        Utils.setVisibilityIfChanged(dialog.getTopRecyclerView(), topDataSize > 0 ? View.VISIBLE : View.GONE);
        Utils.setVisibilityIfChanged(dialog.getBottomRecyclerView(), bottomDataSize > 0 ? View.VISIBLE : View.GONE);
        dialog.setTopData(topDataList);
        dialog.setBottomData(bottomDataList);
        dialog.setBottomOnItemClickListener(new XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
            @Override
            public void onItemClick(View view, XSBBottomGridDialog.GridItem item, int position, XSBBottomDialog shareDialog) {
                // Repeated taps within ClickTracker's window are ignored, so a share is not
                // started twice.
                if (ClickTracker.isDoubleClick()) return;
                // The sheet closes before any action, unlike the top grid where dismissal waits
                // for the share result.
                shareDialog.dismiss();
                if (item.iconRes == R.mipmap.app_share_icon_inform) {//举报
                    if (clickListener != null) {
                        clickListener.onAction(0);
                    }
                    return;
                } else if (item.iconRes == R.mipmap.app_share_icon_blacklist) {//加入黑名单
                    if (clickListener != null) {
                        clickListener.onAction(1);
                    }
                    return;
                } else if (item.iconRes == R.mipmap.app_share_icon_add_desktop) {//添加快捷方式到桌面
                    if (clickListener != null) {
                        clickListener.onAction(2);
                    }
                    return;
                } else if (TextUtils.equals(item.title, "复制链接")) {
                    // Unlike the three actions above, copy link does not return; it falls through
                    // so the link is also handled as a null-platform share below.
                    if (null != clickListener) {
                        clickListener.onAction(3);
                    }
                }
                // For the link icon this is null. Any extra item whose icon is none of those
                // checked above also reaches this point with a null platform.
                PlatformType platformType = platformFromIcon(item.iconRes);
                if (!TextUtils.isEmpty(shareBean.link)) {
                    final Uri uri = Uri.parse(shareBean.link);
                    // Parsing and rebuilding the link puts it in Uri's own string form, and the
                    // result is stored back into shareBean.
                    shareBean.link = uri.buildUpon().build().toString();
                    LogUtils.log("-----------showShareDialog------>" + shareBean.link);
                }
                // Called without a listener, so none of createShareListener's reporting runs for
                // this path; the click is counted just below instead.
                UMengToolsInit.sharePlatformType(hostActivity, platformType, shareBean);
                if (newsBean != null) {
                    String channel = pageTypeName(newsBean.pageType);
                    // A null platform is reported as share code 7, and the A0030 event is named
                    // copy link, followed by the same share task as a started share.
                    reportShareClick(newsBean, null);
                    Analytics.createBuilder(hostActivity, "A0030", channel, false)
                            .setEventName("复制链接").setMlfId(newsBean.mlf_id)
                            .setNewsId(newsBean.id).setChannelId(newsBean.channel_id)
                            .setChannelName(newsBean.channel_name).setNewsTitle(newsBean.list_title)
                            .setNewsUrl(newsBean.url).setObjectType("C01").build().send();
                    //分享任务
                    BaseTaskRequest taskRequest = new BaseTaskRequest();
                    taskRequest.member_type = taskRequest.memberType = hostActivity.getResources().getInteger(R.integer.xsb_mvp_task_share_name);
                    taskRequest.target_id = newsBean.id;
                    UMengToolsInit.doTask(hostActivity, taskRequest);
                }
            }
        });
        // Top-grid taps are guarded against double clicks but leave the sheet open until
        // handleShareResult or the mini-program path dismisses it.
        dialog.setTopOnItemClickListener(new XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
            @Override
            public void onItemClick(View view, XSBBottomGridDialog.GridItem item, int position, XSBBottomDialog shareDialog) {

                if (ClickTracker.isDoubleClick()) return;

                final PlatformType platformType = platformFromIcon(item.iconRes);

                if (!TextUtils.isEmpty(shareBean.link)) {
                    final Uri uri = Uri.parse(shareBean.link);
                    shareBean.link = uri.buildUpon().build().toString();
                }

                // In card mode the card image is fetched as a bitmap with Glide and shared as an
                // image; the share and its result handling happen only once the image is ready.
                if (dialog.isShareCard()) {
                    GlideApp.with(hostActivity)
                            .asBitmap()
                            .load(dialog.getCardImgUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    boolean shared = UMengToolsInit.shareImagePlatformType(hostActivity, platformType, resource, createShareListener(shareListener, hostActivity, simpleListener, newsBean), null);
                                    handleShareResult(shareDialog, shared, shareListener, platformType, position, hostActivity, newsBean);
                                }
                            });
                } else {
                    if (shareBean.imgUrl != null && shareBean.imgUrl.contains(",")) { //多张图片时优先取第二张
                        try {
                            // With several comma-separated URLs the second is used: "a,b,c"
                            // becomes "b". "a," splits to one element, so index 1 throws and the
                            // catch keeps "a". The change is stored in shareBean, so later taps
                            // see the single URL.
                            shareBean.imgUrl = shareBean.imgUrl.split(",")[1];
                        } catch (Exception e) {
                            shareBean.imgUrl = shareBean.imgUrl.split(",")[0];
                        }
                    }
                    // The mini-program path needs a news bean, the WEIXIN platform and the integer
                    // switch resource set to 1; every other case falls through to doShare.
                    if (newsBean != null && platformType == PlatformType.WEIXIN && hostActivity.getResources().getInteger(R.integer.mini_program_switch) == 1) {
                        //分享微信小程序
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //下载大封面
                                Bitmap bm = null;
                                try {
                                    // submit().get() blocks until Glide has the file, which is why
                                    // this runs on a new thread rather than the UI thread.
                                    FutureTarget<File> future = GlideApp.with(hostActivity)
                                            .asFile()
                                            .load(shareBean.imgUrl)
                                            .submit();
                                    File file = future.get();
                                    if (file != null && file.exists()) {
                                        bm = BitmapFactory.decodeStream(new FileInputStream(file));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (bm == null) {
                                    // Any failure to download or decode leaves bm null, and the
                                    // app logo is used as the thumbnail instead.
                                    bm = BitmapFactory.decodeResource(hostActivity.getResources(), R.mipmap.app_logo);
                                }
                                shareToWeixinMiniProgram(hostActivity, bm, newsBean, shareBean, shareListener, simpleListener, platformType);
                            }
                        }).start();

                        // The item-selected callback and dismissal happen at once, without waiting
                        // for the background download or the share result; the return skips
                        // doShare.
                        if (shareListener != null) {
                            shareListener.onShareItemSelected(platformType, position);
                        }
                        shareDialog.dismiss();
                        return;
                    }
                    // All other top-grid platforms go through UMengToolsInit with the shared
                    // listener and handleShareResult.
                    doShare(shareDialog, position, newsBean, simpleListener, shareListener, platformType, hostActivity, shareBean);
                }
            }
        });
        // The dialog is already showing when returned, so callers can only adjust it afterwards.
        return dialog;
    }

}
