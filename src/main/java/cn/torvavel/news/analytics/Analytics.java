/*
 * Collects event attributes for three analytics SDKs (the TAController recorder, SHWAnalytics and
 * GsManager) and dispatches them, each gated by its own config in AnalyticsManager. Callers get an
 * AnalyticsBuilder and chain setters that write one value under different keys into three maps:
 * eventParams for the TA recorder, extraInfo for SHWAnalytics and sdkParams for GsManager. build()
 * then fires the page-start or begin events and fills the SHWAnalytics extras. send() on the
 * returned Analytics emits the end or one-off events. Static helpers report account login, logout,
 * modification and device correlation straight to TAController without a builder.
 */
package cn.torvavel.news.analytics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.getui.gs.sdk.GsManager;
import com.google.gson.Gson;
import com.shuwen.analytics.SHWAnalytics;
import com.trs.ta.TAController;
import com.trs.ta.entity.TRSAccountEventType;
import com.trs.ta.entity.TRSUserAccount;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Instances come only from AnalyticsBuilder.build(), which passes itself in. send() then reads the
 * builder's maps and flags directly, so changes made to the builder after build() still reach
 * send().
 */
public class Analytics {
    private Analytics(AnalyticsBuilder builder) {
        this.builder = builder;
    }

    public AnalyticsBuilder builder;

    /**
     * Free-form string map that serialises itself to JSON through toString(); instances come only
     * from createOtherInfo() because the constructor is private.
     */
    public static class OtherInfo {
        private Map<String, String> fields = new HashMap<>();

        private OtherInfo() {
        }

        /**
         * Adds or overwrites one entry: the backing HashMap keeps one value per key, so
         * createOtherInfo().addField("a", "1").addField("a", "2") holds only a=2. Returns this for
         * chaining.
         */
        public OtherInfo addField(String field, String value) {
            fields.put(field, value);
            return this;
        }

        /**
         * One Gson shared by every OtherInfo through a SoftReference, so the garbage collector may
         * clear it under memory pressure and toString() then builds a new one. Being static, it is
         * skipped by Gson when an OtherInfo is serialised.
         */
        private static SoftReference<Gson> gsonCache;

        /**
         * Serialises the whole object rather than just the map, so the entries are nested under
         * the field name: one entry a=1 yields {"fields":{"a":"1"}}.
         */
        @Override
        public String toString() {
            // The field is read once into a local, so a concurrent reset of gsonCache cannot turn
            // the null check and the get() into a race; the worst case is that an extra Gson gets
            // built.
            SoftReference<Gson> cache = gsonCache;
            Gson gson = cache == null ? null : cache.get();
            if (gson == null) {
                gson = new Gson();
                gsonCache = new SoftReference<Gson>(gson);
            }
            return gson.toJson(this);
        }
    }

    /**
     * 登陆
     *
     * @param accountId
     * @param account
     */
    public static void reportLogin(@NonNull String accountId, @NonNull String account) {
        // Each of the three account reports builds a fresh TRSUserAccount from the id and sets its
        // name to the account string. They differ only in the TRSAccountEventType passed to the
        // recorder.
        TRSUserAccount user = new TRSUserAccount(accountId);
        user.name(account);
        TAController.getRecorder().onEvent(TRSAccountEventType.LOGIN, user);
    }

    /**
     * 登出
     *
     * @param accountId
     * @param account
     */
    public static void reportLogout(@NonNull String accountId, @NonNull String account) {
        TRSUserAccount user = new TRSUserAccount(accountId);
        user.name(account);
        TAController.getRecorder().onEvent(TRSAccountEventType.LOGOUT, user);
    }

    /**
     * 修改账号信息
     *
     * @param accountId
     * @param account
     */
    public static void reportAccountModify(@NonNull String accountId, @NonNull String account) {
        TRSUserAccount user = new TRSUserAccount(accountId);
        user.name(account);
        TAController.getRecorder().onEvent(TRSAccountEventType.MODIFY, user);
    }

