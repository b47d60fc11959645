package com.umeng.socialize.media;

/**
 * Stand-in for UMeng share's WeChat mini-program card (UMeng share SDK, not served): the page
 * link (for old clients), the program's page path and its original id.
 */
public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
