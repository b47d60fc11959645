/*
 * Both overloads append characters after the text and put one span over the appended part, falling
 * back to a plain setText when there is nothing to add or the icon can't be loaded.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.pribevan.xsb_news_common.R;

/**
 * A title that can carry a mark after its last character: an icon (e.g. the hot icon of a chosen
 * post) aligned with the text, or a short tag word on a tinted ground (e.g. 置顶).
 */
public class AlignCornerTextView extends AppCompatTextView {

    public AlignCornerTextView(Context context) {
        super(context);
    }

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * text followed by the drawable iconRes (0: text only), sized to the line height.
     */
    public void setText(CharSequence text, int iconRes) {
        if (iconRes == 0 || TextUtils.isEmpty(text)) {
            setText(text);
            return;
        }
        Drawable icon = ResourcesCompat.getDrawable(getResources(), iconRes, null);
        if (icon == null) {
            setText(text);
            return;
        }
        // The icon's height is the text size in pixels, not the line height.
        int size = (int) getTextSize();
        // Width keeps the icon's proportions: intrinsic 40 by 20 at text size 30 gives 60 by 30;
        // with no intrinsic height the icon is square.
        int width = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicWidth() * size / icon.getIntrinsicHeight() : size;
        icon.setBounds(0, 0, width, size);
        // Two spaces: the span replaces only the last one, so the first stays a visible gap before
        // the icon.
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append("  ");
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    /**
     * text followed by the word tag on the tag colour (null or empty tag: text only).
     */
    public void setText(CharSequence text, String tag) {
        if (TextUtils.isEmpty(tag) || text == null) {
            setText(text);
            return;
        }
        // The space stays outside the tinted span, which starts at the tag's first character, so
        // the tint never covers the title.
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(" ");
        int start = builder.length();
        builder.append(tag);
        builder.setSpan(new BackgroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.news_title_tag_bg, null)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
