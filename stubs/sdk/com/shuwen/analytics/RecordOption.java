package com.shuwen.analytics;

/**
 * Stand-in for the Shuwen analytics SDK's per-event options (not served by the registry).
 */
public class RecordOption {
    public boolean realTime;
}
