/*
 * Keeps process-wide state in a singleton set in onCreate. The logged-in account and server
 * session are read from private preferences as JSON on start and written back on every change, so
 * they survive restarts. onCreate then initialises ApiManager with the client loader and the URL
 * transform from createUrlTransform. Other state lives only in memory: the tag map, the
 * main-activity flag and a lazily built cookie store kept per host.
 */
package com.pribevan.xsb_core_net.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.core.network.ApiManager;
import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;
import com.pribevan.xsb_core_net.network.AppClientLoader;
import com.pribevan.xsb_core_net.network.AppUrlTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Application base: the network set-up, the logged-in account and the server session (both kept
 * in preferences), an app-wide tag store keyed by R.id, and hooks the app's own Application
 * overrides (doSomething, isInterceptResponse, bindPushCliendId, getBaseUrl).
 */
public class XSBCoreApplication extends Application {
    private static final String PREFS = "xsb_core_net";
    /**
     * Null until onCreate has run, so getInstance must not be used earlier.
     */
    private static XSBCoreApplication instance;

    /**
     * The logged-in user; null when logged out.
     */
    public Account account;
    public String TENANT_ID = "";
    private Session sessionId;
    /**
     * In memory only; tags vanish when the process ends.
     */
    private final Map<Integer, Object> tags = new HashMap<>();
    /**
     * Starts true, meaning no main activity is alive until one reports otherwise.
     */
    private boolean mainActivityDestroy = true;
    private CookieJar cookieJar;

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences sp = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing stored, parseObject gets null and returns null, so a fresh install starts
        // logged out and without a session.
        account = JSON.parseObject(sp.getString("account", null), Account.class);
        sessionId = JSON.parseObject(sp.getString("session", null), Session.class);
        ApiManager.init(this, new AppClientLoader(), createUrlTransform());
    }

    /**
     * How Api paths become URLs; the default puts getBaseUrl() in front.
     */
    protected AppUrlTransform createUrlTransform() {
        return new AppUrlTransform();
    }

    public String getBaseUrl() {
        return "http://" + getString(R.string.net_url_host_app) + getString(R.string.net_url_path);
    }

    public boolean isLogin() {
        // An account whose id is empty still counts as logged out.
        return account != null && !TextUtils.isEmpty(account.id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Account> T getAccount() {
        // Unchecked cast: asking for a type the stored account is not fails with
        // ClassCastException where the caller assigns the result.
        return (T) account;
    }

    public void setAccount(Account account) {
        this.account = account;
        // Saved on every set, so the stored copy tracks the field.
        save("account", account);
    }

    public void clearAccount() {
        setAccount(null);
    }

    public Session getSessionId() {
        return sessionId;
    }

    public void setSessionId(Session sessionId) {
        this.sessionId = sessionId;
        save("session", sessionId);
    }

    public void clearSessionId() {
        setSessionId(null);
    }

    private void save(String key, Object value) {
        // A null value removes the key, so clearing also clears what the next start reads; apply
        // writes in the background.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : JSON.toJSONString(value)).apply();
    }

    public String getTENANT_ID() {
        return TENANT_ID;
    }

    /**
     * Reads the tag and removes it, so a one-shot flag is seen once.
     */
    public Object getTag(int key) {
        // E.g. setTag(k, true) then two getTag(k) calls return true, then null.
        return getTag(key, true);
    }

    public Object getTag(int key, boolean remove) {
        return remove ? tags.remove(key) : tags.get(key);
    }

    public void setTag(int key, Object value) {
        tags.put(key, value);
    }

    public void clearTag() {
        tags.clear();
    }

    public boolean isMainActivityDestroy() {
        return mainActivityDestroy;
    }

    public void setMainActivityDestroy(boolean mainActivityDestroy) {
        this.mainActivityDestroy = mainActivityDestroy;
    }

    /**
     * Cookies the server sets, kept per host for this run.
     */
    public CookieJar getCookieJar() {
        // Built on the first call and then shared by every caller.
        if (cookieJar == null) {
            cookieJar = new CookieJar() {
                private final Map<String, List<Cookie>> store = new HashMap<>();

                @Override
                public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    List<Cookie> list = store.get(url.host());
                    if (list == null) store.put(url.host(), list = new ArrayList<>());
                    for (Cookie cookie : cookies) {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            // A new cookie replaces every stored one of the same name on that
                            // host, whatever its path or domain, e.g. a second token cookie drops
                            // the first.
                            if (list.get(i).name().equals(cookie.name())) list.remove(i);
                        }
                        list.add(cookie);
                    }
                }

                @Override
                public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> list = store.get(url.host());
                    List<Cookie> result = new ArrayList<>();
                    if (list != null) {
                        for (Cookie cookie : list) {
                            // Only unexpired cookies whose domain, path and secure flag match the
                            // URL are returned; expired ones stay in the store but are skipped.
                            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) result.add(cookie);
                        }
                    }
                    return result;
                }
            };
        }
        return cookieJar;
    }

    /**
     * The install channel from the manifest meta-data "CHANNEL", or "" when none is set.
     */
    public String getChannel() {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none; a numeric CHANNEL value makes
            // getString return null, so it also yields an empty channel.
            String channel = metaData == null ? null : metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * App-wide reaction to a request result before its receiver sees it (session expiry, notices);
     * true stops the result there. len is (answer) on success, (message, code) on failure.
     */
    public boolean isInterceptResponse(BaseTask task, Object t, int flag, boolean isSuccess, Object... len) {
        // The short form passes isReturnRT as false.
        return isInterceptResponse(task, t, flag, isSuccess, false, len);
    }

    public boolean isInterceptResponse(BaseTask task, Object t, int flag, boolean isSuccess, boolean isReturnRT, Object... len) {
        // The base version lets every result reach its receiver.
        return false;
    }

    /**
     * Hook for app-wide actions named by code (e.g. 1003 first install, 1005 logout, 1006 login).
     */
    public void doSomething(int code, Object... objects) {
    }

    /**
     * Hook: tie the push client id to the current account.
     */
    public void bindPushCliendId() {
    }
}
