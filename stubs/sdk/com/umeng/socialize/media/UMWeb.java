package com.umeng.socialize.media;

/**
 * Stand-in for UMeng share's web page (UMeng share SDK, not served).
 */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}
