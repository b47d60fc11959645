package com.netease.htprotect;

/**
 * Stand-in for HTProtect's init options (NetEase Yidun SDK, not served by the registry).
 */
public class HTProtectConfig {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
