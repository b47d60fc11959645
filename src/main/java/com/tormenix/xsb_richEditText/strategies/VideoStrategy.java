/*
 * getVideoCoverPath takes a path string, not the picked Uri.
 */
package com.tormenix.xsb_richEditText.strategies;

import android.net.Uri;

/**
 * 选中的视频的本地路径及封面路径
 */
public interface VideoStrategy {
    String getVideoPath(Uri uri);

    String getVideoCoverPath(String videoPath);
}
