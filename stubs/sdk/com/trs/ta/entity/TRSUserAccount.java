package com.trs.ta.entity;

/**
 * Stand-in for the TRS TA SDK's user account (not served by the registry).
 */
public class TRSUserAccount {
    public final String id;
    public String name;

    public TRSUserAccount(String id) {
        this.id = id;
    }

    public TRSUserAccount name(String name) {
        this.name = name;
        return this;
    }
}
