/*
 * Tracks which login-flow pages should hear that the flow has ended. Callbacks from
 * addReceiveCallback wait in pending until an owner observed by this instance reaches ON_CREATE,
 * and then belong to that owner until its ON_DESTROY. One local receiver for ACTION_LOGIN_FLOW
 * fans each broadcast out to every owner's callbacks, and isFlowPage tells LoginModuleRouter
 * whether a page will close itself.
 */
package com.pribevan.xsb.loginregister.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录流程的页面（登录主页、绑定手机号页）登记接收器，流程结束（登录成功 / 关闭）时由
 * notifyLoginFlow 通知它们收尾。接收器在登记后所在页面创建时归属该页面，页面销毁时移除。
 */
public class LoginManager implements LifecycleEventObserver {
    public static final String ACTION_LOGIN_FLOW = "com.pribevan.xsb.loginregister.flow";
    private static final LoginManager instance = new LoginManager();
    private final List<LocalBroadcastHelper.ReceiveCallback> pending = new ArrayList<>();
    private final Map<LifecycleOwner, List<LocalBroadcastHelper.ReceiveCallback>> callbacks = new LinkedHashMap<>();
    private BroadcastReceiver receiver;

    public static LoginManager getInstance() {
        return instance;
    }

    public void addReceiveCallback(LocalBroadcastHelper.ReceiveCallback callback) {
        pending.add(callback);
        if (receiver == null) {
            // Registered once, against the application context, so it outlives any single page.
            receiver = LocalBroadcastHelper.register(XSBCoreApplication.getInstance(), ACTION_LOGIN_FLOW, new LocalBroadcastHelper.ReceiveCallback() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Dispatch works on a copy, so a callback that changes the map cannot break
                    // the loop.
                    List<LocalBroadcastHelper.ReceiveCallback> all = new ArrayList<>();
                    for (List<LocalBroadcastHelper.ReceiveCallback> list : callbacks.values()) all.addAll(list);
                    for (LocalBroadcastHelper.ReceiveCallback callback : all) callback.onReceive(context, intent);
                }
            });
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // All pending callbacks go to the first owner that reaches ON_CREATE, and an owner created
        // with nothing pending gets no entry and so is not a flow page.
        if (event == Lifecycle.Event.ON_CREATE && !pending.isEmpty()) {
            List<LocalBroadcastHelper.ReceiveCallback> list = callbacks.get(owner);
            if (list == null) callbacks.put(owner, list = new ArrayList<>());
            list.addAll(pending);
            pending.clear();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            callbacks.remove(owner);
            // Detaching here stops further events from reaching a destroyed owner.
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 把流程结果 data（shut_down / loginregister_close / 登录类型）发给登记的页面；没有登记的页面时返回 false
     */
    public boolean notifyLoginFlow(Bundle data) {
        // Pending callbacks not yet attached to an owner do not count, so this returns false until
        // a flow page has been created.
        if (callbacks.isEmpty()) return false;
        Intent intent = new Intent(ACTION_LOGIN_FLOW);
        intent.putExtra("data", data);
        LocalBroadcastHelper.send(XSBCoreApplication.getInstance(), intent);
        return true;
    }

    /**
     * activity 是否是登记了接收器的流程页面（收到通知后自行收尾）
     */
    public boolean isFlowPage(Object activity) {
        // Matches only an activity that was itself registered as an owner.
        return callbacks.containsKey(activity);
    }

    /**
     * 退出登录 / 注销后：关掉账号页面，交由应用处理退出登录（1005）
     */
    public void onLogout(Context context, Class<?> accountPage) {
        AppManager.getAppManager().finishActivity(accountPage);
        XSBCoreApplication.getInstance().doSomething(1005);
    }
}
