/*
 * Static state shared across the news module: a listener the host app supplies, a saved Editable,
 * a lazily built network Api and read-time reporting. scheduleReadTime posts a delayed report and
 * returns the Handler/Runnable pair, which cancelDelayed needs to remove that report again.
 */
package com.pribevan.application;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribevan.commone.api.Api;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.request.ReadTimeRequest;

public class NewsApplication {
    /**
     * key value对
     */
    public static final  String CHANGE_API_TYPE_KEY = "NEWS_CHANGE_API_TYPE";
    /**
     * 请求code
     */
    public static final int REQUEST_CODE=10001;
    private static OnNewsAppListener listener;
    private static Editable editable;
    private static Api api;

    public interface OnNewsAppListener {

        Fragment createFragment(View view, String id);

        boolean shouldIntercept(String url);

        void onMessage(int what, String msg);
    }


    public static void clearEditable() {
        editable = null;
    }

    public static void cancelDelayed(Pair<Handler, Runnable> pair) {
        if (pair != null && pair.first != null)
            pair.first.removeCallbacks(pair.second);
    }

    public static Api getApi() {
        // Built on the first call and reused for every later one.
        if (api == null) {
            api = CreateTaskFactory.createService(Api.class);
        }
        return api;
    }

    public static Editable getEditable() {
        return editable;
    }

    public static OnNewsAppListener getListener() {
        return listener;
    }

    public static void setEditable(Editable editable) {
        // Null or empty text is ignored and the earlier value kept; only clearEditable resets it.
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        NewsApplication.editable = editable;
    }

    public static void setListener(OnNewsAppListener listener) {
        NewsApplication.listener = listener;
    }

    public static void reportReadTime(String guid, long startTime) {
        // Elapsed milliseconds since startTime.
        long reportTime = System.currentTimeMillis() - startTime;
        ReadTimeRequest request = new ReadTimeRequest(guid, reportTime);
        CreateTaskFactory.createTask(XSBCoreApplication.getInstance(), getApi().reportReadTime(request), 100);
    }

    public static Pair<Handler, Runnable> scheduleReadTime(boolean enable, String guid, long time) {
        // time is in seconds and must be positive; with no guid or when disabled nothing is posted
        // and null is returned, which cancelDelayed accepts.
        if (enable && time > 0 && !TextUtils.isEmpty(guid)) {
            // A Handler built this way uses the calling thread's Looper, so the call must come
            // from a thread that has one, such as the main thread.
            Handler handler = new Handler();
            // startTime is set back by the delay, so the reported time is about time × 1000 ms;
            // for time = 15 the report sends roughly 15000.
            Runnable runnable = () -> reportReadTime(guid, System.currentTimeMillis() - time * 1000);
            handler.postDelayed(runnable, time * 1000);
            return new Pair<>(handler, runnable);
        }
        return null;
    }
}
