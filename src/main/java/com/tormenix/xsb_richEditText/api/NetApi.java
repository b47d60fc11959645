/*
 * Declares the forum backend calls as annotated interface methods. Each annotation gives the HTTP
 * verb and path, and each method returns a BaseTask wrapping an RT envelope around the expected
 * payload type. A method takes either a request object or scalar arguments; in the scalar case,
 * the count and order of %s placeholders in the path match the parameters, as current, size and
 * postId do for getLikeList. Lists page in two ways: page number plus size, or, for replies, a
 * cursor plus size. Most paths are relative under bbs/api, while the emoji list uses a full URL.
 */
package com.tormenix.xsb_richEditText.api;

import com.core.network.BaseTask;
import com.tormenix.xsb_richEditText.emojipanel.EmojiJsonGroup;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumLikeListData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.models.ForumTopicData;
import com.tormenix.xsb_richEditText.models.ReplyData;
import com.tormenix.xsb_richEditText.models.ReplyListData;
import com.tormenix.xsb_richEditText.request.AddReplyRequest;
import com.tormenix.xsb_richEditText.request.DelReplyRequest;
import com.tormenix.xsb_richEditText.request.ForumAuditRequest;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.ForumRecoveryRequest;
import com.tormenix.xsb_richEditText.request.ForumWhistleRequest;
import com.tormenix.xsb_richEditText.request.GetAllTopicRequest;
import com.tormenix.xsb_richEditText.request.GetPostVideoListRequest;
import com.tormenix.xsb_richEditText.request.NotifyAuthorRequest;
import com.tormenix.xsb_richEditText.request.PublishForumRequest;
import com.tormenix.xsb_richEditText.request.RewardAuthorRequestJava;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;
import com.tormenix.xsb_richEditText.response.ForumNumResponse;
import com.tormenix.xsb_richEditText.response.GetRecommendTopicResponse;
import com.tormenix.xsb_richEditText.response.GetTenantInfoResponse;
import com.tormenix.xsb_richEditText.response.RewardAuthorMessageResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

import java.util.List;

/**
 * Each returned BaseTask is passed to CreateTaskFactory.createTask together with a NetCallBack and
 * a request code. The callback's annotated success method receives the type inside RT, as
 * BaseResponse does for editReply in CommentWindowDialog. Its fail method receives a message and a
 * code.
 */
public interface NetApi {

    //获取动态tag列表
    @GET("bbs/api/label/subject/all?subjectId=%s&isUse=1")
    BaseTask<RT<List<ForumTagData>>> getTagList(String subjectId);

    //获取话题列表
    @GET("bbs/api/subject/all")
    BaseTask<RT<List<ForumTopicData>>> getAllTopics(GetAllTopicRequest request);

    /**
     * The post id fills the single placeholder, and the reply is read only as a BaseResponse
     * inside RT, carrying no post data.
     */
    @GET("bbs/api/post/share?id=%s")
    BaseTask<RT<BaseResponse>> sharePost(String postId);

    //删除帖子
    @POST("bbs/api/post/delete")
    BaseTask<RT<String>> deletePost(ForumIdRequest request);

    //保存帖子
    @POST("bbs/api/post/save")
    BaseTask<RT<BaseResponse>> savePost(PublishForumRequest request);

    //获取帖子详情
    @GET("bbs/api/post/detail")
    BaseTask<RT<ForumDetailData>> getPostDetail(ForumIdRequest request);

    //获取帖子数据
    @GET("bbs/api/post/get/num?id=%s")
    BaseTask<RT<ForumNumResponse>> getPostNum(String postId);

    //动态点赞
    @GET("bbs/api/post/zan")
    BaseTask<RT<BaseResponse>> likePost(ForumIdRequest request);

    //动态踩
    @POST("bbs/api/post/dislike")
    BaseTask<RT<BaseResponse>> dislikePost(ForumIdRequest request);

    /**
     * Uses the same ForumWhistleRequest body as reportReply; only the path tells a post report
     * apart from a reply report.
     */
    @POST("bbs/api/post/whistle")
    BaseTask<RT<BaseResponse>> reportPost(ForumWhistleRequest request);

    //动态收藏
    @GET("bbs/api/post/collect")
    BaseTask<RT<BaseResponse>> collectPost(ForumIdRequest request);

