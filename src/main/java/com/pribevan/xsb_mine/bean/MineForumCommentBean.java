/*
 * Holds one forum reply as parsed fields, together with the quoted post, the quoted reply and the
 * users involved, and formats its creation time for display.
 */
package com.pribevan.xsb_mine.bean;

import android.text.TextUtils;

import com.pribevan.xsb_news_common.bean.NewsForumBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class MineForumCommentBean {
    public String id;
    public String userId;
    public String content;
    public String createdAt;
    public String zanCount;
    public String postId;
    public String location;
    public String replyId;
    public int status;
    public String auditRemark;
    public String rank;
    public String opinion;
    public String categoryId;
    public String subjectId;
    public String tenantId;

    public NewsForumBean postListQuoteVO;

    /**
     * Has the same type as the enclosing bean, so a quoted reply can carry its own quote.
     */
    public MineForumCommentBean replyQuoteVO;

    public NewsForumSimpleUser postUser;

    public NewsForumSimpleUser replyUser;

    public NewsForumSimpleUser simpleUser;

    /**
     * Starts at the private constant 0.
     */
    public int quoteStatus = QUOTE_STATUS_0;

    private final static int QUOTE_STATUS_0 = 0;

    //获取时间
    public String getTime() {
        // A null or empty createdAt returns an empty string without parsing. Otherwise the date
        // text is converted to a time value by getTimeByYMD and then formatted by displayTimeByMS.
        return TextUtils.isEmpty(createdAt) ? "" : NewsCommonUtils.displayTimeByMS(NewsCommonUtils.getTimeByYMD(createdAt));
    }
}
