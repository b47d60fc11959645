/*
 * Wraps the SHWAnalytics SDK behind static calls, with the key, the debug flag and an initialized
 * flag as shared state. setAppKey and debugMode must be set before init, because init hands them
 * to the SDK. After init, report flattens an SWBuilder into one property map for
 * SHWAnalytics.onEvent. User binding and sendShwEvent call the SDK directly, without the
 * initialized check.
 */
package com.pribevan.xsb_statistics;

import android.content.Context;

import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.config.MyDeviceInfo;
import com.shuwen.analytics.RecordOption;
import com.shuwen.analytics.SHWAnalytics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's statistics over the Shuwen (SW) analytics SDK: init once with the app key, then
 * events built with create/createEvent/newEvent/eventBuilder/newBuilder (all alike) and sent
 * with report/send/sendEvent/track/onEvent (all alike); events before init are dropped.
 */
public class SWUtil {
    /**
     * Read only inside init, so changing it afterwards has no effect on the SDK.
     */
    public static boolean debugMode;
    private static String appKey;
    /**
     * Set by init and never cleared here; until it is true, report logs and drops every event.
     */
    private static boolean initialized;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void init(SWInitInterface application, String debugType, String deviceId, boolean autoCollect) {
        SHWAnalytics.init(application.getApplicationContext(), appKey, debugType, deviceId, debugMode, autoCollect);
        // Set only after SHWAnalytics.init returns, so if that call throws, the flag stays false.
        initialized = true;
    }

    public static String getDeviceId(Context context) {
        // The context argument is not used; the id comes from MyDeviceInfo.
        return MyDeviceInfo.getDeviceId();
    }

    public static SWBuilder create(String eventName) {
        // Only the event name is set. eventCode, objectId and pageType stay null, so report leaves
        // them out.
        return new SWBuilder(eventName, null, null, null);
    }

    public static SWBuilder createEvent(String eventName) {
        return create(eventName);
    }

    public static SWBuilder newEvent(String eventName) {
        return create(eventName);
    }

    public static SWBuilder eventBuilder(String eventName) {
        return create(eventName);
    }

    public static SWBuilder newBuilder(String eventName) {
        return create(eventName);
    }

    public static void report(SWBuilder builder) {
        if (builder == null) return;
        // Events are not queued: anything reported before init is only logged and then lost.
        if (!initialized) {
            LogUtils.logWithTag("SWUtil", "not initialized, dropped " + builder);
            return;
        }
        // The merge order sets precedence. Object properties override properties of the same name,
        // and then a non-null eventCode, objectId or pageType overrides both. For example,
        // put("pageType", "a") on a builder made with pageType "b" sends "b". The copy leaves the
        // builder's own maps unchanged.
        Map<String, Object> properties = new LinkedHashMap<>(builder.getProperties());
        properties.putAll(builder.getObjectProperties());
        if (builder.eventCode != null) properties.put("eventCode", builder.eventCode);
        if (builder.objectId != null) properties.put("objectId", builder.objectId);
        if (builder.pageType != null) properties.put("pageType", builder.pageType);
        SHWAnalytics.onEvent(builder.eventName, properties);
    }

    public static void send(SWBuilder builder) {
        report(builder);
    }

    public static void sendEvent(SWBuilder builder) {
        report(builder);
    }

    public static void track(SWBuilder builder) {
        report(builder);
    }

    public static void onEvent(SWBuilder builder) {
        report(builder);
    }

    /**
     * An event whose builder carries its duration.
     */
    public static void onDurationEvent(SWBuilder builder) {
        report(builder);
    }

    /**
     * The end of a timed event (page left).
     */
    public static void onEventEnd(SWBuilder builder) {
        report(builder);
    }

    public static void bindUser(String userId, String userName) {
        SHWAnalytics.setUser(userId, userName);
    }

    public static void setUser(String userId, String userName) {
        bindUser(userId, userName);
    }

    public static void recordAccount(String userId, String userName) {
        bindUser(userId, userName);
    }

    /**
     * A Shuwen content event (comeIn, leave, praise, comment, forward) on a news item; unset
     * fields are left out.
     */
    public static void sendShwEvent(String eventType, String userId, String deviceId, String targetId, String appKey,
                                    String title, String comment, String age, String sex, String profession, String url) {
        // Null arguments are skipped, but empty strings are sent as they are.
        Map<String, String> extra = new HashMap<>();
        putIfSet(extra, "userid", userId);
        putIfSet(extra, "deviceId", deviceId);
        putIfSet(extra, "targetID", targetId);
        // This is the appKey argument, which shadows the static appKey field.
        putIfSet(extra, "organization", appKey);
        putIfSet(extra, "title", title);
        putIfSet(extra, "comment", comment);
        putIfSet(extra, "age", age);
        putIfSet(extra, "sex", sex);
        putIfSet(extra, "profession", profession);
        putIfSet(extra, "url", url);
        // Unlike report, this reaches the SDK whether or not init ran.
        SHWAnalytics.recordEvent(eventType, extra, new RecordOption());
    }

    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (value != null) map.put(key, value);
    }
}
