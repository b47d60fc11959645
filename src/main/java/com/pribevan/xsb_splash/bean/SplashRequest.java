/*
 * Carries the screen width and height sent when asking for splash pages.
 */
package com.pribevan.xsb_splash.bean;

/**
 * Query of app_start_page/list/new: the screen size in pixels, as text.
 */
public class SplashRequest {
    public String width;
    public String height;
}
