/*
 * Carries the full detail of one news article on top of NewsBean: text fields, counts, related
 * news and subjects, topic groups, illustrations at several positions, video album entries,
 * attachments and the channel the article came from. It moves between components as a Parcelable:
 * writeToParcel and the protected Parcel constructor walk the same fields in the same order,
 * starting with the NewsBean part through super. The nested NewsDetailBeanVideoAlbum and
 * IllustrationBean types follow the same write/read pairing. The share helpers hold a bottom share
 * view and, only while the news_detail_bottom_showShare boolean resource is true, count a share
 * and refresh that view through NewsDetailPresenter.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribevan.utils.LogUtils;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

/**
 * Description: 新闻内容
 */
public class NewsDetailBean extends NewsBean {

    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    public boolean liked;
    public String article_pic;
    public String source;
    public String author;
    public String content;
    /**
     * A single illustration, written with writeParcelable and read back with IllustrationBean's
     * class loader.
     */
    public IllustrationBean illustration;
    public long read_count_config;
    public long like_count_config;
    /**
     * Both related lists are parceled as typed lists with NewsBean.CREATOR.
     */
    public List<NewsBean> related_news;
    public List<NewsBean> related_subjects;
    public List<NewsTopicGroup> subject_groups;
    public String subject_focus_description;
    public String subject_focus_image;
    public String subject_pic;
    public String subject_focusl_url;// 专题专刊链接
    public String live_url;
    public int pageType;
    /**
     * album_image_list and hot_comments are not written to the parcel, so both are null in a copy
     * rebuilt from one.
     */
    public List<NewsPhoto>album_image_list;
    public List<NewsCommentBean> hot_comments;
    /**
     * The JS and CSS lists are parceled as plain string lists.
     */
    public List<String> content_js_list;
    public List<String> content_css_list;
    /**
     * Parceled with NewsDetailBeanVideoAlbum.CREATOR; each entry's hot_comments is not carried
     * across.
     */
    public List<NewsDetailBeanVideoAlbum> article_video_rels;
    public List<String> article_video_album;
    public long play_count;
    public String play_count_general;
    public String other_type;
    public String conabstract;
    public String subtitle;
    public String type_play_conabstract;
    public List<IllustrationBean> head_illustration;
    public List<IllustrationBean> down_illustration;
    public List<IllustrationBean> title_up_illustration;
    public List<IllustrationBean> share_down_illustration;
    public List<Appendix> documents;
    public String subject_focus_url;// 移动制作链接
    /**
     * View refreshed after a share; it is stored only while news_detail_bottom_showShare is true
     * and is not parceled.
     */
    private ImgTextLayout itl_bottom_share;

