/*
 * Declares the personal-center endpoints as annotated methods. Each method maps a GET or POST path
 * to a BaseTask whose result is an RT wrapping the response type to parse. Paths with %s slots
 * take String arguments in the same order as the slots, while the other methods take a request
 * object or nothing. Some paths back several methods with different response types. For example,
 * user_mumber/account_detail is read as account, VIP grade, grade item or address data, so the
 * method chosen decides which fields are parsed from the same reply.
 */
package com.pribevan.xsb_mine.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MessageNotifyCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailReadRequest;
import com.pribevan.xsb_mine.request.MessageNotifyListRequest;
import com.pribevan.xsb_mine.request.MineAddressEditInfoRequest;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.MyInvitationListRequest;
import com.pribevan.xsb_mine.request.MyStudyRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.response.AssociateResponse;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.HotResponse;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MessageNotifyCommentResponse;
import com.pribevan.xsb_mine.response.MessageResponse;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.response.MineAddressResponse;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineInvitationMeListResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyDetailResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyResponse;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.pribevan.xsb_mine.response.MineReadHistoryListResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.response.MineRecommendNewsResponse;
import com.pribevan.xsb_mine.response.MineVipGradeItemResponse;
import com.pribevan.xsb_mine.response.MineVipGradeResponse;
import com.pribevan.xsb_mine.response.TagsAndChannelsResponse;

/**
 * Only getFeatureSwitchesCached carries MvpNetIsCache with CacheMode.AFTER; its uncached twin on
 * the same path is marked deprecated. getVipGradeItem fills the id and page slots of the shared
 * account_detail path in order, so id 7 and page 2 fill both %s slots with those values.
 * deleteReply is the one call whose result is an RT of String rather than a response bean.
 */
public interface MineApi {

    /**
     * 个人中心账户信息
     * @return MineFragmentResponse
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineFragmentResponse>> getAccountDetailInfo();

    /**
     * VIP等级信息，谨慎修改与使用
     * @return MineVipGradeResponse
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineVipGradeResponse>> getVipGrade();

    /**
     * VIP等级数据项的详情，谨慎修改与使用
     * @return MineVipGradeItemResponse
     */
    @GET("user_mumber/account_detail?id=%s&page=%s")
    BaseTask<RT<MineVipGradeItemResponse>> getVipGradeItem(String id, String page);

    /**
     * 获取账户信息详情
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineAddressResponse>> getAccountDetail();

    /**
     * app后台定制版本配置信息
     * @return MineFragmentResponse
     */
    @GET("app_version_customize_config/mine")
    BaseTask<RT<MineFragmentResponse>> getMineConfig();

    /**
     * 获取个人中心功能开关列表
     */
    @GET("app_feature_switch/list")
    @Deprecated
    BaseTask<RT<MineFragmentResponse>> getFeatureSwitches();

