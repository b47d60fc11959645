/*
 * Groups a channel's stream and playback URLs and exposes them to the player through IPlayerBean,
 * with hls_url as the audio source and getRouterUrl leading back to the channel page. getRouterUrl
 * gives null while that channel page is already in front. As a Parcelable it carries the six URL
 * fields; id, channel_id, list_title and type are not written and hold their defaults after
 * unparceling.
 */
package com.pribevan.xsb_news.bean;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.torvavel.news.listen.IPlayerBean;

import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsQuKanChannelActivity;

public class QuKanUrl_Group implements IPlayerBean,Parcelable {
    public String id;
    public String channel_id;
    public String list_title;
    public String push_url;
    public String hls_url;// 标清
    public String rtmp_url;
    public String hdl_url;// 高清
    public String record_url;
    public String iframe_url;
    @Override
    public String getAudio_url(){
        // The player gets hls_url, the standard-definition stream according to its field note, not
        // hdl_url.
        return hls_url;
    }
    /**
     * Set only through setType and read only into the route; it stays 0 if never set.
     */
    private int type;
    @Override
    public String getRouterUrl() {
        // Null when the current activity is a NewsQuKanChannelActivity already on this channel_id.
        Activity activity= AppManager.getAppManager().currentActivity();
        if(activity instanceof NewsQuKanChannelActivity){
            NewsQuKanChannelActivity activity1=(NewsQuKanChannelActivity)activity;
            if(TextUtils.equals(channel_id,activity1.channelId)){
                return null;
            }
        }
        // For example, channel_id "12" with type never set gives news_channelQuKanPath +
        // "?channelId=12&type=0".
        return XSBCoreApplication.getInstance().getResources().getString(R.string.news_channelQuKanPath)+"?channelId="+channel_id+"&type="+type;
    }

    @Override
    public String urlByIndex() {
        return null;
    }

    @Override
    public String getList_title() {
        return list_title;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.push_url);
        dest.writeString(this.hls_url);
        dest.writeString(this.rtmp_url);
        dest.writeString(this.hdl_url);
        dest.writeString(this.record_url);
        dest.writeString(this.iframe_url);
    }

    public QuKanUrl_Group() {
    }

    protected QuKanUrl_Group(Parcel in) {
        this.push_url = in.readString();
        this.hls_url = in.readString();
        this.rtmp_url = in.readString();
        this.hdl_url = in.readString();
        this.record_url = in.readString();
        this.iframe_url = in.readString();
    }

    public static final Parcelable.Creator<QuKanUrl_Group> CREATOR = new Parcelable.Creator<QuKanUrl_Group>() {
        @Override
        public QuKanUrl_Group createFromParcel(Parcel source) {
            return new QuKanUrl_Group(source);
        }

        @Override
        public QuKanUrl_Group[] newArray(int size) {
            return new QuKanUrl_Group[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
