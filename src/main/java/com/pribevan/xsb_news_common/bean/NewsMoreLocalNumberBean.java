/*
 * Carries one class of local numbers, together with its accounts, between screens as a Parcelable,
 * and defines a class's identity by its id alone.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * A class of local numbers (one tab of the local number list) with its accounts. Two classes are
 * the same class when their ids match.
 */
public class NewsMoreLocalNumberBean implements Parcelable {
    public String id;
    public String name;
    public String background_url;
    public List<NewsLocalNumberBean> place_numbers;

    public NewsMoreLocalNumberBean() {
    }

    protected NewsMoreLocalNumberBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        background_url = in.readString();
        // Read as a typed list through NewsLocalNumberBean.CREATOR, so a list written as null
        // stays null.
        place_numbers = in.createTypedArrayList(NewsLocalNumberBean.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewsMoreLocalNumberBean)) return false;
        // Name, background and accounts are ignored: two classes with equal ids are equal, and so
        // are two with null ids, because TextUtils.equals treats two nulls as the same.
        return TextUtils.equals(id, ((NewsMoreLocalNumberBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals; a null id hashes to 0, so beans that are equal
        // always share a hash.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(background_url);
        dest.writeTypedList(place_numbers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsMoreLocalNumberBean> CREATOR = new Creator<NewsMoreLocalNumberBean>() {
        @Override
        public NewsMoreLocalNumberBean createFromParcel(Parcel in) {
            return new NewsMoreLocalNumberBean(in);
        }

        @Override
        public NewsMoreLocalNumberBean[] newArray(int size) {
            return new NewsMoreLocalNumberBean[size];
        }
    };
}
