/*
 * Parsed from the page's subscribe_event JSON; the bridge then stores the raw JSON in _cp_event.
 */
package com.pribevan.web.bean;

import java.util.List;

/**
 * A page's subscription (subscribe_event): its events, and the request itself (_cp_event, JSON),
 * sent back with each event.
 */
public class Zjrb_Save_cp_subscribe_event {
    public List<Zjrb_cp_subscribe_event> events;
    public String _cp_event;
}