    //获取点赞用户列表
    @GET("bbs/api/zan/zan/list?current=%s&size=%s&postId=%s")
    BaseTask<RT<ForumLikeListData>> getLikeList(int pageNo, int pageSize, String postId);

    //获取评论列表
    @GET("bbs/api/reply/list?current=%s&size=%s&postId=%s")
    @Deprecated
    BaseTask<RT<ReplyListData>> getReplyList(int pageNo, int pageSize, String postId);

    //获取评论列表(使用游标)
    @GET("bbs/api/reply/list/by/cursor?cursor=%s&size=%s&postId=%s")
    BaseTask<RT<ReplyListData>> getReplyListByCursor(String cursor, int pageSize, String postId);

    //获取回复列表(楼中楼)
    @GET("bbs/api/reply/listForComment?current=%s&size=%s&replyId=%s")
    BaseTask<RT<ReplyData>> getCommentList(int pageNo, int pageSize, String replyId);

    //保存回帖
    @POST("bbs/api/reply/edit")
    BaseTask<RT<BaseResponse>> editReply(AddReplyRequest request);

    //删除回帖
    @POST("bbs/api/reply/delete")
    BaseTask<RT<String>> deleteReply(DelReplyRequest request);

    //点赞回帖
    @GET("bbs/api/reply/zan?id=%s")
    BaseTask<RT<BaseResponse>> likeReply(String commentId);

    //举报回帖
    @POST("bbs/api/reply/whistle")
    BaseTask<RT<BaseResponse>> reportReply(ForumWhistleRequest request);

    //获取审核帖子详情
    @GET("bbs/api/audit/post/detail")
    BaseTask<RT<ForumDetailData>> getAuditPostDetail(ForumIdRequest request);

    //话题详情
    @GET("bbs/api/subject/detail")
    BaseTask<RT<ForumSubjectData>> getTopicDetail(SubjectDetailRequest request);


    /**
     * Sits under the audit path with auditPost, editRecommend and deleteAuditPost, and like them
     * returns a plain String payload rather than a BaseResponse.
     */
    @POST("bbs/api/audit/post/recovery")
    BaseTask<RT<String>> recoverPost(ForumRecoveryRequest request);

    //获取表情列表
    @GET("https://static.example/emoji/emoji.json")
    BaseTask<RT<List<EmojiJsonGroup>>> getEmojiList();

    //获取视频帖子
    @GET("bbs/api/post/video/list")
    BaseTask<RT<List<ForumDetailData>>> getPostVideoList(GetPostVideoListRequest request);

    //查询社区信息
    @GET("bbs/api/index/index")
    BaseTask<RT<GetTenantInfoResponse>> getTenantInfo();

    /**
     * The recommend value is fixed at 1 in the path, so size is the only value the caller
     * supplies. Because size is a String, a numeric count must be converted before the call.
     */
    @GET("bbs/api/subject/list?recommend=1&size=%s")
    BaseTask<RT<GetRecommendTopicResponse>> getRecommendTopics(String size);

    //帖子审核
    @POST("bbs/api/audit/post/audit")
    BaseTask<RT<String>> auditPost(ForumAuditRequest request);

    //编辑帖子推荐
    @POST("bbs/api/audit/post/edit/recommend")
    BaseTask<RT<String>> editRecommend(ForumAuditRequest request);

    //删除审核帖子
    @POST("bbs/api/audit/post/delete")
    BaseTask<RT<String>> deleteAuditPost(ForumAuditRequest request);

    //增加用户关注
    @GET("bbs/api/mine/userFocus?userId=%s")
    BaseTask<RT<BaseResponse>> getUserFocus(String fanId);

    //通知作者
    @POST("bbs/api/send/points/message")
    BaseTask<RT<String>> notifyAuthor(NotifyAuthorRequest req);

    //获取积分账户详情
    @GET("bbs/api/send/points/account/detail?targetAccountId=%s")
    BaseTask<RT<RewardAuthorMessageResponse>> getPointsAccountDetail(String uid);

    //赠送积分
    @POST("bbs/api/send/points/give/points")
    BaseTask<RT<NotifyAuthorRequest>> giveRewardPoints(RewardAuthorRequestJava req);
}
