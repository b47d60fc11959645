package io.dcloud.feature.sdk;

/**
 * Stand-in for DCloud uni-MP SDK's init options (the SDK is a host program, not served): kept.
 */
public class DCSDKInitConfig {
    public boolean enableBackground;
    public String customOAID;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setEnableBackground(boolean enable) {
            config.enableBackground = enable;
            return this;
        }

        public Builder setCustomOAID(String oaid) {
            config.customOAID = oaid;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
