/*
 * One request shape serves listing, video listing and posting comments; callers set only the
 * fields their call needs and leave the rest null or 0.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of the comment calls (comment/list, forum/video/comment_list, comment/create): an
 * article's comments, or a video's when video_id is set; start pages the list (last item's id or
 * sort_number, or a page number for hot comments); sort_type 0 latest, 1 hot.
 */
public class GetNewsCommentRequest {
    public String channel_article_id;
    public String video_id;
    public String video_rel_id;
    public String parent_id;
    public String content;
    public String start;
    /**
     * Left at 0 it asks for the latest order.
     */
    public int sort_type;

    public GetNewsCommentRequest(String channel_article_id) {
        this.channel_article_id = channel_article_id;
    }

    /**
     * Sets video_id, which switches the request to a video's comments.
     */
    public GetNewsCommentRequest(String channel_article_id, String video_id) {
        this.channel_article_id = channel_article_id;
        this.video_id = video_id;
    }
}
