/*
 * Wraps one program of a channel so the player can use it through IPlayerBean: getAudio_url serves
 * url, getList_title serves title, and getRouterUrl builds the route back to the channel page. As
 * a Parcelable it writes just play_state and url, so id, channel_id, title and type hold their
 * defaults in a copy rebuilt from a parcel.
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

public class NewsQuKanProgramDetail implements IPlayerBean ,Parcelable{
    private String id;
    private String channel_id;
    private String title;
    public String url;
    private int type;       //1表示所有直播节目  2表示当前节目   3正在直播节目
    public int play_state;  // 1 正在播放 0 准备状态 2无状态
    @Override
    public String getRouterUrl() {
        // Returns null when the foreground activity is already a NewsQuKanChannelActivity showing
        // this channel_id, so no route is given to the page that is already open.
        Activity activity=AppManager.getAppManager().currentActivity();
        if(activity instanceof NewsQuKanChannelActivity){
            NewsQuKanChannelActivity activity1=(NewsQuKanChannelActivity)activity;
            if(TextUtils.equals(channel_id,activity1.channelId)){
                return null;
            }
        }
        // For channel_id "7" and type 2 this appends "?channelId=7&type=2" to the
        // news_channelQuKanPath string.
        return XSBCoreApplication.getInstance().getResources().getString(R.string.news_channelQuKanPath)+"?channelId="+channel_id+"&type="+type;
    }

    @Override
    public String urlByIndex() {
        // There is no per-index URL; this always returns null.
        return null;
    }

    @Override
    public String getList_title() {
        return title;
    }

    @Override
    public String getAudio_url() {
        return url;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getChannel_id() {
        return channel_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.play_state);
        dest.writeString(this.url);
    }

    public NewsQuKanProgramDetail() {
    }

    protected NewsQuKanProgramDetail(Parcel in) {
        this.play_state = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NewsQuKanProgramDetail> CREATOR = new Parcelable.Creator<NewsQuKanProgramDetail>() {
        @Override
        public NewsQuKanProgramDetail createFromParcel(Parcel source) {
            return new NewsQuKanProgramDetail(source);
        }

        @Override
        public NewsQuKanProgramDetail[] newArray(int size) {
            return new NewsQuKanProgramDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
