// Stand-in for the com.zjrb.passport sign-in SDK (not served): its configuration. The captcha
// type is unset (plain SMS codes); the cookie is set once the client set-up (initApp) is done.
package com.zjrb.passport;

public class ZbConfig {
    private String cookie;
    private String signatureKey;
    private String captchaType;

    ZbConfig() {
    }

    public String getCookie() {
        return cookie;
    }

    void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    /**
     * These setters drop their values here, so environment, host, version and client id never
     * reach the config, unlike the SDK.
     */
    public static class Builder {
        public Builder setEnvType(int envType) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setHost(String host) {
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            return this;
        }

        public Builder setClientId(int clientId) {
            return this;
        }
    }
}
