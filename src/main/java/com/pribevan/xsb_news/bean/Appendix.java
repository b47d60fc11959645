/*
 * Carries an attachment between screens as a Parcelable. Its fields are written to the Parcel and
 * read back in the same order. CREATOR builds instances and arrays from a Parcel, as the
 * Parcelable contract requires.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment (document or image) of an article; the preview screen gets it as "appendixKey".
 */
public class Appendix implements Parcelable {
    public String id;
    public String name;
    /**
     * The file's extension (pdf, doc, jpg...).
     */
    public String file_type;
    public String file_url;
    /**
     * Bytes.
     */
    public long size;

    public Appendix() {
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them; adding a field means
     * changing both places.
     */
    protected Appendix(Parcel in) {
        id = in.readString();
        name = in.readString();
        file_type = in.readString();
        file_url = in.readString();
        // The size is written as a long, so the full byte count survives the round trip.
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(file_type);
        dest.writeString(file_url);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field to turn a Parcel back into an Appendix.
     */
    public static final Creator<Appendix> CREATOR = new Creator<Appendix>() {
        @Override
        public Appendix createFromParcel(Parcel in) {
            return new Appendix(in);
        }

        @Override
        public Appendix[] newArray(int size) {
            return new Appendix[size];
        }
    };
}
