package com.trs.ta;

import android.content.Context;
import android.util.Log;

import com.trs.ta.entity.TRSAccountEventType;
import com.trs.ta.entity.TRSUserAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TRS TA analytics SDK (not served by the registry): the recorder keeps the
 * events and page starts/ends the app reports in memory ("kind name params", newest last) and
 * logs them; nothing is uploaded.
 */
public class TAController {
    private static final Recorder recorder = new Recorder();

    /**
     * url is ignored here; the real init sends its data there.
     */
    public static void init(Context context, String appKey, String url) {
        Log.d("TAController", "init " + appKey);
    }

    public static Recorder getRecorder() {
        return recorder;
    }

    public static void setCorrelationWithOthers(String androidId, String imei, Map<String, String> otherInfo) {
        recorder.record("correlation " + androidId + " " + otherInfo);
    }

    public static class Recorder {
        public final List<String> recorded = Collections.synchronizedList(new ArrayList<>());

        public void onEvent(String eventName, Map<String, Object> params) {
            record("event " + eventName + " " + params);
        }

        public void onEvent(TRSAccountEventType type, TRSUserAccount account) {
            record("account " + type + " " + account.id + " " + account.name);
        }

        public void onPageStart(String pageName) {
            record("pageStart " + pageName);
        }

        public void onPageEnd(String pageName, Map<String, Object> params) {
            record("pageEnd " + pageName + " " + params);
        }

        void record(String event) {
            recorded.add(event);
            Log.d("TAController", event);
        }
    }
}
