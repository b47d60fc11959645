package com.netease.htprotect.result;

/**
 * Stand-in for HTProtect's token result (NetEase Yidun SDK, not served by the registry).
 */
public class AntiCheatResult {
    public int code;
    public String token;
}
