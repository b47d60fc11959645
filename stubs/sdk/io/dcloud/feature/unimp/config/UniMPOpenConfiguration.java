package io.dcloud.feature.unimp.config;

/**
 * Stand-in for DCloud uni-MP SDK's open options (the SDK is a host program, not served).
 */
public class UniMPOpenConfiguration {
    public String path;
}