    /**
     * 上报device相关信息，让后台进行与用户信息关联
     *
     * @param otherInfo 自定义的需要上报的内容
     */
    public static void reportCorrelation(Map<String, String> otherInfo) {
        // Without READ_PHONE_STATE this stays an empty string, so the correlation is still
        // reported, carrying the Android ID alone.
        String imei = "";
        if (ContextCompat.checkSelfPermission(AnalyticsManager.getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager phoneMgr = (TelephonyManager) AnalyticsManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = phoneMgr.getDeviceId();
        }
        // Both device identifiers go to TAController together with the caller's map, which is
        // passed through unchanged.
        String androidId = DeviceUtil.getAndroidId(AnalyticsManager.getContext());
        TAController.setCorrelationWithOthers(androidId, imei, otherInfo);
    }

    /**
     * Factory for OtherInfo, needed because its constructor is private.
     */
    public static OtherInfo createOtherInfo() {
        return new OtherInfo();
    }

    /**
     * Takes an explicit page name and adds no page-type parameters; when isPage is true, that name
     * is what onPageStart and onPageEnd receive.
     */
    @Deprecated
    public static AnalyticsBuilder createLegacyBuilder(Context context, String eventName, String pageName, boolean isPage) {
        return new AnalyticsBuilder(context, eventName, pageName, isPage);
    }

    /**
     * Passes a null page name and lets setPageType set pageName to the page type, so the type both
     * names the page for the TA recorder and is added as se_pageType and PageType. For example,
     * createBuilder(ctx, "E1", "Detail", true) starts and ends page "Detail" with
     * se_pageType=Detail. A null pageType leaves pageName null, and the TA page end in send() is
     * then skipped.
     */
    public static AnalyticsBuilder createBuilder(Context context, String eventName, String pageType, boolean isPage) {
        return createLegacyBuilder(context, eventName, null, isPage).setPageType(pageType);
    }

    /**
     * Key for the account id in sdkParams. The constructor pre-fills it, and send() fills it only
     * if it is still absent.
     */
    public static final String ACCOUNT_ID_KEY = "account_id";

    /**
     * Holds one event's attributes until Analytics.send() reads them. The maps are plain,
     * unsynchronised collections, so concurrent setters on one builder are not coordinated.
     */
    public static class AnalyticsBuilder {
        /**
         * Event kinds for SHWAnalytics; each value string equals the constant's own name. Only the
         * AnalyticsBuilder(Context, SHWEventType) constructor sets one, and send() reports to
         * SHWAnalytics only when one is set.
         */
        public enum SHWEventType {
            comeIn("comeIn"),
            leave("leave"),
            praise("praise"),
            forward("forward"),
            comment("comment");

            private String value;

            SHWEventType(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Held weakly so a builder kept around does not stop an Activity or other Context from
         * being collected.
         */
        private WeakReference<Context> contextRef;
        /**
         * Main event name. It names non-page TA events, is the GsManager name unless gsEventName
         * is set, and must be non-empty for build() to start a page.
         */
        private String eventId;
        private String gsEventName;
        /**
         * Values keyed mostly with se_ or x_ prefixes, sent to the TA recorder as event or
         * page-end parameters. Values keep their original type rather than being converted to
         * strings.
         */
        private HashMap<String, Object> eventParams;
        /**
         * Extras for SHWAnalytics; build() adds user and device keys here when SHWAnalytics is
         * enabled.
         */
        private ArrayMap<String, String> extraInfo;
        /**
         * Parameters for GsManager, turned into a JSONObject at begin and again at send. Most
         * setters store the value's toString() here, but page percent and play duration store
         * numbers.
         */
        private ArrayMap<String, Object> sdkParams;
        /**
         * Chooses between page tracking (start in build(), end in send()) and a single event sent
         * from send().
         */
        private boolean isPage;
        private String pageName;
        /**
         * When non-null, replaces eventId as the TA event name for non-page events only; it
         * changes nothing for GsManager or for pages.
         */
        private String eventNameOverride;

        private SHWEventType shwEventType;


        /**
         * All three maps are created here because every setter writes into them without checking
         * for null.
         */
        public AnalyticsBuilder(Context context, String eventName, String pageName, boolean isPage) {
            contextRef = new WeakReference<>(context);
            eventId = eventName;
            this.isPage = isPage;
            this.pageName = pageName;
            extraInfo = new ArrayMap<>();
            eventParams = new HashMap<>();
            sdkParams = new ArrayMap<>();
            // Pre-fills the account id only when GsManager is enabled and already knows the id;
            // otherwise send() resolves it later.
            if (AnalyticsManager.gsConfig != null && AnalyticsManager.gsConfig.isEnabled() && AnalyticsManager.gsConfig.getAccountId() != null) {
                sdkParams.put(ACCOUNT_ID_KEY, AnalyticsManager.gsConfig.getAccountId());
            }
        }

        /**
         * Leaves eventId and pageName null and isPage false, and no setter assigns eventId, so the
         * TA recorder never fires for this builder. SHWAnalytics fires with the given type, and
         * GsManager fires only if setGsEventName supplies a name.
         */
        public AnalyticsBuilder(Context context, SHWEventType eventType) {
            this(context, null, null, false);
            shwEventType = eventType;
        }

        /**
         * Always assigns pageName, so a null pageType clears any page name given earlier.
         * Parameters are added only for a non-null value.
         */
        public AnalyticsBuilder setPageType(String pageType) {
            pageName = pageType;
            if (pageType != null) {
                eventParams.put("se_pageType", pageType);
                sdkParams.put("PageType", pageType);
            }
            return this;
        }

        /**
         * placeHolder，target detail页中文章链接
         *
         * @param objId
         * @return
         */
        public AnalyticsBuilder setTargetId(Object objId) {
            // Only SHWAnalytics sees targetID. Null and objects whose toString() is empty are
            // skipped, leaving any earlier targetID in place.
            if (objId != null && !TextUtils.isEmpty(objId.toString())) {
                extraInfo.put("targetID", objId.toString());
            }
            return this;
        }

        public AnalyticsBuilder setTargetId(String objId) {
            if (objId != null && !TextUtils.isEmpty(objId.toString())) {
                extraInfo.put("targetID", objId.toString());
            }
            return this;
        }

        /**
         * 物件编号，target详情页
         *
         * @param objectId
         * @return
         */
        public AnalyticsBuilder setObjectId(Object objectId) {
            // The Object overload keeps the raw value for the TA recorder but stores its string
            // form for GsManager; a Long 42 goes in as 42 and as "42".
            if (objectId != null) {
                eventParams.put("se_objectID", objectId);
                sdkParams.put("EventObjectId", objectId.toString());
            }

            return this;
        }

        public AnalyticsBuilder setObjectId(String objectId) {
            if (objectId != null) {
                eventParams.put("se_objectID", objectId);
                sdkParams.put("EventObjectId", objectId);
            }

            return this;
        }

        /**
         * placeHolder，target详情页
         *
         * @param targetUrl
         * @return
         */
        public AnalyticsBuilder setTargetUrl(String targetUrl) {
            // Unlike most setters, null or empty input is stored as "" rather than skipped, so
            // targetURL is always present after this call. setUrl and setComment behave the same
            // way.
            extraInfo.put("targetURL", TextUtils.isEmpty(targetUrl) ? "" : targetUrl);
            return this;
        }

        /**
         * 页面链接
         *
         * @param url
         * @return
         */
        public AnalyticsBuilder setUrl(String url) {
            extraInfo.put("url", TextUtils.isEmpty(url) ? "" : url);
            return this;
        }

        /**
         * 评论内容
         *
         * @param comment
         * @return
         */
        public AnalyticsBuilder setComment(String comment) {
            extraInfo.put("comment", TextUtils.isEmpty(comment) ? "" : comment);
            return this;
        }

        /**
         * 账号id，我的模块
         *
         * @param accountId
         * @return
         */
        public AnalyticsBuilder setAccountId(Object accountId) {
            // Only the TA recorder gets x_accountID; the GsManager account id is handled
            // separately under ACCOUNT_ID_KEY.
            if (accountId != null) {
                eventParams.put("x_accountID", accountId);
            }
            return this;
        }

        public AnalyticsBuilder setAccountId(String accountId) {
            if (accountId != null) {
                eventParams.put("x_accountID", accountId);
            }
            return this;
        }

        /**
         * 物件类型
         *
         * @param objectType
         * @return
         */
        public AnalyticsBuilder setObjectType(ObjectType objectType) {
            // Both maps receive the code returned by the ObjectType.
            if (objectType != null) {
                eventParams.put("se_objectType", objectType.getCode());
                sdkParams.put("EventObjectType", objectType.getCode());
            }
            return this;
        }

        public AnalyticsBuilder setObjectType(String objectType) {
            if (objectType != null) {
                eventParams.put("se_objectType", objectType);
                sdkParams.put("EventObjectType", objectType);
            }

            return this;
        }

        /**
         * 账号名称，我的模块
         *
         * @param accountName
         * @return
         */
        public AnalyticsBuilder setAccountName(String accountName) {
            if (accountName != null) {
                eventParams.put("x_accountName", accountName);
            }
            return this;
        }

        /**
         * 物件简称
         *
         * @param objectName
         * @return
         */
        public AnalyticsBuilder setObjectShortName(String objectName) {
            if (objectName != null) {
                eventParams.put("se_objectShortName", objectName);
                sdkParams.put("EventObjectName", objectName);
            }
            return this;
        }

        /**
         * 新华号ID
         *
         * @param officialId
         * @return
         */
        public AnalyticsBuilder setOfficialId(Object officialId) {
            // setColumnId also writes EventObjectClassId, so whichever of the two runs last wins
            // in sdkParams. eventParams keeps x_officialID and x_columnID as separate keys.
            // setOfficialName and setColumnName share EventObjectClassName in the same way.
            if (officialId != null) {
                eventParams.put("x_officialID", officialId);
                sdkParams.put("EventObjectClassId", officialId.toString());
            }
            return this;
        }

        public AnalyticsBuilder setOfficialId(String officialId) {
            if (officialId != null) {
                eventParams.put("x_officialID", officialId);
                sdkParams.put("EventObjectClassId", officialId);
            }
            return this;
        }

        public AnalyticsBuilder setOfficialName(String officialName) {
            if (officialName != null) {
                eventParams.put("x_officialName", officialName);
                sdkParams.put("EventObjectClassName", officialName);
            }
            return this;
        }

        /**
         * 打开方式
         *
         * @param openStyle
         * @return
         */
        public AnalyticsBuilder setOpenStyle(String openStyle) {
            if (openStyle != null) {
                eventParams.put("se_openStyle", openStyle);
            }

            return this;
        }

        public AnalyticsBuilder setPagePercent(Object pagePercent) {
            if (pagePercent != null) {
                eventParams.put("se_pagePercent", pagePercent);
                try {
                    // GsManager gets a number: "0.75" becomes 0.75. Any text Double.valueOf
                    // rejects, such as "75%", falls back to 1.0. eventParams keeps the original
                    // value in both cases.
                    sdkParams.put("EventPagePercent", Double.valueOf(pagePercent.toString()));
                } catch (Exception e) {
                    sdkParams.put("EventPagePercent", 1.0);
                }
            }
            return this;
        }

        public AnalyticsBuilder setPagePercent(String pagePercent) {
            if (pagePercent != null) {
                eventParams.put("se_pagePercent", pagePercent);
                try {
                    sdkParams.put("EventPagePercent", Double.valueOf(pagePercent));
                } catch (Exception e) {
                    sdkParams.put("EventPagePercent", 1.0);
                }
            }
            return this;
        }

        public AnalyticsBuilder setTopicId(Object topicId) {
            if (topicId != null) {
                eventParams.put("x_topicID", topicId);
            }
            return this;
        }

        public AnalyticsBuilder setTopicId(String topicId) {
            if (topicId != null) {
                eventParams.put("x_topicID", topicId);
            }
            return this;
        }


        /**
         * 行为
         *
         * @param action
         * @return
         */
        public AnalyticsBuilder setAction(String action) {
            if (action != null) {
                eventParams.put("se_action", action);
                sdkParams.put("EventAction", action);
            }
            return this;
        }


        /**
         * 频道ID
         *
         * @param channelId
         * @return
         */
        public AnalyticsBuilder setChannelId(Object channelId) {
            if (channelId != null) {
                eventParams.put("x_channelID", channelId);
            }
            return this;
        }

        public AnalyticsBuilder setPlayDelayDuration(Object playDelayDuration) {
            if (playDelayDuration != null) {
                eventParams.put("x_playDelayDuration", playDelayDuration);
            }
            return this;
        }


        /**
         * 专题名称 ContentDetail 聚合专题
         *
         * @param topicName
         * @return
         */
        public AnalyticsBuilder setTopicName(String topicName) {
            if (topicName != null) {
                eventParams.put("x_topicName", topicName);
            }
            return this;
        }

        public AnalyticsBuilder setChannelId(String channelId) {
            if (channelId != null) {
                eventParams.put("x_channelID", channelId);
            }
            return this;
        }

        public AnalyticsBuilder setPlayDelayDuration(String playDelayDuration) {
            if (playDelayDuration != null) {
                eventParams.put("x_playDelayDuration", playDelayDuration);
            }
            return this;
        }

        /**
         * Written only to sdkParams, so only GsManager sees GIUID.
         */
        public AnalyticsBuilder setGiuid(String userId) {
            if (userId != null) {
                sdkParams.put("GIUID", userId);
            }
            return this;
        }

        /**
         * 频道名称
         *
         * @param channelName
         * @return
         */
        public AnalyticsBuilder setChannelName(String channelName) {
            if (channelName != null) {
                eventParams.put("x_channelName", channelName);
            }
            return this;
        }

        /**
         * Parses like setPagePercent: an Integer 30 becomes 30.0 and "12.5" becomes 12.5. An
         * unparsable value such as "abc" stores the integer -1 instead.
         */
        public AnalyticsBuilder setPlayDuration(Object playDuration) {
            if (playDuration != null) {
                eventParams.put("x_playDuration", playDuration);
                try {
                    sdkParams.put("PlayDuration", Double.valueOf(playDuration.toString()));
                } catch (Exception e) {
                    sdkParams.put("PlayDuration", -1);
                }
            }
            return this;
        }

        /**
         * 频道排序
         *
         * @param playDuration
         * @return
         */
        public AnalyticsBuilder setChannelOrder(Object channelOrder) {
            if (channelOrder != null) {
                eventParams.put("x_channelOrder", channelOrder);
            }
            return this;
        }

        public AnalyticsBuilder setPlayFreezeFrequency(Object playFreezeFrequency) {
            if (playFreezeFrequency != null) {
                eventParams.put("x_playFreezeFre", playFreezeFrequency);
            }
            return this;
        }

        /**
         * 频道排序
         *
         * @param playDuration
         * @return
         */
        public AnalyticsBuilder setChannelOrder(String channelOrder) {
            if (channelOrder != null) {
                eventParams.put("x_channelOrder", channelOrder);
            }
            return this;
        }

        public AnalyticsBuilder setPlayFreezeFrequency(String playFreezeFrequency) {
            if (playFreezeFrequency != null) {
                eventParams.put("x_playFreezeFre", playFreezeFrequency);
            }
            return this;
        }


        public AnalyticsBuilder setClassId(Object id) {
            if (id != null) {
                eventParams.put("se_classID", id);
                sdkParams.put("EventChannelClassId", id.toString());
            }
            return this;
        }

        /**
         * 播放卡顿时间点
         *
         * @param playDuration
         * @return
         */
        public AnalyticsBuilder setPlayFreezePoint(Object playFreezePoint) {
            if (playFreezePoint != null) {
                eventParams.put("x_playFreezePoint", playFreezePoint);
            }
            return this;
        }

        public AnalyticsBuilder setClassId(String id) {
            if (id != null) {
                eventParams.put("se_classID", id);
                sdkParams.put("EventChannelClassId", id);
            }
            return this;
        }

        public AnalyticsBuilder setPlayFreezePoint(String playFreezePoint) {
            if (playFreezePoint != null) {
                eventParams.put("x_playFreezePoint", playFreezePoint);
            }
            return this;
        }

        /**
         * 播放卡顿时长
         *
         * @param playDuration
         * @return
         */
        public AnalyticsBuilder setPlayLagDuration(Object playLagDuration) {
            if (playLagDuration != null) {
                eventParams.put("x_playLagDuration", playLagDuration);
            }
            return this;
        }

        /**
         * 模块代码
         *
         * @param code
         * @return
         */
        public AnalyticsBuilder setClassShortName(String classShortName) {
            if (classShortName != null) {
                eventParams.put("se_classShortName", classShortName);
                sdkParams.put("EventChannelClassName", classShortName);
            }
            return this;
        }

        /**
         * 播放卡顿时长
         *
         * @param playDuration
         * @return
         */
        public AnalyticsBuilder setPlayLagDuration(String playLagDuration) {
            if (playLagDuration != null) {
                eventParams.put("x_playLagDuration", playLagDuration);
            }
            return this;
        }


        /**
         * 来源页面ID 专题页
         *
         * @param referClassId
         * @return
         */
        public AnalyticsBuilder setReferClassId(Object referClassId) {
            if (referClassId != null) {
                eventParams.put("x_referClassID", referClassId);
                sdkParams.put("EventReferId", referClassId.toString());
            }
            return this;
        }

        /**
         * Gives GsManager its own name: send() uses it instead of eventId when non-empty. build()
         * still begins a GsManager page event under eventId, so a page with both names set begins
         * under eventId and ends under this name.
         */
        public AnalyticsBuilder setGsEventName(String name) {
            this.gsEventName = name;
            return this;
        }

        public AnalyticsBuilder setReferClassId(String referClassId) {
            if (referClassId != null) {
                eventParams.put("x_referClassID", referClassId);
                sdkParams.put("EventReferId", referClassId);
            }
            return this;
        }

        /**
         * 来源栏目 ContentDetail 矩阵专题,Authorization 专题页
         *
         * @param columnId
         * @return
         */
        public AnalyticsBuilder setColumnId(Object columnId) {
            if (columnId != null) {
                eventParams.put("x_columnID", columnId);
                sdkParams.put("EventObjectClassId", columnId.toString());
            }
            return this;
        }

        public AnalyticsBuilder setColumnId(String columnId) {
            if (columnId != null) {
                eventParams.put("x_columnID", columnId);
                sdkParams.put("EventObjectClassId", columnId);
            }
            return this;
        }


        /**
         * 按钮名字
         *
         * @param category
         * @return
         */
        public AnalyticsBuilder setEventName(String eventName) {
            // Adds only the se_name / EventName attribute. The names events are recorded under
            // still come from eventId, gsEventName and eventNameOverride.
            if (eventName != null) {
                eventParams.put("se_name", eventName);
                sdkParams.put("EventName", eventName);
            }
            return this;
        }


        public AnalyticsBuilder setEventNameOverride(String eventName) {
            eventNameOverride = eventName;
            return this;
        }


        /**
         * 当前发布稿件的应用ID 稿件详情,专题,稿件列表,专刊
         */
        public AnalyticsBuilder setServiceId(Object serviceId) {
            if (serviceId != null) {
                eventParams.put("x_serviceID", serviceId);
                sdkParams.put("ServiceId", serviceId.toString());
            }
            return this;
        }

        public AnalyticsBuilder setServiceId(String serviceId) {
            if (serviceId != null) {
                eventParams.put("x_serviceID", serviceId);
                sdkParams.put("ServiceId", serviceId);
            }
            return this;
        }

        /**
         * 栏目名称
         *
         * @param columnName
         * @return
         */
        public AnalyticsBuilder setColumnName(String columnName) {
            if (columnName != null) {
                eventParams.put("x_columnName", columnName);
                sdkParams.put("EventObjectClassName", columnName);
            }
            return this;
        }


        public AnalyticsBuilder setServiceName(String serviceName) {
            if (serviceName != null) {
                eventParams.put("x_serviceName", serviceName);
                sdkParams.put("ServiceName", serviceName);
            }
            return this;
        }

        public AnalyticsBuilder setServicePosition(Object servicePosition) {
            if (servicePosition != null) {
                eventParams.put("x_servicePosition", servicePosition);
            }
            return this;
        }

        public AnalyticsBuilder setServicePosition(String servicePosition) {
            if (servicePosition != null) {
                eventParams.put("x_servicePosition", servicePosition);
            }
            return this;
        }

        /**
         * 推送消息id
         *
         * @param notificationID
         * @return
         */
        public AnalyticsBuilder setNotificationId(Object notificationID) {
            if (notificationID != null) {
                eventParams.put("x_notificationID", notificationID);
                sdkParams.put("NotificationId", notificationID.toString());
            }
            return this;
        }

        public AnalyticsBuilder setNotificationId(String notificationID) {
            if (notificationID != null) {
                eventParams.put("x_notificationID", notificationID);
                sdkParams.put("NotificationId", notificationID);
            }
            return this;
        }

        public AnalyticsBuilder setNowClassName(String nowClassName) {
            if (nowClassName != null) {
                eventParams.put("x_nowClassName", nowClassName);
            }
            return this;
        }

        /**
         * Adds any TA key. Null is ignored and empty strings are dropped; every other value,
         * including 0 or false, is stored as is. addParam("k", "") stores nothing, while
         * addParam("k", 0) stores 0. Nothing goes to GsManager or SHWAnalytics.
         */
        public AnalyticsBuilder addParam(@NonNull String key, Object value) {
            if (value != null) {
                if (value instanceof String) {
                    String cast = (String) value;
                    if (cast.length() > 0) {
                        eventParams.put(key, value);
                    }
                } else {
                    eventParams.put(key, value);
                }
            }
            return this;
        }

        public AnalyticsBuilder setLocation(String location) {
            if (location != null) {
                eventParams.put("x_location", location);
            }
            return this;
        }

        public AnalyticsBuilder setSearchWord(String searchWord) {
            if (searchWord != null) {
                eventParams.put("se_searchWord", searchWord);
                sdkParams.put("EventSearchWord", searchWord);
            }
            return this;
        }

        public AnalyticsBuilder setHotWordUsed(String hotWordUsed) {
            if (hotWordUsed != null) {
                eventParams.put("x_isHotWordUsed", hotWordUsed);
            }
            return this;
        }

        public AnalyticsBuilder setHistoryWordUsed(String historyWordUsed) {
            if (historyWordUsed != null) {
                eventParams.put("x_isHistoryWordUsed", historyWordUsed);
            }
            return this;
        }

        public AnalyticsBuilder setLinkUrl(String url) {
            // Any URL starting with "data", such as an inline data: URI, is left out of both maps.
            if (url != null && !url.startsWith("data")) {
                eventParams.put("se_ilurl", url);
                sdkParams.put("EventLinkUrl", url);
            }
            return this;
        }

        public AnalyticsBuilder setGroupName(String groupName) {
            if (groupName != null) {
                eventParams.put("x_groupName", groupName);
            }
            return this;
        }

        public AnalyticsBuilder setGroupId(Object groupId) {
            if (groupId != null) {
                eventParams.put("x_groupId", groupId);
            }
            return this;
        }

        public AnalyticsBuilder setGroupId(String groupId) {
            if (groupId != null) {
                eventParams.put("x_groupId", groupId);
            }
            return this;
        }

        /**
         * 来源页面名称
         *
         * @return
         */
        public AnalyticsBuilder setReferClassName(String referClassName) {
            if (referClassName != null) {
                eventParams.put("x_referClassName", referClassName);
            }
            return this;
        }

        /**
         * 作者名称
         *
         * @param authorName
         * @return
         */
        public AnalyticsBuilder setAuthorName(String authorName) {
            if (authorName != null) {
                eventParams.put("x_AuthorName", authorName);
            }
            return this;
        }

        public AnalyticsBuilder setReferClassShortName(String shortName) {
            if (shortName != null) {
                eventParams.put("x_referClassShortName", shortName);
                sdkParams.put("EventReferName", shortName);
            }
            return this;
        }

        /**
         * 作者ID
         *
         * @return
         */
        public AnalyticsBuilder setAuthorId(Object authorId) {
            if (authorId != null) {
                eventParams.put("x_AuthorID", authorId);
            }
            return this;
        }

        public AnalyticsBuilder setAuthorId(String authorId) {
            if (authorId != null) {
                eventParams.put("x_AuthorID", authorId);
            }
            return this;
        }

        /**
         * 自己物件类型ID
         *
         * @param selfObjectId
         * @return
         */
        public AnalyticsBuilder setSelfObjectId(Object selfObjectId) {
            if (selfObjectId != null) {
                eventParams.put("se_selfObjectID", selfObjectId);
                sdkParams.put("SelfObjectId", selfObjectId.toString());
            }
            return this;
        }

        /**
         * 自己物件类型ID
         *
         * @param selfObjectId
         * @return
         */
        public AnalyticsBuilder setSelfObjectId(String selfObjectId) {
            if (selfObjectId != null) {
                eventParams.put("se_selfObjectID", selfObjectId);
                sdkParams.put("SelfObjectId", selfObjectId);
            }
            return this;
        }

        /**
         * 推荐物件Id
         *
         * @param recommendContentId
         * @return
         */
        public AnalyticsBuilder setRecommendContentId(Object recommendContentId) {
            if (recommendContentId != null) {
                eventParams.put("x_recommendContentID", recommendContentId);
                sdkParams.put("RecommendContentId", recommendContentId.toString());
            }
            return this;
        }

        /**
         * 推荐物件Id
         *
         * @param recommendContentId
         * @return
         */
        public AnalyticsBuilder setRecommendContentId(String recommendContentId) {
            if (recommendContentId != null) {
                eventParams.put("x_recommendContentID", recommendContentId);
                sdkParams.put("RecommendContentId", recommendContentId);
            }
            return this;
        }

        /**
         * 推荐物件名称
         *
         * @param contentName
         * @return
         */
        public AnalyticsBuilder setRecommendContentName(String contentName) {
            if (contentName != null) {
                eventParams.put("x_recommendContentName", contentName);
                sdkParams.put("RecommendContentName", contentName);
            }

            return this;
        }

        /**
         * 稿件ID
         */
        public AnalyticsBuilder setArticleId(Object articleId) {
            return putParam("se_articleID", "ArticleId", articleId);
        }

        /**
         * 分类编码
         */
        public AnalyticsBuilder setCategoryCode(Object categoryCode) {
            return putParam("x_categoryCode", "CategoryCode", categoryCode);
        }

        /**
         * 栏目分类编码
         */
        public AnalyticsBuilder setClassifyCode(Object classifyCode) {
            return putParam("x_classifyCode", "ClassifyCode", classifyCode);
        }

        /**
         * 评论物件ID
         */
        public AnalyticsBuilder setCommentObjectId(Object commentObjectId) {
            return putParam("se_commentObjectID", "CommentObjectId", commentObjectId);
        }

        /**
         * 事件详情
         */
        public AnalyticsBuilder setEventDetail(Object eventDetail) {
            return putParam("se_eventDetail", "EventDetail", eventDetail);
        }

        /**
         * 稿件元数据ID
         */
        public AnalyticsBuilder setMetadataId(Object metadataId) {
            return putParam("x_metadataID", "MetadataId", metadataId);
        }

        /**
         * 媒立方稿件ID
         */
        public AnalyticsBuilder setMlfId(Object mlfId) {
            return putParam("se_mlfID", "MlfId", mlfId);
        }

        /**
         * 稿件ID（本端）
         */
        public AnalyticsBuilder setNewsId(Object newsId) {
            return putParam("se_newsID", "NewsId", newsId);
        }

        /**
         * 稿件标题
         */
        public AnalyticsBuilder setNewsTitle(Object newsTitle) {
            return putParam("se_newsTitle", "NewsTitle", newsTitle);
        }

        /**
         * 稿件链接
         */
        public AnalyticsBuilder setNewsUrl(String newsUrl) {
            // Goes only into extraInfo under "url", exactly like setUrl; no TA or GsManager
            // parameter is added.
            return setUrl(newsUrl);
        }

        /**
         * 物件名称
         */
        public AnalyticsBuilder setObjectName(Object objectName) {
            // setObjectShortName also writes EventObjectName, so the later call wins in sdkParams.
            // eventParams keeps se_objectName and se_objectShortName separately.
            return putParam("se_objectName", "EventObjectName", objectName);
        }

        /**
         * 阅读进度
         */
        public AnalyticsBuilder setPercentage(Object percentage) {
            return putParam("se_percentage", "Percentage", percentage);
        }

        /**
         * 推送ID
         */
        public AnalyticsBuilder setPushId(Object pushId) {
            return putParam("x_pushID", "PushId", pushId);
        }

        /**
         * 分享平台
         */
        public AnalyticsBuilder setSharePlatform(Object sharePlatform) {
            return putParam("se_sharePlatform", "SharePlatform", sharePlatform);
        }

        /**
         * 标题
         */
        public AnalyticsBuilder setTitle(Object title) {
            return putParam("se_title", "Title", title);
        }

        /**
         * Shared body for the later setters. A null value skips both maps; otherwise the raw value
         * goes to eventParams and its toString() to sdkParams.
         */
        private AnalyticsBuilder putParam(String eventKey, String sdkKey, Object value) {
            if (value != null) {
                eventParams.put(eventKey, value);
                sdkParams.put(sdkKey, value.toString());
            }
            return this;
        }


        /**
         * Each SDK is checked on its own, so any combination may be active. Page tracking starts
         * only when isPage is true and eventId is non-empty. The page is ended only by send() on
         * the returned Analytics.
         */
        public Analytics build() {
            if (AnalyticsManager.taConfig != null && AnalyticsManager.taConfig.isEnabled() && !TextUtils.isEmpty(eventId) && isPage) {
                TAController.getRecorder().onPageStart(pageName);
            }
            if (AnalyticsManager.taConfig != null && AnalyticsManager.taConfig.isEnabled()) {
                prepareTa();
            }
            if (AnalyticsManager.shwConfig != null && AnalyticsManager.shwConfig.isEnabled()) {
                fillShwParams();
            }
            if (AnalyticsManager.gsConfig != null && AnalyticsManager.gsConfig.isEnabled()) {
                if (!TextUtils.isEmpty(eventId) && isPage) {
                    // JSONObject copies sdkParams at this moment, so values set after build()
                    // reach GsManager only in send()'s end event.
                    GsManager.getInstance().onBeginEvent(eventId, new JSONObject(sdkParams));
                }
            }

            return new Analytics(this);
        }

        private void prepareTa() {

        }

        private void placeholderHook() {

        }

        /**
         * Runs inside build(), after the setters called before it, and overwrites any same-named
         * extras. age, profession and sex are always sent as empty strings; userid, applicationID
         * and organization come from AnalyticsManager.shwConfig.
         */
        private void fillShwParams() {
            extraInfo.put("userid", AnalyticsManager.shwConfig.getUserId());
            extraInfo.put("age", "");
            extraInfo.put("profession", "");
            extraInfo.put("sex", "");
            extraInfo.put("ip", DeviceUtil.getIpAddress());
            extraInfo.put("applicationID", AnalyticsManager.shwConfig.applicationId);
            extraInfo.put("organization", AnalyticsManager.shwConfig.organization);
        }

        public AnalyticsBuilder stubSetEventLabel(String eventLabel) {
            return this;
        }

        public AnalyticsBuilder stubSetSource(String source) {
            return this;
        }

        public AnalyticsBuilder stubSetSourceSub(String sourceSub) {
            return this;
        }

        public AnalyticsBuilder stubSetTag(String tag) {
            return this;
        }

        public AnalyticsBuilder stubSetTagSub(String tagSub) {
            return this;

        }

        public AnalyticsBuilder stubSetKeyword(String keyword) {
            return this;

        }

        public AnalyticsBuilder stubSetKeywordSub(String keywordSub) {
            return this;

        }

        public AnalyticsBuilder stubSetRef(String ref) {
            return this;

        }

        public AnalyticsBuilder stubSetRefSub(String refSub) {
            return this;

        }

        public AnalyticsBuilder stubSetExtras(Map<String, Object> extras) {
            return this;

        }

        public AnalyticsBuilder stubSetTrace(String trace) {
            return this;

        }

        public AnalyticsBuilder stubSetTraceSub(String traceSub) {
            return this;

        }

        public AnalyticsBuilder stubSetSection(String section) {
            return this;

        }

        public AnalyticsBuilder stubSetSectionSub(String sectionSub) {
            return this;

        }

        public AnalyticsBuilder stubSetSectionObj(Object object) {
            return this;

        }

        public AnalyticsBuilder stubSetFlag(boolean flag) {
            return this;
        }

        public AnalyticsBuilder stubSetFlagText(String flagText) {
            return this;
        }

        public AnalyticsBuilder stubSetSwitch(boolean enabled) {
            return this;
        }

        public AnalyticsBuilder stubSetSwitchText(String switchText) {
            return this;
        }

        public AnalyticsBuilder stubSetMarker(String marker) {
            return this;
        }

        public AnalyticsBuilder stubSetMarkerSub(String markerSub) {
            return this;
        }

        public AnalyticsBuilder stubSetBadge(String badge) {
            return this;
        }

        public AnalyticsBuilder stubSetBadgeSub(String badgeSub) {
            return this;
        }

        public AnalyticsBuilder stubSetRegion(String region) {
            return this;
        }

        public AnalyticsBuilder stubSetRegionSub(String regionSub) {
            return this;
        }

        public AnalyticsBuilder stubSetBand(String band) {
            return this;

        }

        public AnalyticsBuilder stubSetBandSub(String bandSub) {
            return this;

        }

        public AnalyticsBuilder stubSetPayload(JSONObject payload) {
            return this;

        }

        public AnalyticsBuilder stubSetNote(String note) {
            return this;

        }

        public AnalyticsBuilder stubSetNoteSub(String noteSub) {
            return this;

        }

        public AnalyticsBuilder stubSetSlot(String slot) {
            return this;

        }

        public AnalyticsBuilder stubSetSlotSub(String portrait) {
            return this;

        }

        public AnalyticsBuilder stubSetName(String name) {
            return this;

        }

        public AnalyticsBuilder stubSetTitle(String title) {
            return this;

        }

        public AnalyticsBuilder stubSetToken(String token) {
            return this;

        }

        public AnalyticsBuilder stubSetTokenSub(String reason) {
            return this;

        }

        public AnalyticsBuilder stubSetLabel(String label) {
            return this;

        }

        public AnalyticsBuilder stubSetLabelSub(String labelSub) {
            return this;

        }

        public AnalyticsBuilder stubSetCode(String code) {
            return this;


        }

        public AnalyticsBuilder stubSetCodeSub(String codeSub) {
            return this;

        }
    }

    /**
     * Has three independent branches. The TA recorder ends a page under pageName with eventParams,
     * or records an event under eventNameOverride or eventId. SHWAnalytics gets non-page events
     * that carry an SHWEventType. GsManager gets a page end or a single event with sdkParams,
     * under gsEventName or eventId.
     */
    public void send() {
        if (AnalyticsManager.taConfig != null && AnalyticsManager.taConfig.isEnabled()) {
            if (builder.isPage) {
                // The end is gated on a non-empty pageName, whereas build() gated the start on a
                // non-empty eventId; the two conditions are checked separately.
                if (!TextUtils.isEmpty(builder.pageName)) {
                    TAController.getRecorder().onPageEnd(builder.pageName, builder.eventParams);
                }
            } else if (!TextUtils.isEmpty(builder.eventId)) {
                String eventName = builder.eventId;
                // The override applies only inside this branch, so it needs a non-empty eventId.
                // eventId "E1" with override "E2" records "E2", but a null eventId records
                // nothing.
                if (builder.eventNameOverride != null) {
                    eventName = builder.eventNameOverride;
                }
                TAController.getRecorder().onEvent(eventName, builder.eventParams);
            }
        }

        if (AnalyticsManager.shwConfig != null &&
                AnalyticsManager.shwConfig.isEnabled() &&
                builder.shwEventType != null &&
                !builder.isPage) {
            // extraInfo already holds the user and device extras from build(). Page builders never
            // reach SHWAnalytics, even when they carry an event type.
            SHWAnalytics.recordEvent(builder.shwEventType.getValue(), builder.extraInfo, AnalyticsManager.shwConfig.getRecordOption());
        }

        if (AnalyticsManager.gsConfig != null && AnalyticsManager.gsConfig.isEnabled()) {
            // gsEventName "g" with eventId "e" sends "g", and an empty gsEventName falls back to
            // "e". When both are empty, nothing goes to GsManager.
            String eventName = TextUtils.isEmpty(builder.gsEventName) ? builder.eventId : builder.gsEventName;

            if (!TextUtils.isEmpty(eventName)) {
                // Resolution runs only when the constructor did not pre-fill the id. It tries the
                // configured id first, then the logged-in account from XSBCoreApplication; with
                // neither, the event goes out without account_id.
                if (builder.sdkParams.get(ACCOUNT_ID_KEY) == null) {
                    if (AnalyticsManager.gsConfig.getAccountId() != null) {
                        builder.sdkParams.put(ACCOUNT_ID_KEY, AnalyticsManager.gsConfig.getAccountId());
                    } else {
                        Account account = XSBCoreApplication.getInstance().getAccount();
                        if (account != null) {
                            // Storing account.id in gsConfig lets later builders pre-fill it in
                            // their constructor, so they skip this lookup.
                            AnalyticsManager.gsConfig.setAccountId(account.id);
                            builder.sdkParams.put(ACCOUNT_ID_KEY, account.id);
                        }
                    }
                }
                // Page builders close with onEndEvent, pairing with the onBeginEvent from build();
                // other builders send a single onEvent.
                if (builder.isPage) {
                    GsManager.getInstance().onEndEvent(eventName, new JSONObject(builder.sdkParams));
                } else {
                    GsManager.getInstance().onEvent(eventName, new JSONObject(builder.sdkParams));
                }
            }
        }
    }

    /**
     * 兼容旧代码。
     */
    @Deprecated
    public void sendLegacy() {
        // Behaves exactly like send(), kept as a deprecated alias.
        send();
    }


}
