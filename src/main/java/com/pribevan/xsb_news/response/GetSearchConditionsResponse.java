/*
 * All three lists share the Condition shape, an id and a display name.
 */
package com.pribevan.xsb_news.response;

import java.util.List;

/**
 * Answer of article/search_param (news) and article/post_option_list (posts): the choices of the
 * search page's condition buttons (channel, type, time).
 */
public class GetSearchConditionsResponse {
    public List<Condition> channel_list;
    public List<Condition> type_list;
    public List<Condition> time_list;

    /**
     * One choice: id and name as the server sends them.
     */
    public static class Condition {
        public String id;
        public String name;
    }
}
