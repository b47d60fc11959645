/*
 * Holds one interaction message as the server sends it: who it came from, the texts it refers to
 * and when it was made.
 */
package com.pribevan.xsb_mine.bean;

/**
 * An interaction message about the user; message_type picks how it shows (1 comment on your post,
 * 2 reply to your comment, 3 like of your post, 4 like of your comment, 13 collect, 14 follow,
 * 16 points, others plain text).
 */
public class AssociateBean {
    public String id;
    public int message_type;
    public String message_content;
    public String from_account_id;
    public String from_account_name;
    public String from_account_portrait;
    public String comment_content;
    public String parent_comment_content;
    public String thread_content;
    /**
     * Also the paging key: MineListFragment turns the last item's created_at into the sort number
     * for load more.
     */
    public long created_at;
}
