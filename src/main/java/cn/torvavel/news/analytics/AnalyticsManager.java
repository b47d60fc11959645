/*
 * Keeps the set-up of three analytics SDKs in static fields that event-reporting code reads,
 * together with the application context. init must run before any of these fields are read. It
 * stores all three configs, but starts only the TA and GS SDKs, and only when their config is
 * non-null and enabled. Every config carries an enabled flag. SHWConfig works out the current user
 * id from the logged-in account on each call, and GSConfig holds an account id set later through
 * its setter.
 */
package cn.torvavel.news.analytics;

import android.content.Context;

import com.getui.gs.sdk.GsManager;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.shuwen.analytics.RecordOption;
import com.trs.ta.TAController;

/**
 * Holds the set-up of the three analytics SDKs Analytics reports to (TRS TA, Shuwen SHW, Getui
 * GS); a config left null or disabled keeps its SDK out of every event.
 */
public class AnalyticsManager {
    public static TAConfig taConfig;
    public static SHWConfig shwConfig;
    public static GSConfig gsConfig;
    /**
     * Always the application context, so holding it statically does not keep an activity alive.
     */
    private static Context context;

    public static void init(Context appContext, TAConfig ta, SHWConfig shw, GSConfig gs) {
        context = appContext.getApplicationContext();
        taConfig = ta;
        shwConfig = shw;
        gsConfig = gs;
        if (ta != null && ta.isEnabled()) TAController.init(context, ta.appKey, ta.url);
        if (gs != null && gs.isEnabled()) GsManager.getInstance().init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static class Config {
        private final boolean enabled;

        public Config(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class TAConfig extends Config {
        public final String appKey;
        public final String url;

        public TAConfig(boolean enabled, String appKey, String url) {
            super(enabled);
            this.appKey = appKey;
            this.url = url;
        }
    }

    public static class SHWConfig extends Config {
        public final String applicationId;
        public final String organization;
        /**
         * One RecordOption is made with the config and returned by every getRecordOption call, so
         * changes made to it are seen by all callers.
         */
        private final RecordOption recordOption = new RecordOption();

        public SHWConfig(boolean enabled, String applicationId, String organization) {
            super(enabled);
            this.applicationId = applicationId;
            this.organization = organization;
        }

        /**
         * The logged-in user's id, "" for a guest.
         */
        public String getUserId() {
            Account account = XSBCoreApplication.getInstance().getAccount();
            // A null account and an account with a null id both give the empty string.
            return account == null || account.id == null ? "" : account.id;
        }

        public RecordOption getRecordOption() {
            return recordOption;
        }
    }

    public static class GSConfig extends Config {
        /**
         * Null until setAccountId is called; init never sets it.
         */
        private String accountId;

        public GSConfig(boolean enabled) {
            super(enabled);
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