    /**
     * Ignores v when the bottom share flag is off, which leaves any earlier view in place.
     */
    public void setItl_bottom_share(ImgTextLayout v) {
        if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_bottom_showShare)) {
            LogUtils.log("--------------setItl_bottom_share--------->" + v);
            itl_bottom_share = v;
        }
    }

    /**
     * With the flag on, adds one to the inherited share_count and then passes the stored view,
     * which may never have been set, and this bean to NewsDetailPresenter.setShareNum; with the
     * flag off nothing changes.
     */
    public void shareSuccess() {
        if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_bottom_showShare)) {
            share_count++;
            NewsDetailPresenter.setShareNum(itl_bottom_share, this);
        }
    }


    public String card_url;// 热词轮播 专题/专刊配音卡片链接
    public int channel_category_id;// 首页tab来源的栏目分类
    public String parent_channel_id;// 父栏目ID
    public String parent_channel_name;// 父栏目名称

    /**
     * One video entry of the article. Equality and hashing use id alone, so two entries with id
     * "a" but different titles are equal and take one slot in a HashSet.
     */
    public static class NewsDetailBeanVideoAlbum implements Parcelable {
        public String id;
        public String channel_article_id;//发布文章的id
        public String video_url;
        public String video_title;
        public String audio_video_id;
        public long duration;
        public long comment_count;
        public String comment_count_general;
        /**
         *  评论层级
         *  1.视频专辑  2.单个视频
         */
        public int comment_level = 1;
        /**
         * Not written to the parcel, so it is null after unparceling.
         */
        public List<NewsCommentBean> hot_comments;
        public long video_size;// 视频大小
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class check, so an instance of a subclass never equals a plain album.
            if (o == null || NewsDetailBeanVideoAlbum.class != o.getClass()) return false;

            NewsDetailBeanVideoAlbum album = (NewsDetailBeanVideoAlbum) o;

            // Two null ids count as equal.
            return id != null ? id.equals(album.id) : album.id == null;
        }

        @Override
        public int hashCode() {
            // A null id hashes to 0, which keeps hashCode consistent with equals.
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.channel_article_id);
            dest.writeString(this.video_url);
            dest.writeString(this.video_title);
            dest.writeString(this.audio_video_id);
            dest.writeLong(this.duration);
            dest.writeLong(this.comment_count);
            dest.writeString(this.comment_count_general);
            dest.writeInt(this.comment_level);
            dest.writeLong(this.video_size);
        }

        public NewsDetailBeanVideoAlbum() {
        }

        protected NewsDetailBeanVideoAlbum(Parcel in) {
            this.id = in.readString();
            this.channel_article_id = in.readString();
            this.video_url = in.readString();
            this.video_title = in.readString();
            this.audio_video_id = in.readString();
            this.duration = in.readLong();
            this.comment_count = in.readLong();
            this.comment_count_general = in.readString();
            this.comment_level = in.readInt();
            this.video_size = in.readLong();
        }

        public static final Creator<NewsDetailBeanVideoAlbum> CREATOR = new Creator<NewsDetailBeanVideoAlbum>() {
            @Override
            public NewsDetailBeanVideoAlbum createFromParcel(Parcel source) {
                return new NewsDetailBeanVideoAlbum(source);
            }

            @Override
            public NewsDetailBeanVideoAlbum[] newArray(int size) {
                return new NewsDetailBeanVideoAlbum[size];
            }
        };
    }

    /**
     * Image entry placed around the article; its thirteen fields are all parceled, with deleted
     * stored as a byte.
     */
    public static class IllustrationBean implements Parcelable {
        public int id;
        public String name;
        public String image_url;
        public int type;
        public String relation_data;
        public int status;
        public int tenant_id;
        public String created_by;
        public long created_at;
        public String updated_by;
        public long updated_at;
        public boolean deleted;
        public String adsId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.image_url);
            dest.writeInt(this.type);
            dest.writeString(this.relation_data);
            dest.writeInt(this.status);
            dest.writeInt(this.tenant_id);
            dest.writeString(this.created_by);
            dest.writeLong(this.created_at);
            dest.writeString(this.updated_by);
            dest.writeLong(this.updated_at);
            // Booleans go as a byte, 1 for true and 0 for false; the constructor reads any
            // non-zero byte as true.
            dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
            dest.writeString(this.adsId);
        }

        public IllustrationBean() {
        }

        protected IllustrationBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.image_url = in.readString();
            this.type = in.readInt();
            this.relation_data = in.readString();
            this.status = in.readInt();
            this.tenant_id = in.readInt();
            this.created_by = in.readString();
            this.created_at = in.readLong();
            this.updated_by = in.readString();
            this.updated_at = in.readLong();
            this.deleted = in.readByte() != 0;
            this.adsId = in.readString();
        }

        public static final Creator<IllustrationBean> CREATOR = new Creator<IllustrationBean>() {
            @Override
            public IllustrationBean createFromParcel(Parcel source) {
                return new IllustrationBean(source);
            }

            @Override
            public IllustrationBean[] newArray(int size) {
                return new IllustrationBean[size];
            }
        };
    }

    /**
     * New beans allow sharing by default through the inherited support_share flag.
     */
    public NewsDetailBean() {
        support_share = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // NewsBean's fields come first, and the Parcel constructor calls super(in) first so they
        // are read back from the same place.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.article_pic);
        dest.writeString(this.source);
        dest.writeString(this.author);
        dest.writeString(this.content);
        dest.writeParcelable(this.illustration, flags);
        dest.writeLong(this.read_count_config);
        dest.writeLong(this.like_count_config);
        // Typed lists are written with their size and each element's own writeToParcel, which
        // matches createTypedArrayList with the element's CREATOR on the read side.
        dest.writeTypedList(this.related_news);
        dest.writeTypedList(this.related_subjects);
        dest.writeTypedList(this.subject_groups);
        dest.writeString(this.subject_focus_description);
        dest.writeString(this.subject_focus_image);
        dest.writeString(this.subject_pic);
        dest.writeString(this.subject_focusl_url);
        dest.writeString(this.live_url);
        dest.writeInt(this.pageType);
        dest.writeStringList(this.content_js_list);
        dest.writeStringList(this.content_css_list);
        // support_share sits between the CSS list and the video list, and the constructor reads it
        // at that same spot.
        dest.writeByte(this.support_share ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.article_video_rels);
        dest.writeStringList(this.article_video_album);
        dest.writeLong(this.play_count);
        dest.writeString(this.play_count_general);
        dest.writeString(this.other_type);
        dest.writeString(this.conabstract);
        dest.writeString(this.subtitle);
        dest.writeString(this.type_play_conabstract);
        dest.writeTypedList(this.head_illustration);
        dest.writeTypedList(this.down_illustration);
        dest.writeTypedList(this.title_up_illustration);
        dest.writeTypedList(this.share_down_illustration);
        dest.writeTypedList(this.documents);
        // Any new field must go at the same position in both this method and the Parcel
        // constructor, or every later read gets the wrong value.
        dest.writeString(this.subject_focus_url);
        dest.writeString(this.card_url);
        dest.writeInt(this.channel_category_id);
        dest.writeString(this.parent_channel_id);
        dest.writeString(this.parent_channel_name);
    }

    protected NewsDetailBean(Parcel in) {
        super(in);
        this.support_share = true;
        this.liked = in.readByte() != 0;
        this.article_pic = in.readString();
        this.source = in.readString();
        this.author = in.readString();
        this.content = in.readString();
        // The class loader lets the Parcel build the IllustrationBean that writeParcelable stored.
        this.illustration = in.readParcelable(IllustrationBean.class.getClassLoader());
        this.read_count_config = in.readLong();
        this.like_count_config = in.readLong();
        this.related_news = in.createTypedArrayList(NewsBean.CREATOR);
        this.related_subjects = in.createTypedArrayList(NewsBean.CREATOR);
        this.subject_groups = in.createTypedArrayList(NewsTopicGroup.CREATOR);
        this.subject_focus_description = in.readString();
        this.subject_focus_image = in.readString();
        this.subject_pic = in.readString();
        this.subject_focusl_url = in.readString();
        this.live_url = in.readString();
        this.pageType = in.readInt();
        this.content_js_list = in.createStringArrayList();
        this.content_css_list = in.createStringArrayList();
        // Replaces the true set above with the value read from the parcel.
        this.support_share = in.readByte() != 0;
        this.article_video_rels = in.createTypedArrayList(NewsDetailBeanVideoAlbum.CREATOR);
        this.article_video_album = in.createStringArrayList();
        this.play_count = in.readLong();
        this.play_count_general = in.readString();
        this.other_type = in.readString();
        this.conabstract = in.readString();
        this.subtitle = in.readString();
        this.type_play_conabstract = in.readString();
        this.head_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.down_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.title_up_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.share_down_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.documents = in.createTypedArrayList(Appendix.CREATOR);
        this.subject_focus_url = in.readString();
        this.card_url = in.readString();
        this.channel_category_id = in.readInt();
        this.parent_channel_id = in.readString();
        this.parent_channel_name = in.readString();
    }

    /**
     * Rebuilds beans through the protected Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<NewsDetailBean> CREATOR = new Parcelable.Creator<NewsDetailBean>() {
        @Override
        public NewsDetailBean createFromParcel(Parcel source) {
            return new NewsDetailBean(source);
        }

        @Override
        public NewsDetailBean[] newArray(int size) {
            return new NewsDetailBean[size];
        }
    };
}
