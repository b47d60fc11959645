package io.dcloud.feature.unimp.config;

/**
 * Stand-in for DCloud uni-MP SDK's release options (the SDK is a host program, not served): the
 * downloaded wgt file to install.
 */
public class UniMPReleaseConfiguration {
    public String wgtPath;
}
