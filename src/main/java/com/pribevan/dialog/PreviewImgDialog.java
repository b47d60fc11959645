/*
 * Shows a full-screen, bottom-anchored dialog that displays one image loaded by Glide from a URL
 * at its original size. The caller passes the URL through showCard, and initView reads it only
 * once while building the view, so showCard must come before initView runs. The close icon and any
 * touch outside the dialog dismiss it.
 */
package com.pribevan.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.bumptech.glide.request.target.Target;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.xsb_news.R;
import com.zjrb.core.common.glide.GlideApp;

public class PreviewImgDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {
    /**
     * Bound in initView and null until then.
     */
    ImageView previewImage;
    /**
     * Set only by showCard; a null or empty value leaves the preview image untouched.
     */
    String imageUrl;

    public PreviewImgDialog(@NonNull Context context) {
        this(context , R.style.share_dialog_bottom);
    }

    public PreviewImgDialog(@NonNull Context context , @StyleRes int resId) {
        super(context , resId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_dialog_preview_img_layout;
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(true);
        //关闭
        ImageView mCloseView = findViewById(R.id.img_close);
        if (mCloseView != null) {
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        previewImage = findViewById(R.id.img_preview);
        // Only a non-empty URL makes the image visible and starts a load; SIZE_ORIGINAL keeps the
        // source size and centerInside fits it without cropping.
        if(!TextUtils.isEmpty(imageUrl)){
            Utils.setVisibilityIfChanged(previewImage,View.VISIBLE);
            GlideApp.with(previewImage).load(imageUrl).override(Target.SIZE_ORIGINAL).centerInside().into(previewImage);
        }
        initWindow(getWindow());
    }

    /** dialog宽高和位置调整 */
    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Both dimensions match the parent, so the preview covers the whole screen rather than
            // wrapping its content like ShareDialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Only stores the URL, so it has no effect on a view that is already built.
     */
    public void showCard(String cardImgUrl){
         imageUrl = cardImgUrl;
    }
}
