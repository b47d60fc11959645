package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 音频专辑页的内容区
 */
public class NewsVoiceAlbumPagerView extends android.widget.LinearLayout {

    public NewsVoiceAlbumPagerView(Context context) {
        super(context);
    }

    public NewsVoiceAlbumPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
