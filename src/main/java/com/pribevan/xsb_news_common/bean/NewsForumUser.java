/*
 * Holds a user record for NewsForumBean and carries it across Android Parcel boundaries. Fan
 * count, focus count, tenant id and user id each exist twice, as a public snake_case field and a
 * private camelCase copy; the set* methods keep each pair equal, while direct writes to the public
 * fields do not. The Parcel constructor reads the twelve values in the same order writeToParcel
 * writes them, copies included.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsForumUser implements Parcelable {
    public static final Creator<NewsForumUser> CREATOR = new Creator<NewsForumUser>() {
        @Override
        public NewsForumUser createFromParcel(Parcel in) {
            return new NewsForumUser(in);
        }

        @Override
        public NewsForumUser[] newArray(int size) {
            return new NewsForumUser[size];
        }
    };
    public String user_id;
    public int fan_count;
    public int isFocus;
    public String headimgurl;
    public String nickname;
    public String tenant_id;
    public String link;
    public int focus_count;
    private int fanCount;
    private int focusCount;
    private String tenantId;
    private String userId;

    /**
     * Order must mirror writeToParcel exactly; the private copies are read separately, so a stale
     * copy comes back stale.
     */
    protected NewsForumUser(Parcel in) {
        tenant_id = in.readString();
        user_id = in.readString();
        headimgurl = in.readString();
        nickname = in.readString();
        fan_count = in.readInt();
        focus_count = in.readInt();
        link = in.readString();
        fanCount = in.readInt();
        focusCount = in.readInt();
        isFocus = in.readInt();
        tenantId = in.readString();
        userId = in.readString();
    }

    public NewsForumUser() {
    }

    /**
     * Updates the public count and its private copy together; the other three setters follow the
     * same pattern.
     */
    public void setFanCount(int fan_count1) {
        this.fan_count = fan_count1;
        this.fanCount = fan_count1;
    }

    public void setFocusCount(int focus_count1) {
        this.focus_count = focus_count1;
        this.focusCount = focus_count1;
    }

    public void setTenantId(String tenant_id1) {
        this.tenant_id = tenant_id1;
        this.tenantId = tenant_id1;
    }

    public void setUserId(String user_id1) {
        this.user_id = user_id1;
        this.userId = user_id1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenant_id);
        dest.writeString(user_id);
        dest.writeString(headimgurl);
        dest.writeString(nickname);
        dest.writeInt(fan_count);
        dest.writeInt(focus_count);
        dest.writeString(link);
        dest.writeInt(fanCount);
        dest.writeInt(focusCount);
        dest.writeInt(isFocus);
        dest.writeString(tenantId);
        dest.writeString(userId);
    }
}
