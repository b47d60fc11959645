/*
 * Holds one community video post and carries it between screens as a Parcelable: writeToParcel
 * writes the fields in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR is the entry Android uses to rebuild it.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A community short video (post) with its author, counts and the switches for likes and comments
 * (0 = off).
 */
public class CommunityVideoBean implements Parcelable {
    public String id;
    public String thread_title;
    public String thread_content;
    public String video_url;
    public String cover;
    public String pic;
    public String share_url;
    public String account_id;
    public String account_name;
    public String portrait;
    public String location_name;
    public long created_at;
    public long like_count;
    public long comment_count;
    public boolean is_like;
    /**
     * New instances start with likes and comments switched on; a copy rebuilt from a Parcel takes
     * whatever values were written instead.
     */
    public int like_option = 1;
    public int comment_option = 1;

    public CommunityVideoBean() {
    }

    /**
     * The reads must mirror writeToParcel exactly: a field added, dropped or moved on only one
     * side shifts every later value.
     */
    protected CommunityVideoBean(Parcel in) {
        id = in.readString();
        thread_title = in.readString();
        thread_content = in.readString();
        video_url = in.readString();
        cover = in.readString();
        pic = in.readString();
        share_url = in.readString();
        account_id = in.readString();
        account_name = in.readString();
        portrait = in.readString();
        location_name = in.readString();
        created_at = in.readLong();
        like_count = in.readLong();
        comment_count = in.readLong();
        // The flag travels as a single byte, 1 for true and 0 for false.
        is_like = in.readByte() != 0;
        like_option = in.readInt();
        comment_option = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thread_title);
        dest.writeString(thread_content);
        dest.writeString(video_url);
        dest.writeString(cover);
        dest.writeString(pic);
        dest.writeString(share_url);
        dest.writeString(account_id);
        dest.writeString(account_name);
        dest.writeString(portrait);
        dest.writeString(location_name);
        dest.writeLong(created_at);
        dest.writeLong(like_count);
        dest.writeLong(comment_count);
        dest.writeByte(is_like ? (byte) 1 : 0);
        dest.writeInt(like_option);
        dest.writeInt(comment_option);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name when it rebuilds the bean from a Parcel or
     * needs a typed array of it.
     */
    public static final Creator<CommunityVideoBean> CREATOR = new Creator<CommunityVideoBean>() {
        @Override
        public CommunityVideoBean createFromParcel(Parcel in) {
            return new CommunityVideoBean(in);
        }

        @Override
        public CommunityVideoBean[] newArray(int size) {
            return new CommunityVideoBean[size];
        }
    };
}
