/*
 * Declares the HTTP calls behind the app's news lists, local areas, community videos, live rooms,
 * comments, search and account screens, as bodiless interface methods. Each method pairs a GET or
 * POST annotation holding a relative path with a parameter list and a BaseTask<RT<...>> return
 * type whose inner type names the response class for that call. Most calls take one request
 * object. A few take bare Strings matched to %s placeholders in the path, and some take nothing.
 * Several paths are declared by more than one method, differing only in name, cache annotation or
 * response type, so a caller picks the behaviour by picking the method. The interface holds no
 * state, and no call depends on another having run first.
 */
package com.pribevan.commone.api;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.community.request.CommunitySubmitVideoRequest;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.community.request.PullBlackRequest;
import com.pribevan.community.request.ReportVideoRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.community.response.SubmitCommunityAddressResponse;
import com.pribevan.community.response.SubmitCommunityVideoResponse;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.web.bean.DuiBaRequest;
import com.pribevan.web.bean.DuiBaResponse;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest;
import com.pribevan.xsb_news.request.GetWeatherDataRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.request.NewsHorizontalListRequest;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.request.NewsLiveTabRequest;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.request.PushLocalNumberRequest;
import com.pribevan.xsb_news.request.QkCommentRequest;
import com.pribevan.xsb_news.request.QukanCommentRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.GetWeatherDataResponse;
import com.pribevan.xsb_news.response.MineAccountDetailResponse;
import com.pribevan.xsb_news.response.MsgResponse;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsHorizontalListResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsLiveTabFragmentResponse;
import com.pribevan.xsb_news.response.NewsLocalNumberDetailResponse;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news.response.QukanCommentResponse;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

/**
 * Methods here carry no logic; the annotation path, the HTTP verb, the parameter type and the
 * generic argument inside RT together define each call, so changing any of them changes what the
 * call sends or how its reply is typed.
 */
public interface Api {

