/*
 * Carries one local-number account between screens as a Parcelable: writeToParcel writes its five
 * strings and then the follow flag, and the Parcel constructor reads them back in that same order.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local number (地方号) account: shown in list cards and opened by its detail screen.
 */
public class NewsLocalNumberBean implements Parcelable {
    public String id;
    public String name;
    public String logo;
    public String description;
    public String url;
    /**
     * Whether the signed-in user follows it.
     */
    public boolean is_attention;

    public NewsLocalNumberBean() {
    }

    protected NewsLocalNumberBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        description = in.readString();
        url = in.readString();
        // The flag travels as one byte, and any non-zero value reads back as true.
        is_attention = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeByte(is_attention ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * NewsBean and NewsMoreLocalNumberBean also use it to rebuild their lists of accounts.
     */
    public static final Creator<NewsLocalNumberBean> CREATOR = new Creator<NewsLocalNumberBean>() {
        @Override
        public NewsLocalNumberBean createFromParcel(Parcel in) {
            return new NewsLocalNumberBean(in);
        }

        @Override
        public NewsLocalNumberBean[] newArray(int size) {
            return new NewsLocalNumberBean[size];
        }
    };
}
