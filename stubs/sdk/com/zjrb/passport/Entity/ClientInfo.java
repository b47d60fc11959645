// Stand-in for the com.zjrb.passport sign-in SDK (not served): the client set-up answer.
package com.zjrb.passport.Entity;

public class ClientInfo {
    private final String signature_key;

    public ClientInfo(String signature_key) {
        this.signature_key = signature_key;
    }

    public String getSignature_key() {
        return signature_key;
    }
}