    /**
     * 获取顶部分类
     */
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_IF_SUCCESS)
    @GET("area/nav")
    BaseTask<RT<OtherCityListResponse>> fetchAreaNavIfSuccess(GetNewsLocalTabRequest request);

    /**
     * Same path and request type as fetchAreaNavIfSuccess above, but with no cache annotation;
     * callers use this one when the ONLY_IF_SUCCESS cache mode is not wanted.
     */
    @GET("area/nav")
    BaseTask<RT<OtherCityListResponse>> fetchAreaNav(GetNewsLocalTabRequest request);

    /**
     * 获取新闻栏目列表
     */
    @GET("app_nav/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsTabResponse>> fetchNavList();

    /**
     * 获取微群号分类列表
     */
    @GET("app_nav/local_number_classfications")
    BaseTask<RT<SubmitCommunityAddressResponse>> fetchLocalNumberClassifications();

    /**
     * 获取关注新闻列表
     */
    @GET("place/attention/article_list")
    BaseTask<RT<NewsListResponse>> fetchAttentionArticleList(NewsListRequest request);

    /**
     * Same endpoint and request as fetchAttentionArticleList; only the AFTER cache mode differs. A
     * third variant with ONLY_TO_CACHE is fetchAttentionArticleListCacheOnly further down, so path
     * changes must be made in all three.
     */
    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsListResponse>> fetchAttentionArticleListCached(NewsListRequest request);

    /**
     * 关注 | 取消关注地方号
     */
    @POST("place/attention")
    BaseTask<RT<BaseResponse>> attendLocalNumber(AttentionLocalNumberRequest request);

    /**
     * 获取频道列表
     */
    @GET("article/channel_list_by_code")
    BaseTask<RT<NewsListResponse>> fetchChannelListByCode(NewsListRequest request);

    /**
     * FIRST-cache variant of fetchChannelListByCode; fetchChannelListByCodeCacheOnly further down
     * declares the same path with ONLY_TO_CACHE, so the three must be kept in step.
     */
    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> fetchChannelListByCodeCachedFirst(NewsListRequest request);

    /**
     * 获取频道列表
     */
    @GET("article/dfh_channel_list")
    BaseTask<RT<NewsListResponse>> fetchDfhChannelList(NewsListRequest request);

    /**
     * 获取直播Tab头部列表数据
     */
    @GET("article/live_channel_list")
    BaseTask<RT<NewsLiveTabFragmentResponse>> fetchLiveChannelList(NewsLiveTabRequest request);

    /**
     * 获取底下楼层配置数据
     */
    @GET("minus1floor/config")
    BaseTask<RT<NewsUnderFloorResponse>> fetchUnderFloorConfig();

    /**
     * Takes the same NewsListRequest and returns the same NewsListResponse as the channel list
     * calls, so under-floor article lists reuse the ordinary list types, while their layout comes
     * from fetchUnderFloorConfig above.
     */
    @GET("minus1floor/article_list")
    BaseTask<RT<NewsListResponse>> fetchUnderFloorArticleList(NewsListRequest request);

    /**
     * Unlike most methods, the query is written into the path template with %s placeholders and
     * the method takes bare Strings, one per placeholder in order; fetchQuKanProgramList below has
     * two placeholders and takes id then day.
     */
    @GET("quklive/channel/info?id=%s")
    BaseTask<RT<NewsQuKanResponse>> fetchQuKanChannelInfo(String channelId);

    /**
     * 获取趣看栏目节目列表
     */
    @GET("quklive/channel/item/list?id=%s&day=%s")
    BaseTask<RT<NewsQuKanProgramResponse>> fetchQuKanProgramList(String id, String day);

    /**
     * 获取趣看栏目 详情
     */
    @GET("quklive/channel/item/play_url?item_id=%s")
    BaseTask<RT<NewsQuKanProgramDetailResponse>> fetchQuKanProgramPlayUrl(String id);

    /**
     * 获取趣看评论
     */
    @GET("quklive/nativeapp/comment/list")
    BaseTask<RT<QukanCommentResponse>> fetchQukanCommentList(QukanCommentRequest request);

    /**
     * 发表趣看评论
     */
    @POST("quklive/nativeapp/comment")
    BaseTask<RT<MsgResponse>> postQkComment(QkCommentRequest request);

    /**
     * Posts to the reply sub-path with the same QkCommentRequest and MsgResponse as postQkComment,
     * so one request class carries both new comments and replies.
     */
    @POST("quklive/nativeapp/comment/reply")
    BaseTask<RT<MsgResponse>> replyQkComment(QkCommentRequest request);





    /**
     * GetWeatherDataResponse is also the declared response type of postVideoPlay further down, so
     * editing that class affects both calls.
     */
    @GET("weather/tenant_weather")
    BaseTask<RT<GetWeatherDataResponse>> fetchWeatherData(GetWeatherDataRequest request);

    /**
     * Shares path, request and response with fetchHotSearchSuggestion below; the two are separate
     * declarations, so changing one path leaves the other as is.
     */
    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> fetchSearchSuggestion(NewsKeyWordSearchRequest request);

    /**
     * Identical in path, request and response to fetchSearchSuggestion above; only the method name
     * differs.
     */
    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> fetchHotSearchSuggestion(NewsKeyWordSearchRequest request);

    /**
     * Takes no parameters and reuses NewsHotSearchResponse, so one response class covers both
     * keyword suggestions and the hot word list.
     */
    @GET("hot_word/list")
    BaseTask<RT<NewsHotSearchResponse>> fetchHotWordList();

    // 设置关注/取消关注栏目请求
    @POST("app_nav/update_by_user")
    BaseTask<RT<BaseResponse>> updateSubscriptions(BatchSubscribeRequest request);

    // 设置当前选中城市
    @POST("area/update")
    BaseTask<RT<BaseResponse>> updateSubordinateArea(SaveChooseSubordinateRequest request);

    /**
     * Returns OtherCityListResponse, like area/nav, area/local and area/list, so all four area
     * calls share one response class.
     */
    @GET("area/area_list")
    BaseTask<RT<OtherCityListResponse>> fetchAreaList(LocalFragmentRequest request);

    /**
     * Same LocalFragmentRequest and response type as fetchAreaList; only the path differs.
     */
    @GET("area/local")
    BaseTask<RT<OtherCityListResponse>> fetchLocalAreaList(LocalFragmentRequest request);
    /**
     * Parameterless and marked with the AFTER cache mode, so every call sends the same request.
     */
    @GET("area/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<OtherCityListResponse>> fetchCityList();

    /**
     * Parameterless account detail call carrying the AFTER cache mode; the path is used as
     * written.
     */
    @GET("user_mumber/account_detail")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineAccountDetailResponse>> fetchAccountDetail();


    /**
     * A GET that sends a DuiBaRequest and returns a DuiBaResponse for the score mall login path.
     */
    @GET("duiba/score_mall_login")
    BaseTask<RT<DuiBaResponse>> loginScoreMall(DuiBaRequest request);

    /**
     * Shares GetSearchConditionsResponse with fetchSearchParams below; both take no parameters.
     */
    @GET("article/post_option_list")
    BaseTask<RT<GetSearchConditionsResponse>> fetchPostOptionList();
    /**
     * Parameterless; it uses the same response class as fetchPostOptionList, so a change to that
     * class affects both.
     */
    @GET("article/search_param")
    BaseTask<RT<GetSearchConditionsResponse>> fetchSearchParams();

    /**
     * Search results come back as NewsListResponse, the same type as channel lists, and the
     * request class is also the one the suggestion calls send.
     */
    @GET("article/search")
    BaseTask<RT<NewsListResponse>> searchNews(NewsKeyWordSearchRequest request);

    /**
     * Same request and response types as searchNews; only the path differs.
     */
    @GET("article/post_list")
    BaseTask<RT<NewsListResponse>> fetchPostList(NewsKeyWordSearchRequest request);

    /**
     * listCommunityVideos further down declares this same path with the same request and response
     * types.
     */
    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> fetchCommunityVideoList(CommunityVideoListRequest request);

    /**
     * Audio album programmes take their own request type and return
     * NewsVoiceAlbumProgrammeListResponse.
     */
    @GET("article/audio_album_list")
    BaseTask<RT<NewsVoiceAlbumProgrammeListResponse>> fetchVoiceAlbumProgrammes(GetNewsVoiceAlbumProgrammeRequest request);


    /**
     * Posts a CommunitySubmitVideoRequest to the thread path and returns
     * SubmitCommunityVideoResponse.
     */
    @POST("forum/post_thread")
    BaseTask<RT<SubmitCommunityVideoResponse>> submitCommunityVideo(CommunitySubmitVideoRequest request);

    /**
     * NewsDetailLiveRequest is shared by this call, remindLiveNotice, fetchLiveNoticeList and
     * likeLive, so a change to it reaches all four.
     */
    @GET("live/original/home")
    BaseTask<RT<NewsDetailLiveResponse>> fetchLiveHome(NewsDetailLiveRequest request);

    /**
     * NewsDetailLiveInformationRequest is also the parameter of fetchLiveCommentList below.
     */
    @GET("live/original/information/list")
    BaseTask<RT<NewsDetailLiveInformationResponse>> fetchLiveInformationList(NewsDetailLiveInformationRequest request);

    /**
     * Takes NewsDetailLiveInformationRequest, not a comment request; posting a live comment uses
     * NewsDetailLiveCommentRequest instead.
     */
    @GET("live/original/comment/list")
    BaseTask<RT<NewsDetailLiveCommentResponse>> fetchLiveCommentList(NewsDetailLiveInformationRequest request);

    /**
     * Returns only BaseResponse, so the caller gets no comment object back from this call.
     */
    @POST("live/original/comment")
    BaseTask<RT<BaseResponse>> postLiveComment(NewsDetailLiveCommentRequest request);

    /**
     * Declared as GET and typed with the same NewsDetailLiveNoticeResponse as the notice list.
     */
    @GET("live/original/notice/remind")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> remindLiveNotice(NewsDetailLiveRequest request);

    /**
     * Shares request and response types with remindLiveNotice; only the path differs.
     */
    @GET("live/original/notice/list")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> fetchLiveNoticeList(NewsDetailLiveRequest request);

    /**
     * A POST that sends the same NewsDetailLiveRequest as fetchLiveHome.
     */
    @POST("live/original/like")
    BaseTask<RT<BaseResponse>> likeLive(NewsDetailLiveRequest request);

    /**
     * Posts a ReportVideoRequest and returns only BaseResponse.
     */
    @POST("forum/report")
    BaseTask<RT<BaseResponse>> reportVideo(ReportVideoRequest request);
    /**
     * Posts a PullBlackRequest to the forum path; the reply is a plain BaseResponse.
     */
    @POST("forum/pull_black")
    BaseTask<RT<BaseResponse>> pullBlack(PullBlackRequest request);

    /**
     * Same path, request and response as fetchCommunityVideoList above.
     */
    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> listCommunityVideos(CommunityVideoListRequest request);

    /**
     * Returns CommentResponse, the same type as createNewsComment, so both comment flows share one
     * reply class.
     */
    @POST("forum/post_comment")
    BaseTask<RT<CommentResponse>> postCommunityComment(CommunityCommentRequest request);
    /**
     * 获取一个清单里的新闻
     */
    @GET("article/channel_list")
    BaseTask<RT<NewsListResponse>> fetchChannelList(NewsListRequest request);

    /**
     * 获取微群号下所有频道
     */
    @GET("article/channel_list")
    BaseTask<RT<NewsLocalNumberDetailResponse>> fetchLocalNumberDetailChannel(NewsListRequest request);


    /**
     * article/channel_list is declared four times: fetchChannelList, fetchLocalNumberDetailChannel
     * (typed to NewsLocalNumberDetailResponse), this FIRST-cache variant and the ONLY_TO_CACHE
     * variant below.
     */
    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> fetchChannelListCachedFirst(NewsListRequest request);

    /**
     * ONLY_TO_CACHE variant of article/channel_list; request and response types match
     * fetchChannelList.
     */
    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> fetchChannelListCacheOnly(NewsListRequest request);

    /**
     * ONLY_TO_CACHE variant of the by-code channel list, paired with the uncached and FIRST-cache
     * declarations above.
     */
    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> fetchChannelListByCodeCacheOnly(NewsListRequest request);

    /**
     * ONLY_TO_CACHE variant of the attention article list, the third declaration of this path with
     * the same request and response types.
     */
    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> fetchAttentionArticleListCacheOnly(NewsListRequest request);

    /**
     * 获取更多竖屏视频
     */
    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> fetchVerticalVideoMore(NewsDetailVerticalVideoViewPagerRequest request);

    /**
     * 获取视频版列表
     */
    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> fetchVerticalVideoList(NewsDetailVerticalVideoViewPagerRequest request);

    /**
     * 获取新闻详情
     */
    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> fetchNewsDetail(GetNewsDetailRequest request);


    /**
     * 获取新闻详情
     */
    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> fetchArticleDetail(GetNewsDetailRequest request);


    /**
     * 趣看做任务
     */
    @POST("user_center/do_third_task")
    BaseTask<RT<BaseResponse>> doThirdTask(GetQuKanDoTaskRequest request);

    /**
     * 新闻视频播放
     */
    @POST("article/video/play")
    BaseTask<RT<GetWeatherDataResponse>> postVideoPlay(GetNewsVideoPlayRequest request);

    /**
     * 获取热点聚焦下方楼层
     */
    @GET("article/banner_list")
    BaseTask<RT<NewsHorizontalListResponse>> fetchBannerList(NewsHorizontalListRequest request);

    /**
     * 获取专题聚焦下方楼层
     */
    @GET("article/subject_group_list")
    BaseTask<RT<NewsListResponse>> fetchTopicGroupList(NewsDetailTopicListRequest request);

    /**
     * 获取推送设置的地方号
     */
    @GET("place/attention/list")
    BaseTask<RT<NumberDetailAttentionBeanResponse>> fetchAttentionList(NewsLocalNumberAttentionListRequest request);

    /**
     * 获取新闻评论
     */
    @GET("comment/list")
    BaseTask<RT<NewsCommentResponse>> fetchNewsCommentList(GetNewsCommentRequest request);

    /**
     * 获取视频评论
     */
    @GET("forum/video/comment_list")
    BaseTask<RT<NewsCommentResponse>> fetchVideoCommentList(GetNewsCommentRequest request);

    /**
     * 点赞评论
     */
    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeNewsComment(GetNewsCommentZanRequest request);

    /**
     * 点赞帖子/评论
     */
    @POST("forum/like")
    BaseTask<RT<BaseResponse>> likeCommunityPost(CommunityZanRequest request);

    /**
     * 添加评论
     */
    @POST("comment/create")
    BaseTask<RT<CommentResponse>> createNewsComment(GetNewsCommentRequest request);

    /**
     * 删除评论
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteNewsComment(DelNewsCommentRequest request);

    /**
     * 设置地方号推送
     */
    @POST("place/push")
    BaseTask<RT<BaseResponse>> pushLocalNumber(PushLocalNumberRequest request);

    /**
     * Batch push sends AttentionLocalNumberRequest, the same class attendLocalNumber uses, not the
     * PushLocalNumberRequest sent by pushLocalNumber.
     */
    @POST("place/batch_push")
    BaseTask<RT<BaseResponse>> batchPushLocalNumber(AttentionLocalNumberRequest request);

    /**
     * 获取地方号列表数据
     */
    @GET("app_nav/local_number_classfications")
    BaseTask<RT<NewsMoreLocalNumberResponse>> fetchMoreLocalNumbers();

    /**
     * 收藏
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collectNewsDetail(NewsDetailZanOrCollectionRequest request);

    /**
     * 点赞
     */
    @POST("favorite/like")
    BaseTask<RT<BaseResponse>> likeNewsDetail(NewsDetailZanOrCollectionRequest request);

    /**
     * 阅读时长上报
     */
    @GET("article/read_time")
    BaseTask<RT<BaseResponse>> reportReadTime(ReadTimeRequest request);

}
