/*
 * Holds a post-like record plus a nested NewsForumUser and carries both across Android Parcel
 * boundaries. Several values are kept twice, once in a public snake_case field and once in a
 * private camelCase copy; the set* methods write both, and writeToParcel and the Parcel
 * constructor carry both copies separately. getPic and getUrl derive display values from the raw
 * fields, and setRecommend_hot_tag also sets is_chosen. Writing the public fields directly leaves
 * the private copies stale.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NewsForumBean implements Parcelable {
    /**
     * Android looks this field up by name; createFromParcel delegates to the protected
     * constructor, which must read in writeToParcel's order.
     */
    public static final Creator<NewsForumBean> CREATOR = new Creator<NewsForumBean>() {
        @Override
        public NewsForumBean createFromParcel(Parcel in) {
            return new NewsForumBean(in);
        }

        @Override
        public NewsForumBean[] newArray(int size) {
            return new NewsForumBean[size];
        }
    };
    public NewsForumUser api_simple_user_vo;
    public int post_type;
    public String subject_id;
    public String created_at;
    public String audit_remark;
    public String link_url;
    public String id;
    public String category_id;
    public String collect_num;
    public String title;
    public int focus;
    public String link_pic;
    public String channel_article_url;
    public int is_zan;
    public boolean is_chosen;
    public int mark_read;
    public int audit_status;
    public String view_count; //浏览量
    public String category_name;
    public String comment_num; //评论的数量
    public long published_at;
    public String zan_num;
    public String subject_name;
    public String view_time;//浏览时间
    public long videoTime;
    public String videoUrl;
    /**
     * These private copies change only through the matching setters and the Parcel constructor;
     * none of the code shown reads them except writeToParcel.
     */
    private String channelArticleUrl;
    private int recommend_hot_tag;
    private int postType;
    private String linkUrl;
    public String linkPic;

    protected NewsForumBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        subject_id = in.readString();
        subject_name = in.readString();
        created_at = in.readString();
        audit_status = in.readInt();
        link_pic = in.readString();
        post_type = in.readInt();
        zan_num = in.readString();
        collect_num = in.readString();
        comment_num = in.readString();
        view_count = in.readString();
        // The nested user is read with NewsForumUser's class loader so its CREATOR can be
        // resolved; a null user written by writeParcelable reads back as null.
        api_simple_user_vo = in.readParcelable(NewsForumUser.class.getClassLoader());
        focus = in.readInt();
        is_zan = in.readInt();
        view_time = in.readString();
        audit_remark = in.readString();
        published_at = in.readLong();
        is_chosen = in.readByte() != 0;
        channel_article_url = in.readString();
        link_url = in.readString();
        linkUrl = in.readString();
        mark_read = in.readInt();
        videoTime = in.readLong();
        videoUrl = in.readString();
        channelArticleUrl = in.readString();
        postType = in.readInt();
        linkPic = in.readString();
        recommend_hot_tag = in.readInt();
    }

    public NewsForumBean() {
    }

    public String getPic() {
        // Returns null for a null or empty link_pic, so callers must handle a missing picture.
        if (TextUtils.isEmpty(link_pic))
            return null;
        else {
            // Keeps only the first comma-separated entry: "a.jpg,b.jpg" gives "a.jpg", a value
            // with no comma is returned whole, and ",b.jpg" gives an empty string.
            String[] s = link_pic.split(",");
            return s[0];
        }
    }

    public String getUrl() {
        // Prefers channel_article_url and falls back to link_url only when it is null or empty;
        // the fallback itself may be null.
        if (TextUtils.isEmpty(channel_article_url))
            return link_url;
        else
            return channel_article_url;
    }


    /**
     * Each setter of this kind writes both the public field and its private copy so they stay
     * equal; direct field writes skip the copy.
     */
    public void setChannelArticleUrl(String channel_article_url1) {
        this.channel_article_url = channel_article_url1;
        this.channelArticleUrl = channel_article_url1;
    }

    public void setLinkPic(String link_pic1) {
        this.link_pic = link_pic1;
        this.linkPic = link_pic1;
    }

    public void setLinkUrl(String link_url1) {
        this.link_url = link_url1;
        this.linkUrl = link_url1;
    }

    public void setPostType(int post_type1) {
        this.post_type = post_type1;
        this.postType = post_type1;
    }

    public void setRecommend_hot_tag(int recommend_hot_tag1) {
        this.recommend_hot_tag = recommend_hot_tag1;
        // is_chosen becomes true only when the tag is exactly 1, so 0 or 2 both give false;
        // setting is_chosen directly does not change recommend_hot_tag.
        is_chosen = recommend_hot_tag1 == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(subject_id);
        dest.writeString(subject_name);
        dest.writeString(created_at);
        dest.writeInt(audit_status);
        dest.writeString(link_pic);
        dest.writeInt(post_type);
        dest.writeString(zan_num);
        dest.writeString(collect_num);
        dest.writeString(comment_num);
        dest.writeString(view_count);
        // flags is passed on so the nested user is written under the same write conditions as this
        // bean.
        dest.writeParcelable(api_simple_user_vo, flags);
        dest.writeInt(focus);
        dest.writeInt(is_zan);
        dest.writeString(view_time);
        dest.writeString(audit_remark);
        dest.writeLong(published_at);
        dest.writeByte((byte) (is_chosen ? 1 : 0));
        dest.writeString(channel_article_url);
        dest.writeString(link_url);
        // Both the snake_case value and its camelCase copy are written, so a stale copy is carried
        // through the Parcel as is.
        dest.writeString(linkUrl);
        dest.writeInt(mark_read);
        dest.writeLong(videoTime);
        dest.writeString(videoUrl);
        dest.writeString(channelArticleUrl);
        dest.writeInt(postType);
        dest.writeString(linkPic);
        dest.writeInt(recommend_hot_tag);
    }
}
