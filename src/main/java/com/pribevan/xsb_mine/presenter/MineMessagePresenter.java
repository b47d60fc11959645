/*
 * Sends the message centre's requests, each under its own request code so the view can tell the
 * answers apart. Each list takes the last item's key as its paging value. It also builds two
 * statistics events as string maps and hands them to StatisticsUtils2.onEvent.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.utils.StatisticsUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * The message centre's requests: replies to my comments (request code 0), system notices (1),
 * deleting a notice (3), liking a reply (4, nobody waits for it), interactions (5).
 */
public class MineMessagePresenter extends IBasePresenter<IBaseView> {
    /**
     * One service instance serves every request here.
     */
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);

    /**
     * sort: the last reply's sort_number, null for the first page.
     */
    public void getMyReplyList(Long sort) {
        // A null sort asks for the first page.
        getHttpData(api.getDynamicList(new MinePageRequest(sort)), 0);
    }

    /**
     * pushTime: the last notice's push_time, null for the first page.
     */
    public void getMessageList(Long pushTime) {
        // A null pushTime asks for the first page.
        getHttpData(api.getDynamicNotice(new MinePageRequest(pushTime)), 1);
    }

    /**
     * start: the last interaction's time, null for the first page.
     */
    public void getAssociateList(Long start) {
        // MineMessageAssociateFragment passes the last item's created_at here.
        getHttpData(api.getThreadDynamicList(new MinePageRequest(start)), 5);
    }

    public void deleteMessage(long id) {
        // Takes a numeric id, unlike the string id of the like request.
        getHttpData(api.deleteDynamic(new DeleteMessageRequest(id)), 3);
    }

    public void zan(String commentId) {
        // Sent at once with no confirmation; its code differs from the comment list's like code.
        getHttpData(api.likeComment(new ZanCommentRequest(commentId)), 4);
    }

    public void swMaiMaZanEvent(MineCommentBean bean) {
        // The event name, code and page type are fixed; only the article fields come from bean.
        Map<String, String> map = new HashMap<>();
        map.put(StatisticsUtils2.seName, "“消息中心”→点击“点赞”");
        map.put(StatisticsUtils2.ceName, "Support");
        map.put(StatisticsUtils2.eventCode, "A0021");
        map.put(StatisticsUtils2.pageType, "消息中心页");
        map.put("newsID", String.valueOf(bean.mlf_id));
        map.put("selfNewsID", String.valueOf(bean.channel_article_id));
        // String.valueOf turns a null title into the text "null" rather than leaving the key out.
        map.put("newsTitle", String.valueOf(bean.title));
        map.put("supportType", "评论");
        StatisticsUtils2.onEvent(map);
    }

    /**
     * An event of the message centre; clickTabName names what was done.
     */
    public void swMaiMaEvent(String seName, String ceName, String eventCode, String pageType, String clickTabName) {
        // Same base keys as the like event plus clickTabName, with every value supplied by the
        // caller.
        Map<String, String> map = new HashMap<>();
        map.put(StatisticsUtils2.seName, seName);
        map.put(StatisticsUtils2.ceName, ceName);
        map.put(StatisticsUtils2.eventCode, eventCode);
        map.put(StatisticsUtils2.pageType, pageType);
        map.put("clickTabName", clickTabName);
        StatisticsUtils2.onEvent(map);
    }
}
