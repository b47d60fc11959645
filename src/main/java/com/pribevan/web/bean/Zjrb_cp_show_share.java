/*
 * The fields are filled from the page's JSON; getShareBean passes them on in title, link, image,
 * summary order.
 */
package com.pribevan.web.bean;

import com.pribevan.mvp.utils.UMengToolsInit;

/**
 * What a page asks to share (show_share / set_share).
 */
public class Zjrb_cp_show_share {
    public String title;
    public String shareSummary;
    public String link;
    public String imgUrl;

    /**
     * Builds a new bean on every call.
     */
    public UMengToolsInit.ShareBean getShareBean() {
        return new UMengToolsInit.ShareBean(title, link, imgUrl, shareSummary);
    }
}
