// Stand-in for the com.zjrb.passport sign-in SDK (not served): the auth code a sign-in gives, which the app's server takes.
package com.zjrb.passport.Entity;

public class AuthInfo {
    private final String code;

    public AuthInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
