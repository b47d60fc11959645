/*
 * Integer codes for broadcast layout: portrait or landscape video or audio, and landscape
 * image-text.
 */
package com.pribevan.xsb_live.mvvm

class LiveType {
    companion object {
        const val VERTICAL_VIDEO = 0;//竖版视频
        const val VERTICAL_AUDIO = 1;//竖版音频
        const val HORIZONTAL_VIDEO = 2;//横版视频
        const val HORIZONTAL_AUDIO = 3;//横版音频
        const val HORIZONTAL_IMAGE_TEXT = 4;//横版图文
    }
}
