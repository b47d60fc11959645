/*
 * Declares the network calls the news module makes: following a local number, marking an article
 * read, liking a forum post, setting a live reminder and fetching emoji groups. Each method
 * returns a BaseTask wrapping an RT result, and its request object or string argument supplies the
 * call's parameters.
 */
package com.pribevan.xsb_news_common;

import com.core.network.BaseTask;
import com.pribevan.utils.EmojiJsonGroup;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;
import com.pribevan.xsb_news_common.request.ForumIdRequest;
import com.pribevan.xsb_news_common.request.NewsLiveReminderSetRequest;
import com.pribevan.xsb_news_common.request.NewsReadRequest;

import java.util.List;

public interface NewsCommonApi {
    //关注地方号
    @POST("place/attention")
    BaseTask<RT<BaseResponse>> attentionLocalNumber(AttentionLocalNumberRequest request);

    //资讯阅读量标记
    @POST("article/read")
    BaseTask<RT<BaseResponse>> markNewsRead(NewsReadRequest request);

    /**
     * Unlike the other actions here, the like is sent as a GET, with the ForumIdRequest supplying
     * its parameters.
     */
    @GET("bbs/api/post/zan")
    BaseTask<RT<BaseResponse>> likeForumPost(ForumIdRequest request);

    @POST("live/original/reminder_set")
    BaseTask<RT<BaseResponse>> setLiveReminder(NewsLiveReminderSetRequest request);

    /**
     * Uses a full address with a %s placeholder instead of a path relative to the API base, and
     * yields a list of emoji groups rather than a BaseResponse.
     */
    @GET("https://emoji-assets.example/emoji/%s/emoji.json")
    BaseTask<RT<List<EmojiJsonGroup>>> getEmojiGroups(String emoji);
}