    /**
     * 获取个人中心功能开关列表
     *
     * @return FunctionSwitcherResponse
     */
    @GET("app_feature_switch/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<FunctionSwitcherResponse>> getFeatureSwitchesCached();

    /**
     * 个人中心推荐列表
     */
    @GET("myPage/list")
    BaseTask<RT<MineRecommendItemResponse>> getRecommendItems();

    /**
     * 个人中心推荐新闻列表
     */
    @GET("myPage/list")
    BaseTask<RT<MineRecommendNewsResponse>> getRecommendNews();

    /**
     * 个人中心评论列表
     */
    @GET("account_comment/comment_list")
    BaseTask<RT<MineCommentResponse>> getCommentList(MinePageRequest request);

    /**
     * 回复 我的
     */
    @GET("bbs/api/mine/listReply?current=%s")
    BaseTask<RT<MineCommentResponse>> getReplyList(String current);

    /**
     * 个人中心动态列表
     */
    @GET("account_dynamic/dynamic_list")
    BaseTask<RT<MineCommentResponse>> getDynamicList(MinePageRequest request);

    /**
     * 账号动态列表
     */
    @GET("account_dynamic/thread_dynamic_list")
    BaseTask<RT<AssociateResponse>> getThreadDynamicList(MinePageRequest request);

    /**
     * 个人中心动态通知
     */
    @GET("account_dynamic/dynamic_notice")
    BaseTask<RT<MessageResponse>> getDynamicNotice(MinePageRequest request);

    /**
     * 删除动态
     */
    @POST("account_dynamic/delete")
    BaseTask<RT<BaseResponse>> deleteDynamic(DeleteMessageRequest request);

    /**
     * 个人中心我的帖子收藏列表
     * @return MineFavouriteResponse
     */
    @GET("bbs/api/mine/listCollect?current=%s")
    BaseTask<RT<MineFavouriteResponse>> getCollectList(String current);

    /**
     * 个人中心收藏功能
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> addFavourite(MineFavouriteRequest request);

    /**
     * 评论点赞
     */
    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeComment(ZanCommentRequest request);

    /**
     * 删除评论
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DeleteCommentRequest request);

    /**
     * 留言点赞
     */
    @POST("notify/like")
    BaseTask<RT<BaseResponse>> likeNotify(MessageNotifyCommentRequest request);

    /**
     * 删除帖子回复
     */
    @POST("bbs/api/reply/delete")
    BaseTask<RT<String>> deleteReply(DeleteCommentRequest postId);

    /**
     * 个人中心收藏帖子
     */
    @GET("bbs/api/post/collect?id=%s")
    BaseTask<RT<BaseResponse>> collectPost(String id);

    /**
     * 个人中心我的收藏专题列表
     * @return MineActivityResponse
     */
    @GET("favorite/collect_activity_list")
    BaseTask<RT<MineActivityResponse>>  getActivityFavourites(MinePageRequest current);

    /**
     * 个人中心我的收藏列表
     * @return MineFavouriteResponse
     */
    @GET("favorite/collect_list")
    BaseTask<RT<MineFavouriteResponse>>  getFavouriteList(MinePageRequest request);

    /**
     * 清空个人中心收藏新闻列表
     */
    @GET("favorite/collect/clear")
    BaseTask<RT<BaseResponse>> clearFavourites();

    /**
     * 清空个人中心收藏列表--帖子收藏
     */
    @GET("bbs/api/post/clear/collect")
    BaseTask<RT<BaseResponse>> clearPostCollect();

    /**
     * 清空阅读历史
     */
    @GET("article/history/clear")
    BaseTask<RT<BaseResponse>> clearReadHistory();

    /**
     * 获取我的课程列表
     */
    @GET("zj-female/me/courses")
    BaseTask<RT<MineMyCoursesListResponse>> getMyCourses(MyStudyRequest current);
    /**
     * 获取我的班级列表
     */
    @GET("zj-female/me/classrooms")
    BaseTask<RT<MineMyClassesListResponse>> getMyClasses();

    /**
     * 获取群组报料列表
     */
    @GET("account/mcn/revelation_list")
    BaseTask<RT<MineBrokeNewsListResponse>> getBrokeNewsList(MineBrokeNewsRequest request);

    /**
     * 删除报料信息
     */
    @POST("account/mcn/delete")
    BaseTask<RT<BaseResponse>> deleteBrokeNews(MineBrokeNewsRequest request);

    /**
     * 我的通知列表
     */
    @GET("chuanbo/chuanbo_list")
    BaseTask<RT<MineMessageNotifyResponse>> getMessageNotifyList(MessageNotifyListRequest request);

    /**
     * 修改个人昵称
     */
    @POST("account/update_nick_name")
    BaseTask<RT<BaseResponse>> updateNickname(NicknameRequest nickname);

    /**
     * 修改个人头像
     */
    @POST("account/update_portrait")
    BaseTask<RT<BaseResponse>> updateAvatar(AvatarRequest avatar);

    /**
     * 提交建议
     */
    @POST("account/add_suggest")
    BaseTask<RT<BaseResponse>> submitSuggestion(SubmitRequest suggest);

    /**
     * 用户报料
     */
    @POST("account/add_revelation")
    BaseTask<RT<BaseResponse>> reportNews(ReportNewsRequest suggest);

    /**
     * 修改寄送地址信息
     */
    @POST("user_mumber/update_address")
    BaseTask<RT<BaseResponse>> updateAddress(MineAddressEditInfoRequest addressEditInfoRequest);

    /**
     * 群组报料
     */
    @POST("account/mcn/add_revelation")
    BaseTask<RT<BaseResponse>> reportMcnNews(ReportMcnNewsRequest request);

    /**
     * 头像列表
     */
    @GET("account/portrait_list")
    BaseTask<RT<AvatarListResponse>> getAvatarList();

    /**
     * 获取推送通知列表
     */
    @GET("push_notifies")
    BaseTask<RT<HotResponse>> getPushNotifies(MinePageRequest request);

    /**
     * 通知预览
     */
    @GET("notify/preview?notify_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyPreview(String notifyId);

    /**
     * 查看通知详情
     */
    @GET("notify/detail?notify_id=%s&channel_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyDetail(String notifyId, String channelId);

    /**
     * 标记通知已读
     */
    @POST("notify/read")
    BaseTask<RT<BaseResponse>> markNotifyRead(MessageNotifyDetailReadRequest messageNotifyDetailReadRequest);
    /**
     * 查看我的留言详情
     */
    @GET("notify/my_comment")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getMyCommentNotify(MessageNotifyDetailCommentRequest messageNotifyDetailCommentRequest);

    /**
     * 留言操作
     */
    @POST("notify/comment")
    BaseTask<RT<MessageNotifyCommentResponse>> postNotifyComment(MessageNotifyCommentRequest messageNotifyCommentRequest);

    /**
     * 删除留言
     */
    @POST("notify/del_comment")
    BaseTask<RT<BaseResponse>> deleteNotifyComment(MessageNotifyCommentRequest messageNotifyCommentRequest);

    /**
     * 阅读历史列表
     */
    @GET("article/history")
    BaseTask<RT<MineReadHistoryListResponse>> getReadHistory(MineBrokeNewsRequest request);


    /**
     * 邀请开关
     */
    @GET("zbtxz/first_login")
    BaseTask<RT<InvitationSwitchResponse>> getInvitationSwitch();

    /**
     * 我的邀请列表
     */
    @GET("account/my_inviter_list")
    BaseTask<RT<MineInvitationMeListResponse>> getMyInvitationList(MyInvitationListRequest request);

    /**
     * 提交邀请码
     */
    @POST("account/update_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateRefCode(InvitationCodeRequest invitationCodeRequest);

    /**
     * 提交回填邀请码
     */
    @POST("account/update_back_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateBackRefCode(InvitationCodeRequest invitationCodeRequest);
    /**
     * 获取频道和标签
     */
    @GET("account/mcn/channels_tags")
    BaseTask<RT<TagsAndChannelsResponse>> getChannelsAndTags();
}
