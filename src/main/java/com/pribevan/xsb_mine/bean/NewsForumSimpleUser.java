package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_news_common.bean.NewsForumUser;

/**
 * A forum user as a forum comment names it (author of the post, of the reply quoted, of the
 * comment): the forum's user.
 */
public class NewsForumSimpleUser extends NewsForumUser {
}
