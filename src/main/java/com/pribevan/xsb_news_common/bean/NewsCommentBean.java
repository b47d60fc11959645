/*
 * Holds one record whose own fields (id, content, nick_name, counts, flags) are paired with
 * parent_ counterparts, and carries it across Android Parcel boundaries. writeToParcel,
 * readFromParcel and the protected Parcel constructor all walk the same 41 fields in the same
 * order, and that shared order is the whole wire format. readFromParcel refills an existing
 * object, while CREATOR builds a new one through the constructor. Equality and hashing look only
 * at id, so any collection or lookup using these beans treats two records with the same id as one
 * item.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsCommentBean implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR to rebuild beans; createFromParcel hands
     * the Parcel to the protected constructor, and newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<NewsCommentBean> CREATOR = new Creator<NewsCommentBean>() {
        @Override
        public NewsCommentBean createFromParcel(Parcel in) {
            return new NewsCommentBean(in);
        }

        @Override
        public NewsCommentBean[] newArray(int size) {
            return new NewsCommentBean[size];
        }
    };
    public String nick_name;
    public String comment_count_general;
    public String url;
    public String sort_number;
    public String like_count_general;
    public String video_url;
    public String parent_content;
    public String account_id;
    public long created_at;
    public String channel_article_id;
    public String mlf_id;
    public String parent_nick_name;
    public String portrait_url;
    public String content;
    public String title;
    public boolean parent_own;
    public String parent_account_id;
    public String parent_id;
    public int parent_status;
    public long parent_created_at;
    public String parent_portrait_url;
    /**
     * Defaults to 1 only for beans made with the no-arg constructor; both Parcel readers overwrite
     * it with the value that was written.
     */
    public int type = 1;
    public String id;
    public boolean isLastOne;//是否是最后一条文章评论
    public int top_status;
    public boolean parent_liked;
    public String read_count_general;
    public boolean own;
    public String remark;
    public int status;
    /**
     * Same default rule as type: 1 for no-arg beans, replaced by the parcelled value otherwise.
     */
    public int parent_type = 1;
    public long parent_like_count;
    public int duration;
    public int account_type;
    /**
     * A no-arg bean starts at -1 rather than 0; the value is written and read as a long, so -1
     * survives a Parcel round trip unchanged.
     */
    public long like_count = -1;
    /**
     * 评论点赞
     */
    public boolean liked;
    public String region;
    public String channel_id;
    public int parent_account_type;
    public int parent_duration;
    public String channel_name;

    public NewsCommentBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, not instanceof, keeps equals symmetric: a subclass instance
        // with the same id is never equal to a plain bean.
        if (o == null || getClass() != o.getClass()) return false;

        NewsCommentBean that = (NewsCommentBean) o;

        // Only id is compared, so two beans with id "7" but different content are equal, and two
        // beans whose id is null are also equal to each other.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals, which treats all null-id beans as equal; if
        // equals ever compares more fields, this must change with it.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Overwrites every field of this object in the exact order writeToParcel uses, duplicating the
     * constructor's sequence; adding, removing or moving one field in any of the three places
     * shifts every later read onto the wrong field.
     */
    public void readFromParcel(Parcel parcel) {
        this.id = parcel.readString();
        this.channel_article_id = parcel.readString();
        this.content = parcel.readString();
        this.nick_name = parcel.readString();
        this.created_at = parcel.readLong();
        this.sort_number = parcel.readString();
        this.like_count = parcel.readLong();
        this.account_id = parcel.readString();
        this.account_type = parcel.readInt();
        // Booleans travel as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        this.own = parcel.readByte() != 0;
        this.status = parcel.readInt();
        this.liked = parcel.readByte() != 0;
        this.portrait_url = parcel.readString();
        this.parent_id = parcel.readString();
        this.parent_content = parcel.readString();
        this.parent_type = parcel.readInt();
        this.parent_duration = parcel.readInt();
        this.parent_nick_name = parcel.readString();
        this.parent_created_at = parcel.readLong();
        this.parent_like_count = parcel.readLong();
        this.parent_account_id = parcel.readString();
        this.parent_account_type = parcel.readInt();
        this.parent_own = parcel.readByte() != 0;
        this.parent_status = parcel.readInt();
        this.parent_liked = parcel.readByte() != 0;
        this.parent_portrait_url = parcel.readString();
        this.title = parcel.readString();
        this.mlf_id = parcel.readString();
        this.channel_id = parcel.readString();
        this.channel_name = parcel.readString();
        this.video_url = parcel.readString();
        this.isLastOne = parcel.readByte() != 0;
        this.read_count_general = parcel.readString();
        this.like_count_general = parcel.readString();
        this.comment_count_general = parcel.readString();
        this.remark = parcel.readString();
        this.url = parcel.readString();
        this.region = parcel.readString();
        this.top_status = parcel.readInt();
        // type is read near the end, after top_status, even though it is declared much earlier;
        // only the write order matters here, not declaration order.
        this.type = parcel.readInt();
        this.duration = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used for these primitive and String writes; the sequence of writes below is
        // the exact order both readers expect.
        dest.writeString(this.id);
        dest.writeString(this.channel_article_id);
        dest.writeString(this.content);
        dest.writeString(this.nick_name);
        dest.writeLong(this.created_at);
        dest.writeString(this.sort_number);
        dest.writeLong(this.like_count);
        dest.writeString(this.account_id);
        dest.writeInt(this.account_type);
        dest.writeByte(this.own ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.portrait_url);
        dest.writeString(this.parent_id);
        dest.writeString(this.parent_content);
        dest.writeInt(this.parent_type);
        dest.writeInt(this.parent_duration);
        dest.writeString(this.parent_nick_name);
        dest.writeLong(this.parent_created_at);
        dest.writeLong(this.parent_like_count);
        dest.writeString(this.parent_account_id);
        dest.writeInt(this.parent_account_type);
        dest.writeByte(this.parent_own ? (byte) 1 : (byte) 0);
        dest.writeInt(this.parent_status);
        dest.writeByte(this.parent_liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.parent_portrait_url);
        dest.writeString(this.title);
        dest.writeString(this.mlf_id);
        dest.writeString(this.channel_id);
        dest.writeString(this.channel_name);
        dest.writeString(this.video_url);
        dest.writeByte(this.isLastOne ? (byte) 1 : (byte) 0);
        dest.writeString(this.read_count_general);
        dest.writeString(this.like_count_general);
        dest.writeString(this.comment_count_general);
        dest.writeString(this.remark);
        dest.writeString(this.url);
        dest.writeString(this.region);
        dest.writeInt(this.top_status);
        dest.writeInt(this.type);
        dest.writeInt(this.duration);
    }

    /**
     * Field initializers run before this body, so the defaults for type, parent_type and
     * like_count are replaced by parcelled values; the read order here must match writeToParcel
     * exactly.
     */
    protected NewsCommentBean(Parcel in) {
        this.id = in.readString();
        this.channel_article_id = in.readString();
        this.content = in.readString();
        this.nick_name = in.readString();
        this.created_at = in.readLong();
        this.sort_number = in.readString();
        this.like_count = in.readLong();
        this.account_id = in.readString();
        this.account_type = in.readInt();
        this.own = in.readByte() != 0;
        this.status = in.readInt();
        this.liked = in.readByte() != 0;
        this.portrait_url = in.readString();
        this.parent_id = in.readString();
        this.parent_content = in.readString();
        this.parent_type = in.readInt();
        this.parent_duration = in.readInt();
        this.parent_nick_name = in.readString();
        this.parent_created_at = in.readLong();
        this.parent_like_count = in.readLong();
        this.parent_account_id = in.readString();
        this.parent_account_type = in.readInt();
        this.parent_own = in.readByte() != 0;
        this.parent_status = in.readInt();
        this.parent_liked = in.readByte() != 0;
        this.parent_portrait_url = in.readString();
        this.title = in.readString();
        this.mlf_id = in.readString();
        this.channel_id = in.readString();
        this.channel_name = in.readString();
        this.video_url = in.readString();
        this.isLastOne = in.readByte() != 0;
        this.read_count_general = in.readString();
        this.like_count_general = in.readString();
        this.comment_count_general = in.readString();
        this.remark = in.readString();
        this.url = in.readString();
        this.region = in.readString();
        this.top_status = in.readInt();
        this.type = in.readInt();
        this.duration = in.readInt();
    }
}
