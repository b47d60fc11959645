/*
 * Collects one analytics event before SWUtil.report merges its maps into a single SDK call. The
 * four identity fields are fixed at construction. Every property adder is a chainable alias of put
 * or putExtra, so calls can be written as create(...).put(a, x).putExtra(null, b, y).
 */
package com.pribevan.xsb_statistics;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics event: its name, event code, object id and page, and its properties (put,
 * addParam, addProperty and param all add one; a null key is skipped) plus object properties
 * (putExtra / addObjectParam). Sent through SWUtil.
 */
public class SWBuilder {
    public final String eventName;
    public final String eventCode;
    public final String objectId;
    public final String pageType;
    /**
     * LinkedHashMap keeps insertion order. Putting a key again replaces its value but keeps its
     * first position, and null values are kept.
     */
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final Map<String, Object> objectProperties = new LinkedHashMap<>();

    public SWBuilder(String eventName, String eventCode, String objectId, String pageType) {
        this.eventName = eventName;
        this.eventCode = eventCode;
        this.objectId = objectId;
        this.pageType = pageType;
    }

    public static SWBuilder create(String eventName, String eventCode, String objectId, String pageType) {
        return new SWBuilder(eventName, eventCode, objectId, pageType);
    }

    public SWBuilder put(String key, Object value) {
        // TextUtils.isEmpty drops an empty-string key as well as a null one.
        if (!TextUtils.isEmpty(key)) properties.put(key, value);
        return this;
    }

    public SWBuilder addParam(String key, Object value) {
        return put(key, value);
    }

    public SWBuilder addProperty(String key, Object value) {
        return put(key, value);
    }

    public SWBuilder param(String key, Object value) {
        return put(key, value);
    }

    /**
     * A property of the event's object; owner null means the event's own object.
     */
    public SWBuilder putExtra(Object owner, String key, String value) {
        // owner is not read here: every key lands in the one objectProperties map, and a repeated
        // key overwrites the earlier value whatever the owner.
        if (!TextUtils.isEmpty(key)) objectProperties.put(key, value);
        return this;
    }

    public SWBuilder addObjectParam(Object owner, String key, String value) {
        return putExtra(owner, key, value);
    }

    /**
     * Returns the live map, so changes made through it alter this builder; report copies it before
     * merging.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<String, Object> getObjectProperties() {
        return objectProperties;
    }

    @Override
    public String toString() {
        return "SWBuilder{" + eventName + ", " + eventCode + ", " + objectId + ", " + pageType
                + ", " + properties + ", " + objectProperties + "}";
    }
}
