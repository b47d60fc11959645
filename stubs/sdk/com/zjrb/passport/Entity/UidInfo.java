// Stand-in for the com.zjrb.passport sign-in SDK (not served): a DingTalk user id.
package com.zjrb.passport.Entity;

public class UidInfo {
    private final String uid;

    public UidInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
