package com.trs.ta.entity;

/**
 * Stand-in for the TRS TA SDK's account event kinds (not served by the registry).
 */
public enum TRSAccountEventType {
    LOGIN, LOGOUT, MODIFY
}
