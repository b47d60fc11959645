package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for AMap search's place of interest (the AMap services SDK is not served): id, title
 * and address, passed between screens as a Parcelable.
 */
public class PoiItem implements Parcelable {
    private final String poiId, title, snippet;

    public PoiItem(String poiId, String title, String snippet) {
        this.poiId = poiId;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(title);
        dest.writeString(snippet);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) { return new PoiItem(in.readString(), in.readString(), in.readString()); }

        @Override
        public PoiItem[] newArray(int size) { return new PoiItem[size]; }
    };
}
