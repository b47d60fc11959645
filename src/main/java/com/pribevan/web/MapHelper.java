/*
 * Collects key/value pairs in insertion order, so the JSON sent to the page lists its fields in
 * the order they were put.
 */
package com.pribevan.web;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the data of a message to the page: MapHelper.create().put("k", v).build().
 */
public class MapHelper {
    /**
     * A later put with the same key replaces the value but keeps its first position.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();

    public static MapHelper create() {
        return new MapHelper();
    }

    public MapHelper put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        // Returns the live map, not a copy.
        return map;
    }
}
