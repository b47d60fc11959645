/*
 * Tracks open activities in one static stack, created on the first add; currentActivity is the top
 * and lastActivity the one beneath it. finishActivity and appExit loop over a copy, so the stack
 * may change while they run.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open screens, oldest first; BaseActivity adds itself on create and leaves on destroy.
 */
public class AppManager {
    /**
     * Static and shared by every caller; null until the first addActivity, which is why every
     * reader checks for null.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Returns the live stack, or null before any screen was added.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // There is no duplicate check: adding one activity twice keeps two entries, and
        // removeActivity drops only the first.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * The newest screen, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack == null || activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The screen under the newest one, or null.
     */
    public Activity lastActivity() {
        // With [A, B, C] this is B; fewer than two screens give null.
        return activityStack == null || activityStack.size() < 2 ? null : activityStack.get(activityStack.size() - 2);
    }

    /**
     * Finishes every open screen of that class.
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) return;
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match, so subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen.
     */
    public void appExit(Context context) {
        if (activityStack == null) return;
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // The stack is emptied now, not as each screen is destroyed.
        activityStack.clear();
    }
}
