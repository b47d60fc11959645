/*
 * Holds one MediaSideFloat for the process and attaches it to whichever resumed activity allows
 * it. init registers lifecycle callbacks once. Resumed activities are queued and paused ones
 * removed, and the head of that queue is the activity both the float and the notification service
 * use. An activity allows the float through AudioFloatMaskInterface or through a public
 * isAudioFloatDisable method found by reflection.
 */
package cn.torvavel.news.listen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

public class SideFloatHelper {
    /**
     * Built lazily by getInstance from the stored application, so init must run before the first
     * call.
     */
    private static MediaSideFloat instance;
    private static boolean initialized;
    static Application application;
    /**
     * Activities in the order they were resumed. peek returns the oldest one still resumed, or
     * null.
     */
    public static Queue<Activity> activities = new LinkedList<>();

    public static MediaSideFloat getInstance() {
        if (instance == null) {
            instance = new MediaSideFloat(application);
        }
        return instance;
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        // Only the first call registers callbacks, so repeated init calls cannot queue each
        // activity twice.
        initialized = true;
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                activities.offer(activity);
                // Each resume tries to move the float into the activity that just resumed.
                tryShowFloat(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // After a pause the float goes to the new head of the queue, if there is one.
                activities.remove(activity);
                activity = activities.peek();
                if (activity != null) {
                    tryShowFloat(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private static boolean tryShowFloat(Activity activity) {
        // activities that do not declare the flag keep the float hidden
        boolean floatDisabled = true;
        if (activity instanceof AudioFloatMaskInterface) {
            floatDisabled = ((AudioFloatMaskInterface) activity).isAudioFloatDisable();
        } else {
            try {
                // getMethod finds only public methods. A missing method or a failed call lands in
                // the catch and keeps the float hidden.
                Method disable = activity.getClass().getMethod("isAudioFloatDisable");
                Object result = disable.invoke(activity);
                if (result instanceof Boolean) {
                    // A result that is not a Boolean keeps the default, so the float stays hidden.
                    floatDisabled = (boolean) result;
                }
            } catch (Exception ex) {
                floatDisabled = true;
            }
        }
        if (!floatDisabled) {
            // The result can still be false when attachTo finds no player.
            return getInstance().attachTo(activity);
        } else {
            return false;
        }

    }

    public static boolean showCurrent() {
        // With an empty queue peek gives null. The null then fails inside the try, so the float
        // stays hidden and false is returned.
        return tryShowFloat(activities.peek());
    }
}
