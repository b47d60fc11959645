/*
 * Models one list item and moves it between screens as a Parcelable. writeToParcel and the Parcel
 * constructor walk the same field sequence, so the two must always change together. Nested items
 * in column_news_list, form_list_beans, banner_list and children are written with writeTypedList
 * and rebuilt through this class's own CREATOR, while the local-number data uses the CREATORs of
 * NewsLocalNumberBean and NewsMoreLocalNumberBean. Apart from the fields, only the forum accessors
 * and getHeightWidthProportion hold logic.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One item of a news list (an article, a column of articles, a banner, a forum post...): list_type
 * picks its card (NewsBeanListAdapter.getLayoutForBean), doc_type the kind of article it opens.
 * It travels by Parcel between screens; NewsDetailBean extends it.
 */
public class NewsBean implements Parcelable {
    public String id;
    public String mlf_id;
    public String channel_id;
    public String channel_name;
    public String doc_title;
    public String list_title;
    public String summary;
    public String url;
    public String web_link;
    public String share_url;
    public String source;
    public String list_tag;
    public String sort_number;
    public int list_type;
    public int doc_type;
    public int show_type;
    public int custom_style;
    public int custom_show_num;
    public int banner_style;
    public int carousel_style;
    public boolean cycle_carousel;
    /**
     * Written with writeStringList and read with createStringArrayList, so it always comes back as
     * an ArrayList.
     */
    public List<String> list_pics;
    /**
     * Each of these lists holds further NewsBean rows and is parcelled recursively, one element at
     * a time.
     */
    public List<NewsBean> column_news_list;
    public List<NewsBean> form_list_beans;
    public String form_more_link;
    public List<NewsBean> banner_list;
    public List<NewsBean> children;
    public NewsLocalNumberBean place_number;
    /**
     * The accounts of a local-number card (list_types 114, 1210, 1222).
     */
    public List<NewsLocalNumberBean> place_number_list;
    /**
     * The classes of local numbers (list_type 1220).
     */
    public List<NewsMoreLocalNumberBean> local_number_classfications;
    public long published_at;
    public long read_count;
    public String read_count_general;
    public long comment_count;
    public String comment_count_general;
    public long like_count;
    public String like_count_general;
    public long share_count;
    /**
     * A bean made with new NewsBean() starts with comment level 1, likes and sharing enabled and
     * activity_status -1; the Parcel constructor then overwrites comment_level, like_enabled and
     * activity_status, but not support_share.
     */
    public int comment_level = 1;
    public boolean like_enabled = true;
    public boolean followed;
    public boolean support_share = true;
    public String video_url;
    public String video_cover;
    public long video_duration;
    public long video_size;
    public boolean vr;
    public String audio_url;
    public String original_channel_name;
    public String original_channel_url;
    public int activity_status = -1;
    public String activity_register_count;
    public long activity_start;
    public long activity_end;
    public int img_width;
    public int img_height;
    public int custom_img_width;
    public int custom_img_height;
    public int customImgWidth;
    public int customImgHeight;
    public int header_img_width;
    public int header_img_height;
    /**
     * Set when the item is opened from a column (recommend block) so its own channel_id is kept.
     */
    public boolean isUseSelfChannelId;
    /**
     * Private, unlike the other fields, and reached only through the getter and setter; isForum
     * merely tests it for null.
     */
    private NewsForumBean news_forum_bean;

    public NewsBean() {
    }

    /**
     * A list row of a given kind that only shows a title (e.g. the detail screen's recommendation
     * header).
     */
    public NewsBean(int list_type, String list_title) {
        // Every other field keeps its default, so such a row carries no id, url or pictures.
        this.list_type = list_type;
        this.list_title = list_title;
    }

    public NewsForumBean getNews_forum_bean() {
        return news_forum_bean;
    }

    public void setNews_forum_bean(NewsForumBean news_forum_bean) {
        this.news_forum_bean = news_forum_bean;
    }

    /**
     * A forum post carried in the list (it has its post data).
     */
    public boolean isForum() {
        // Being a forum post depends on news_forum_bean alone, not on list_type or doc_type.
        return news_forum_bean != null;
    }

