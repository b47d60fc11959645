/*
 * Holds one tab's configuration and moves it between screens as a Parcelable. writeToParcel writes
 * every field in a fixed order and the parcel constructor reads them back in that same order,
 * while the nested Weather and the three MainTabTitleBean lists go through their own CREATORs.
 * setTitle_name keeps tabName equal to title_name; assigning the public field directly leaves
 * tabName behind.
 */
package com.pribevan.mvp.news_title;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One bottom tab of the home configuration (the server's app_bottom_nav/list): its label, kind
 * (nav_type: news, service, mine, web, shopping, activity; anything else only opens url), icons,
 * and the look of the title bar of the page it hosts. Tab fragments get it through
 * BaseTitleFragment.setMainTab.
 */
public class MainTabBean implements Parcelable {
    public String id;
    /**
     * 底部导航名称
     */
    public String title_name;
    /**
     * 页面名称（统计用），与 title_name 相同
     */
    public String tabName;
    public String nav_type;
    /**
     * 路由或网址：没有页面的 tab 点击直接跳转
     */
    public String url;
    public String icon_url;
    public String icon_selected_url;
    /**
     * 1: 需要登录的商城 tab
     */
    public int is_shopping;
    /**
     * 状态栏是否黑色文字
     */
    public boolean isStatusBarDark = true;
    /**
     * A colour string that NewsTitleView.inflateView turns into the bar's text colour through
     * getColor.
     */
    public String textColor;
    /**
     * 是否双导航
     */
    public boolean title_contain_nav;
    /**
     * Starts at 1, the plain bar; NewsTitleView.inflateView applies it through setTitle_mode,
     * where 2 and 3 are the looks over a picture.
     */
    public int title_nav_color_mode = 1;
    /**
     * Null when the tab has no weather; NewsTitleView.setWeatherLogo then does nothing.
     */
    public Weather weather;
    /**
     * 标题栏左、中、右的项（NewsTitleView.inflateView）
     */
    public List<MainTabTitleBean> title_left, title_middle, title_right;

    public MainTabBean() {
    }

    /**
     * Sets both names together so the statistics name follows the label.
     */
    public void setTitle_name(String title_name) {
        this.title_name = title_name;
        this.tabName = title_name;
    }

    /**
     * 标题栏天气
     */
    public static class Weather implements Parcelable {
        public String low_tmp;
        public String high_tmp;
        public String weather_logo_url;
        public String weather_logo_url_mode;
        public String h5_share_url;

        public Weather() {
        }

        /**
         * Reads the five strings in the order writeToParcel writes them; both sides must change
         * together.
         */
        protected Weather(Parcel in) {
            low_tmp = in.readString();
            high_tmp = in.readString();
            weather_logo_url = in.readString();
            weather_logo_url_mode = in.readString();
            h5_share_url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(low_tmp);
            dest.writeString(high_tmp);
            dest.writeString(weather_logo_url);
            dest.writeString(weather_logo_url_mode);
            dest.writeString(h5_share_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Weather> CREATOR = new Creator<Weather>() {
            @Override
            public Weather createFromParcel(Parcel in) {
                return new Weather(in);
            }

            @Override
            public Weather[] newArray(int size) {
                return new Weather[size];
            }
        };
    }

    /**
     * A Parcel carries no field names, so every read here must match writeToParcel's order; one
     * mismatch shifts every later value.
     */
    protected MainTabBean(Parcel in) {
        id = in.readString();
        title_name = in.readString();
        tabName = in.readString();
        nav_type = in.readString();
        url = in.readString();
        icon_url = in.readString();
        icon_selected_url = in.readString();
        is_shopping = in.readInt();
        // Booleans travel as one byte, 1 for true; any nonzero byte reads back as true.
        isStatusBarDark = in.readByte() != 0;
        textColor = in.readString();
        title_contain_nav = in.readByte() != 0;
        title_nav_color_mode = in.readInt();
        // A weather written as null comes back null, so a tab without weather survives the round
        // trip.
        weather = in.readParcelable(Weather.class.getClassLoader());
        // A list written as null comes back null, so a missing side stays null and
        // NewsTitleView.inflateView skips that row.
        title_left = in.createTypedArrayList(MainTabTitleBean.CREATOR);
        title_middle = in.createTypedArrayList(MainTabTitleBean.CREATOR);
        title_right = in.createTypedArrayList(MainTabTitleBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title_name);
        dest.writeString(tabName);
        dest.writeString(nav_type);
        dest.writeString(url);
        dest.writeString(icon_url);
        dest.writeString(icon_selected_url);
        dest.writeInt(is_shopping);
        dest.writeByte((byte) (isStatusBarDark ? 1 : 0));
        dest.writeString(textColor);
        dest.writeByte((byte) (title_contain_nav ? 1 : 0));
        dest.writeInt(title_nav_color_mode);
        dest.writeParcelable(weather, flags);
        dest.writeTypedList(title_left);
        dest.writeTypedList(title_middle);
        dest.writeTypedList(title_right);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the Creator through this static CREATOR field when it unparcels a MainTabBean.
     */
    public static final Creator<MainTabBean> CREATOR = new Creator<MainTabBean>() {
        @Override
        public MainTabBean createFromParcel(Parcel in) {
            return new MainTabBean(in);
        }

        @Override
        public MainTabBean[] newArray(int size) {
            return new MainTabBean[size];
        }
    };
}
