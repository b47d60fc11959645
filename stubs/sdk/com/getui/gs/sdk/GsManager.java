package com.getui.gs.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Getui GS (user statistics) SDK, which the registry does not serve: keeps the
 * events the app sends ("kind name params", newest last) in memory and logs them.
 */
public class GsManager {
    private static final GsManager instance = new GsManager();
    public final List<String> recorded = Collections.synchronizedList(new ArrayList<>());

    public static GsManager getInstance() {
        return instance;
    }

    /**
     * init only logs here; the real SDK starts its statistics collection on init.
     */
    public void init(Context context) {
        Log.d("GsManager", "init");
    }

    public void onBeginEvent(String eventId, JSONObject params) {
        record("begin " + eventId + " " + params);
    }

    public void onEndEvent(String eventId, JSONObject params) {
        record("end " + eventId + " " + params);
    }

    public void onEvent(String eventId, JSONObject params) {
        record("event " + eventId + " " + params);
    }

    private void record(String event) {
        recorded.add(event);
        Log.d("GsManager", event);
    }
}