    /**
     * Height divided by width, or -1 when either side is missing (0 or less).
     */
    public static float getHeightWidthProportion(int width, int height) {
        // Returning at once for a side of 0 or less also means the division below never divides by
        // zero.
        if (width <= 0 || height <= 0) return -1;
        // Multiplying by 1f makes the division floating point: width 1080 and height 720 give
        // 0.6667, where integer division would give 0.
        return height * 1f / width;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * share_count and support_share are left to subclasses (NewsDetailBean writes support_share).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a read at the same position in the Parcel constructor; adding, removing
        // or moving a field on only one side misaligns every later value.
        dest.writeString(id);
        dest.writeString(mlf_id);
        dest.writeString(channel_id);
        dest.writeString(channel_name);
        dest.writeString(doc_title);
        dest.writeString(list_title);
        dest.writeString(summary);
        dest.writeString(url);
        dest.writeString(web_link);
        dest.writeString(share_url);
        dest.writeString(source);
        dest.writeString(list_tag);
        dest.writeString(sort_number);
        dest.writeInt(list_type);
        dest.writeInt(doc_type);
        dest.writeInt(show_type);
        dest.writeInt(custom_style);
        dest.writeInt(custom_show_num);
        dest.writeInt(banner_style);
        dest.writeInt(carousel_style);
        dest.writeByte(cycle_carousel ? (byte) 1 : 0);
        // A null list is written as length -1 and comes back as null; an empty list comes back
        // empty.
        dest.writeStringList(list_pics);
        dest.writeTypedList(column_news_list);
        dest.writeTypedList(form_list_beans);
        dest.writeString(form_more_link);
        dest.writeTypedList(banner_list);
        dest.writeTypedList(children);
        // writeParcelable also records the class name, which the read side resolves with the class
        // loader it is given; a null is written as a null name and reads back as null.
        dest.writeParcelable(place_number, flags);
        dest.writeTypedList(place_number_list);
        dest.writeTypedList(local_number_classfications);
        dest.writeLong(published_at);
        dest.writeLong(read_count);
        dest.writeString(read_count_general);
        dest.writeLong(comment_count);
        dest.writeString(comment_count_general);
        dest.writeLong(like_count);
        dest.writeString(like_count_general);
        dest.writeInt(comment_level);
        dest.writeByte(like_enabled ? (byte) 1 : 0);
        dest.writeByte(followed ? (byte) 1 : 0);
        dest.writeString(video_url);
        dest.writeString(video_cover);
        dest.writeLong(video_duration);
        dest.writeLong(video_size);
        dest.writeByte(vr ? (byte) 1 : 0);
        dest.writeString(audio_url);
        dest.writeString(original_channel_name);
        dest.writeString(original_channel_url);
        dest.writeInt(activity_status);
        dest.writeString(activity_register_count);
        dest.writeLong(activity_start);
        dest.writeLong(activity_end);
        dest.writeInt(img_width);
        dest.writeInt(img_height);
        dest.writeInt(custom_img_width);
        dest.writeInt(custom_img_height);
        dest.writeInt(customImgWidth);
        dest.writeInt(customImgHeight);
        dest.writeInt(header_img_width);
        dest.writeInt(header_img_height);
        // The flag travels with the bean, so it survives being passed to another screen.
        dest.writeByte(isUseSelfChannelId ? (byte) 1 : 0);
        dest.writeParcelable(news_forum_bean, flags);
    }

    /**
     * Field initializers run before this body, so anything not read here keeps its initial value:
     * after a plain round trip, share_count is 0 and support_share is true, whatever they held
     * before.
     */
    protected NewsBean(Parcel in) {
        id = in.readString();
        mlf_id = in.readString();
        channel_id = in.readString();
        channel_name = in.readString();
        doc_title = in.readString();
        list_title = in.readString();
        summary = in.readString();
        url = in.readString();
        web_link = in.readString();
        share_url = in.readString();
        source = in.readString();
        list_tag = in.readString();
        sort_number = in.readString();
        list_type = in.readInt();
        doc_type = in.readInt();
        show_type = in.readInt();
        custom_style = in.readInt();
        custom_show_num = in.readInt();
        banner_style = in.readInt();
        carousel_style = in.readInt();
        cycle_carousel = in.readByte() != 0;
        list_pics = in.createStringArrayList();
        // Elements are recreated with NewsBean.CREATOR, so each one comes back as a plain
        // NewsBean.
        column_news_list = in.createTypedArrayList(CREATOR);
        form_list_beans = in.createTypedArrayList(CREATOR);
        form_more_link = in.readString();
        banner_list = in.createTypedArrayList(CREATOR);
        children = in.createTypedArrayList(CREATOR);
        // The class loader lets the parcel find NewsLocalNumberBean's class when it rebuilds the
        // object.
        place_number = in.readParcelable(NewsLocalNumberBean.class.getClassLoader());
        place_number_list = in.createTypedArrayList(NewsLocalNumberBean.CREATOR);
        local_number_classfications = in.createTypedArrayList(NewsMoreLocalNumberBean.CREATOR);
        published_at = in.readLong();
        read_count = in.readLong();
        read_count_general = in.readString();
        comment_count = in.readLong();
        comment_count_general = in.readString();
        like_count = in.readLong();
        like_count_general = in.readString();
        comment_level = in.readInt();
        like_enabled = in.readByte() != 0;
        followed = in.readByte() != 0;
        video_url = in.readString();
        video_cover = in.readString();
        video_duration = in.readLong();
        video_size = in.readLong();
        vr = in.readByte() != 0;
        audio_url = in.readString();
        original_channel_name = in.readString();
        original_channel_url = in.readString();
        activity_status = in.readInt();
        activity_register_count = in.readString();
        activity_start = in.readLong();
        activity_end = in.readLong();
        img_width = in.readInt();
        img_height = in.readInt();
        custom_img_width = in.readInt();
        custom_img_height = in.readInt();
        customImgWidth = in.readInt();
        customImgHeight = in.readInt();
        header_img_width = in.readInt();
        header_img_height = in.readInt();
        isUseSelfChannelId = in.readByte() != 0;
        news_forum_bean = in.readParcelable(NewsForumBean.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild a NewsBean, and the nested lists above
     * are read through it too.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            // Only allocates the array; every slot starts out null.
            return new NewsBean[size];
        }
    };
}
