/*
 * Carries one title-bar item as a Parcelable inside MainTabBean's three lists. The parcel
 * constructor reads the id, the strings, the login flag and the integer options in exactly the
 * order writeToParcel writes them, and CREATOR is what MainTabBean's createTypedArrayList uses to
 * rebuild each item.
 */
package com.pribevan.mvp.news_title;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a page's title bar (MainTabBean.title_left/middle/right): id picks the kind
 * (NewsTitleViewCreateView: 100 title, 101 weather, 104 search, 119 sign-in, 121 messages, any
 * other a custom icon or word linking to title_url).
 */
public class MainTabTitleBean implements Parcelable {
    public int id;
    public String title_name;
    public String title_ImgUrl;
    public String title_ImgUrl_mode;
    public String title_url;
    /**
     * Travels as one byte, 1 for true.
     */
    public boolean needLogin;
    public String textColor;
    /**
     * Search: 1 shows the QR scan button.
     */
    public int isShowQR;
    /**
     * Sign-in: 1 the word form; signType 2 the white colours.
     */
    public int right_sign_text;
    public int signType;
    /**
     * Weather: 0 shows the temperature; weatherAppearanceType 1 the plain logo.
     */
    public int showTmp;
    public int weatherAppearanceType;

    public MainTabTitleBean() {
    }

    /**
     * The five option ints after textColor are all plain ints, so reading two of them in swapped
     * order would go unnoticed and silently mix their meanings; keep this order equal to
     * writeToParcel's.
     */
    protected MainTabTitleBean(Parcel in) {
        id = in.readInt();
        title_name = in.readString();
        title_ImgUrl = in.readString();
        title_ImgUrl_mode = in.readString();
        title_url = in.readString();
        needLogin = in.readByte() != 0;
        textColor = in.readString();
        isShowQR = in.readInt();
        right_sign_text = in.readInt();
        signType = in.readInt();
        showTmp = in.readInt();
        weatherAppearanceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title_name);
        dest.writeString(title_ImgUrl);
        dest.writeString(title_ImgUrl_mode);
        dest.writeString(title_url);
        // The constructor treats any nonzero byte as true.
        dest.writeByte(needLogin ? (byte) 1 : 0);
        dest.writeString(textColor);
        dest.writeInt(isShowQR);
        dest.writeInt(right_sign_text);
        dest.writeInt(signType);
        dest.writeInt(showTmp);
        dest.writeInt(weatherAppearanceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used for each item of title_left, title_middle and title_right when a MainTabBean is read
     * back.
     */
    public static final Creator<MainTabTitleBean> CREATOR = new Creator<MainTabTitleBean>() {
        @Override
        public MainTabTitleBean createFromParcel(Parcel in) {
            return new MainTabTitleBean(in);
        }

        @Override
        public MainTabTitleBean[] newArray(int size) {
            return new MainTabTitleBean[size];
        }
    };
}
