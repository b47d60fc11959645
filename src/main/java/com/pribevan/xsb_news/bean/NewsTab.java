/*
 * Holds the data for one home channel, and is passed between screens as a Parcelable with its
 * fields in a fixed order. equals compares every field. hashCode uses only id, which stays
 * consistent with equals because equal tabs always have equal ids.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A channel of the news home (one tab). tab_type picks the page: TYPE_CHANNEL lists the channel
 * whose id is nav_parameter, TYPE_CODE the channel named by code, TYPE_WEB shows the web page
 * nav_parameter, TYPE_DOUBLE_COLUMNS the channel in two columns. is_fixed channels can't be taken
 * off in the channel editor.
 */
public class NewsTab implements Parcelable {
    /**
     * The possible values of tab_type.
     */
    public static final int TYPE_CHANNEL = 1, TYPE_CODE = 2, TYPE_WEB = 3, TYPE_DOUBLE_COLUMNS = 4;
    public String id;
    public String name;
    public String code;
    public String nav_parameter;
    /**
     * A tab whose tab_type is never set is treated as a plain channel list.
     */
    public int tab_type = TYPE_CHANNEL;
    public String share_url;
    public boolean is_fixed;

    public NewsTab() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the two must change together.
     */
    protected NewsTab(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        nav_parameter = in.readString();
        tab_type = in.readInt();
        share_url = in.readString();
        is_fixed = in.readByte() != 0;
    }

    /**
     * Same channel with the same name, page and link.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewsTab)) return false;
        NewsTab tab = (NewsTab) o;
        // A channel renamed or relinked on the server counts as a different tab even when its id
        // is unchanged. Strings are compared null-safely.
        return tab_type == tab.tab_type && is_fixed == tab.is_fixed && TextUtils.equals(id, tab.id)
                && TextUtils.equals(name, tab.name) && TextUtils.equals(code, tab.code)
                && TextUtils.equals(nav_parameter, tab.nav_parameter) && TextUtils.equals(share_url, tab.share_url);
    }

    @Override
    public int hashCode() {
        // Tabs with the same id but other fields that differ share a hash bucket, yet they are
        // still unequal.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(nav_parameter);
        dest.writeInt(tab_type);
        dest.writeString(share_url);
        // Parcel has no boolean writer, so is_fixed is stored as 1 or 0 and read back as != 0.
        dest.writeByte(is_fixed ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsTab> CREATOR = new Creator<NewsTab>() {
        @Override
        public NewsTab createFromParcel(Parcel in) {
            return new NewsTab(in);
        }

        @Override
        public NewsTab[] newArray(int size) {
            return new NewsTab[size];
        }
    };
}
