/*
 * Which field is set depends on the call: preview and detail fill notify, and my_comment fills
 * comments.
 */
package com.pribevan.xsb_mine.response;

import java.util.List;

/**
 * Answer of notify/preview and notify/detail (notify) and notify/my_comment (comments, newest first).
 */
public class MineMessageNotifyDetailResponse {
    public MineMessageNotifyResponse.Notify notify;
    public List<Comment> comments;

    /**
     * Comment is also the type of a newly posted comment in MessageNotifyCommentResponse.
     */
    public static class Comment {
        public String id;
        public String nick_name;
        public String image_url;
        public String content;
        public long created_at;
        public int like_count;
        public boolean liked;
    }
}
