/*
 * Carries one hot search word between screens as a Parcelable: the parcel constructor reads id,
 * then hot_word, in the order writeToParcel writes them, and CREATOR rebuilds the bean from that.
 * Identity rests on id alone, so equals and hashCode agree, and the text form is the word itself,
 * which NewsTitleSearchView compares with the text on screen.
 */
package com.pribevan.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A hot search word (hot_word/list); it shows as its word, and two are the same word when their
 * ids match.
 */
public class HotWordBean implements Parcelable {
    public String id;
    public String hot_word;

    public HotWordBean() {
    }

    protected HotWordBean(Parcel in) {
        id = in.readString();
        hot_word = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, so any two beans without an id match.
        return o instanceof HotWordBean && TextUtils.equals(id, ((HotWordBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return hot_word;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(hot_word);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotWordBean> CREATOR = new Creator<HotWordBean>() {
        @Override
        public HotWordBean createFromParcel(Parcel in) {
            return new HotWordBean(in);
        }

        @Override
        public HotWordBean[] newArray(int size) {
            return new HotWordBean[size];
        }
    };
}
