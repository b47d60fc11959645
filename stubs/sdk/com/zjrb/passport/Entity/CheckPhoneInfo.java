// Stand-in for the com.zjrb.passport sign-in SDK (not served): whether a phone number (or third-party account) is registered.
package com.zjrb.passport.Entity;

public class CheckPhoneInfo {
    private final boolean exist;

    public CheckPhoneInfo(boolean exist) {
        this.exist = exist;
    }

    public boolean isExist() {
        return exist;
    }
}
