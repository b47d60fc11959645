/*
 * Adds a length badge to the single-picture card: bindData lets the parent bind the cover and
 * title first, then shows rtv_duration only for a positive video_duration and fills it through
 * formatDuration.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.Locale;

/**
 * A video article as a single-picture card: the cover with a play mark and the length (mm:ss).
 */
public class NewsVideoSinglePicSmallViewHolder extends NewsSinglePicViewHolder {
    TextView rtv_duration;

    NewsVideoSinglePicSmallViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        rtv_duration = itemView.findViewById(R.id.rtv_duration);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        // A layout without the badge skips this step; setVisibility hands back the same view, so
        // setText chains onto it.
        if (rtv_duration != null)
            NewsCommonUtils.setVisibility(rtv_duration, item.video_duration > 0 ? View.VISIBLE : View.GONE).setText(formatDuration(item.video_duration));
    }

    /**
     * Seconds as m:ss (125 gives 02:05).
     */
    static String formatDuration(long seconds) {
        // Minutes are not folded into hours, so 3725 seconds gives 62:05; the fixed locale keeps
        // the output the same on every device.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
