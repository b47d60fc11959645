/*
 * Two subscriptions count as equal when their event names match, whatever their keys, so lookups
 * find an event by its name alone.
 */
package com.pribevan.web.bean;

import android.text.TextUtils;

/**
 * One event a page subscribed to: the event (e.g. "sub_share", "sub_network_change") and the key
 * the page wants it reported under. Equal when the events are.
 */
public class Zjrb_cp_subscribe_event {
    public String event;
    public String key;

    /**
     * Used by the JSON parser, which fills the fields afterwards.
     */
    public Zjrb_cp_subscribe_event() {
    }

    /**
     * Useful as a lookup probe, since only event matters to equals.
     */
    public Zjrb_cp_subscribe_event(String event) {
        this.event = event;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Zjrb_cp_subscribe_event && TextUtils.equals(event, ((Zjrb_cp_subscribe_event) o).event);
    }

    @Override
    public int hashCode() {
        // A null event hashes to 0, in line with TextUtils.equals treating two nulls as equal.
        return event == null ? 0 : event.hashCode();
    }
}
