/*
 * Builds and shows the share dialog for a link. The top row lists the share platforms that report
 * as supported on the device. The bottom row holds an optional copy-link item plus any items the
 * caller passes in. Click listeners map each tapped icon back to a platform through
 * getPlatformType. A top-row tap either loads the card image as a bitmap and shares it, or shares
 * the bean's link content. A bottom-row tap closes the dialog, forwards to the caller's listener
 * and handles copy link. Nothing is shown and null is returned when the bean or its link is null.
 */
package com.pribevan.mvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.zjrb.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 分享 工具类
 */

public class ShareUtil {

    /**
     * 得到gridItem 对应平台缩写
     */
    public static PlatformType getPlatformType(int imageRes) {
        // The icon resource id is the only key, since each grid item is identified by its icon.
        // The copy-link icon and any unknown id both give null.
        if (imageRes == R.mipmap.app_share_icon_qzone_dialog)
            return PlatformType.QZONE;

        if (imageRes == R.mipmap.app_share_icon_weibo_dialog)
            return PlatformType.SINA;

        if (imageRes == R.mipmap.app_share_icon_link_dialog)
            return null;

        if (imageRes == R.mipmap.app_share_icon_moments_dialog)
            return PlatformType.WEIXIN_CIRCLE;

        if (imageRes == R.mipmap.app_share_icon_wechat_dialog)
            return PlatformType.WEIXIN;

        if (imageRes == R.mipmap.app_share_icon_qq_dialog)
            return PlatformType.QQ;

        if (imageRes == R.mipmap.app_share_icon_dingding_dialog)
            return PlatformType.DINGDING;

        return null;
    }

    /**
     * 展示分享对话框
     *
     * @param context    上下文
     * @param shareBean  分享链接 内容
     * @param listener   分享回调
     * @param firstIsCopyLink 表示 下面一组的第一项是复制链接
     * @param items      当然还可以添加其它操作 GridItem 可封装
     */
    public static ShareDialog showShareDialog(final Activity context, final UMengToolsInit.ShareBean shareBean, final UMengShareSimpleListener listener, @Nullable final XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem> onBottomItemClickListener, final boolean firstIsCopyLink, @Nullable XSBBottomGridDialog.GridItem... items) {
        // Without a bean or a link no dialog is built, so callers get null and must check for it.
        if (shareBean!=null&& shareBean.link != null) {
            List<XSBBottomGridDialog.GridItem> topList = new ArrayList<>();
            // WeChat support adds two items, chat and Moments, and QQ support adds QQ and Qzone.
            // The top row therefore holds zero to six items in this fixed order.
            if (UMengTools.isSupported(context, PlatformType.WEIXIN, null)) {
                topList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_wechat_dialog, "微信"));
                topList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_moments_dialog, "朋友圈"));
            }
            if (UMengTools.isSupported(context, PlatformType.QQ, null)) {
                topList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qq_dialog, "QQ"));
                topList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qzone_dialog, context.getString(R.string.Qzone_name)));
            }
            if (UMengTools.isSupported(context, PlatformType.DINGDING, null)) {
                topList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_dingding_dialog, "钉钉"));
            }
            if (UMengTools.isSupported(context, PlatformType.SINA, null)) {
                topList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_weibo_dialog, "微博"));
            }
            List<XSBBottomGridDialog.GridItem> bottomList = new ArrayList<>();
            if (firstIsCopyLink) { //复制链接 是 下面一组 的 第1个GridItem
                bottomList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接"));
            }
            if (items != null && items.length > 0) {
                bottomList.addAll(Arrays.asList(items));
            }

            // A non-empty card URL puts the dialog into card mode, which later decides how top-row
            // taps share.
            final ShareDialog shareDialog = new ShareDialog(context);
            if (!TextUtils.isEmpty(shareBean.cardShareUrl))
                shareDialog.showCardLink(shareBean.cardShareUrl, shareBean.title);
            shareDialog.show();
            int topSize = topList.size();
            // An empty list hides its row. With no supported platform the top row is gone, while
            // copy link can still show below.
            shareDialog.getTopRecyclerView().setVisibility(topSize <= 0 ? View.GONE : View.VISIBLE);
            int bottomSize = bottomList.size();
            shareDialog.getBottomRecyclerView().setVisibility(bottomSize <= 0 ? View.GONE : View.VISIBLE);
            shareDialog.setTopData(topList);
            shareDialog.setBottomData(bottomList);

            shareDialog.setBottomOnItemClickListener(new XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
                @Override
                public void onItemClick(View view, XSBBottomGridDialog.GridItem gridItem, int position, final XSBBottomDialog dialog) {
                    // Taps that ClickTracker counts as a double click are dropped, so one tap acts
                    // once.
                    if (ClickTracker.isDoubleClick())
                        return;
                    // The dialog closes before the caller's listener runs, and that listener sees
                    // every bottom tap, copy link included.
                    dialog.dismiss();
                    if (onBottomItemClickListener != null)
                        onBottomItemClickListener.onItemClick(view, gridItem, position, dialog);
                    // Copy link sits at index 0 only when firstIsCopyLink is set. Its icon maps to
                    // null, so sharePlatformType receives a null platform type together with the
                    // bean.
                    if (position == 0 && firstIsCopyLink) {
                        PlatformType platformType = getPlatformType(gridItem.iconRes);
                        UMengToolsInit.sharePlatformType(context, platformType, shareBean);
                    }
                }
            });

            shareDialog.setTopOnItemClickListener(new XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
                @Override
                public void onItemClick(View view, XSBBottomGridDialog.GridItem gridItem, int position, final XSBBottomDialog dialog) {
                    if (ClickTracker.isDoubleClick())
                        return;
                    // Every top item comes from a mapped icon, so this platform type matches one
                    // of the rows added above.
                    final PlatformType platformType = getPlatformType(gridItem.iconRes);
                    //处理 卡片 的分享
                    if (shareDialog.isShareCard()) {
                        // In card mode the card image is fetched as a bitmap and shared as an
                        // image. The dialog stays open until the bitmap arrives and the share call
                        // returns true.
                        GlideApp.with(context)
                                .asBitmap()
                                .load(shareDialog.getCardImgUrl())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        if (UMengToolsInit.shareImagePlatformType(context, platformType, bitmap, listener, null))
                                            dialog.dismiss();
                                    }
                                });
                    } else {
                        // For a comma-separated image list the second entry is used, e.g.
                        // "a.png,b.png" gives "b.png". For "a.png," split drops the trailing empty
                        // part, so index 1 throws and the catch keeps "a.png". The bean is changed
                        // in place, so later taps see the trimmed value.
                        if (shareBean.imgUrl!=null && shareBean.imgUrl.contains(",")){
                            try {
                                shareBean.imgUrl=shareBean.imgUrl.split(",")[1];
                            }catch (Exception e){
                                shareBean.imgUrl=shareBean.imgUrl.split(",")[0];
                            }
                        }
                        // The dialog closes only when the share call returns true; otherwise it
                        // stays open for another choice.
                        if (UMengToolsInit.sharePlatformType(context, platformType, shareBean, listener))
                            dialog.dismiss();
                    }

                }
            });
            return shareDialog;
        }
        return null;
    }

}
