/*
 * Holds just the URL of one rendition of a video.
 */
package com.pribevan.xsb_uploader_video.bean;

/**
 * One rendition of an uploaded video.
 */
public class Ratios {
    public String url;
}
