/*
 * Tile that pairs an image with a top and a bottom text line and can switch between
 * image-left/text-right and image-above/text-below arrangements. The constructor inflates the
 * layout, finds the child views and applies the XML attributes: bottom text colors, image resource
 * and both texts. The same image goes into two image views, one per arrangement, and setLayoutType
 * decides which of them is visible. Only the two-argument constructor is declared, so an
 * AttributeSet is always expected.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.zjrb.core.common.glide.GlideApp;

/**
 * 描述：图片与上下文字组合布局
 */
public class MineVipAndMallView extends FrameLayout {
    /**
     * imageTop serves the stacked arrangement and image the side-by-side one; both always receive
     * the same source.
     */
    ImageView imageTop;
    ImageView image;
    LinearLayout contentLayout;
    LinearLayout rightLayout;

    RoundTextView bottomText;
    RoundTextView topText;

    public MineVipAndMallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        /*--布局内容绘制--*/
        LayoutInflater.from(context).inflate(R.layout.xsb_mine_view_vip_mall, this, true);
        contentLayout = findViewById(R.id.ll_content);
        rightLayout = findViewById(R.id.llRightLayout);
        bottomText = findViewById(R.id.rtv_bottomText);
        image = findViewById(R.id.civ_image);
        imageTop = findViewById(R.id.civ_imageTop);
        topText = findViewById(R.id.rtv_topText);
        // The TypedArray must be recycled once all attributes are read, which happens at the end
        // of this constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineVipAndMallView);
        /*--是否带背景色--*/
        boolean hasBg = typedArray.getBoolean(R.styleable.MineVipAndMallView_bottomTextHasBg, false);
        // With the bg flag (default false) the bottom text is white on a golden rounded
        // background; without it the colors swap to a white background with colored text.
        if (hasBg) {
            bottomText.setTextColor(context.getResources().getColor(R.color.white));
            bottomText.setRoundBg(context.getResources().getColor(R.color.color_mine_vip_center_golden_shallow));
        } else {
            bottomText.setRoundBg(context.getResources().getColor(R.color.white));
            bottomText.setTextColor(context.getResources().getColor(R.color.mine_fragment_mallLayout_BottomTextBgColor));

        }
        /*--图片获取--*/
        int imgId = typedArray.getResourceId(R.styleable.MineVipAndMallView_imgSrc, R.color.transparent);
        image.setImageResource(imgId);
        imageTop.setImageResource(imgId);
        /*--顶部文字内容--*/
        String topStr = typedArray.getString(R.styleable.MineVipAndMallView_topText);
        topText.setText(topStr);
        /*--底部文字内容--*/
        String bottomStr = typedArray.getString(R.styleable.MineVipAndMallView_bottomText);
        bottomText.setText(bottomStr);
        // getString returns null when the attribute is absent, and TextUtils.isEmpty treats null
        // as empty, so a missing or blank bottom text hides the label.
        ViewUtils.setVisibility(bottomText, TextUtils.isEmpty(bottomStr) ? GONE : VISIBLE);
        typedArray.recycle();
    }

    /*--设置图片资源--*/
    public void loadImage(Object object, int defDrawable) {
        // The object goes straight to Glide's load, so anything Glide accepts (URL, Uri, resource
        // id, file) works, and defDrawable is shown on failure; both image views are loaded so
        // either arrangement shows the picture.
        GlideApp.with(getCiv_image())
                .load(object)
                .error(defDrawable)
                .into(getCiv_image());
        GlideApp.with(getCiv_imageTop())
                .load(object)
                .error(defDrawable)
                .into(getCiv_imageTop());
    }

    public ImageView getCiv_image() {
        return image;
    }

    public ImageView getCiv_imageTop() {
        return imageTop;
    }

    /**
     * @param alignCenter true:center false:left_center
     */
    public void setCenter(boolean alignCenter) {
        // The cast assumes contentLayout sits directly inside a FrameLayout; LayoutParams here
        // resolves to FrameLayout.LayoutParams because this class extends FrameLayout.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        //居中
        if (alignCenter) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            // getDimension returns pixels as a float, truncated here to whole pixels.
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.mine_layout_VipJianTouRight);
        }
        // Setting the params back is what makes the changed gravity and margin take effect through
        // a new layout pass.
        contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * 更换布局
     *
     * @param type 0左图右文 其他 上图下文
     */
    public void setLayoutType(int type) {
        // Type 0 shows the side image with left-aligned 16 sp top text and keeps the bottom text
        // only if it is non-empty; any other value shows the top image with centered 14 sp text
        // and always hides the bottom text. Calling with 0 later re-derives the bottom text's
        // visibility from its current text.
        if (type == 0) {
            rightLayout.setGravity(Gravity.LEFT);
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ViewUtils.setVisibility(imageTop, GONE);
            ViewUtils.setVisibility(image, VISIBLE);
            CharSequence text = bottomText.getText();
            ViewUtils.setVisibility(bottomText, TextUtils.isEmpty(text) ? GONE : VISIBLE);
        } else {
            rightLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ViewUtils.setVisibility(imageTop, VISIBLE);
            ViewUtils.setVisibility(image, GONE);
            ViewUtils.setVisibility(bottomText, GONE);
        }
    }

    /**
     * Only the text changes; visibility and text size are left as they are.
     */
    public void setTopText(String text) {
        topText.setText(text);
    }
}
