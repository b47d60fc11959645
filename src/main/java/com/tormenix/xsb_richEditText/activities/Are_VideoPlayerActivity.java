/*
 * Plays the video at the intent's data URI in a VideoView built in code, and closes the page on a
 * tap. videoStrategy is a static field that callers can set before starting it.
 */
package com.tormenix.xsb_richEditText.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.tormenix.xsb_richEditText.strategies.VideoStrategy;

/**
 * 编辑器里的视频预览：播放 intent 的视频地址。videoStrategy 为选视频时编辑器所用的视频策略。
 */
public class Are_VideoPlayerActivity extends Activity {
    public static VideoStrategy videoStrategy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(getIntent().getData());
        videoView.setOnClickListener(v -> finish());
        videoView.start();
    }
}
