package com.pribevan.xsb_uploader_media;

/**
 *  业务类型
 */
public interface BusinessType {
    /**
     * 图片
     */
    int IMAGE = 0X01;
    /**
     * 视频
     */
    int VIDEO = 0X02;
    /**
     * 图片和视频
     */
    int IMAGE_AND_VIDEO = IMAGE | VIDEO;

    /**
     * 上传文件
     */
    int FILE = 0X04;
}
