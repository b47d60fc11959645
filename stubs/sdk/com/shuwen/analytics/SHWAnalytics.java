package com.shuwen.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Shuwen (SHW) analytics SDK, which the registry does not serve: keeps the
 * events the app records (name and fields, newest last) in memory and logs them; nothing is
 * uploaded.
 */
public class SHWAnalytics {
    public static final List<String> recorded = Collections.synchronizedList(new ArrayList<>());
    private static String userId;

    /**
     * init only logs; deviceId, debug and autoCollect are ignored here.
     */
    public static void init(Context context, String appKey, String channel, String deviceId, boolean debug, boolean autoCollect) {
        Log.d("SHWAnalytics", "init " + appKey + " " + channel);
    }

    public static void setUser(String id, String name) {
        userId = id;
    }

    public static void onEvent(String name, Map<String, Object> properties) {
        record(name + " " + properties + " user=" + userId);
    }

    public static void recordEvent(String eventType, Map<String, String> extraInfo, RecordOption option) {
        record(eventType + " " + extraInfo);
    }

    private static void record(String event) {
        recorded.add(event);
        Log.d("SHWAnalytics", event);
    }
}
