/*
 * Holds a topic group's id and name, passed between screens as a Parcelable. The group id and name
 * are written and read in the same order.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One group (sub-list) of a topic (专题); its articles come from article/subject_group_list.
 */
public class NewsTopicGroup implements Parcelable {
    public long group_id;
    public String group_name;

    public NewsTopicGroup() {
    }

    /**
     * The read order must match writeToParcel: the id first, then the name.
     */
    protected NewsTopicGroup(Parcel in) {
        group_id = in.readLong();
        group_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(group_id);
        dest.writeString(group_name);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android uses this field to rebuild groups and arrays of groups from a Parcel.
     */
    public static final Creator<NewsTopicGroup> CREATOR = new Creator<NewsTopicGroup>() {
        @Override
        public NewsTopicGroup createFromParcel(Parcel in) {
            return new NewsTopicGroup(in);
        }

        @Override
        public NewsTopicGroup[] newArray(int size) {
            return new NewsTopicGroup[size];
        }
    };
}
