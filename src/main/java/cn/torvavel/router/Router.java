/*
 * Wraps JumpUtils.activityJump in a fluent call, Router.with(context).toPath(path). Each with
 * makes a new Router that holds only that context.
 */
package cn.torvavel.router;

import android.content.Context;

import com.pribevan.mvp.utils.JumpUtils;

/**
 * Opens a route (a path of res/values/routes.xml or a URL) from any context, the way the app's
 * JumpUtils does.
 */
public class Router {
    private final Context context;

    private Router(Context context) {
        this.context = context;
    }

    public static Router with(Context context) {
        return new Router(context);
    }

    public void toPath(String path) {
        JumpUtils.activityJump(context, path);
    }
}
