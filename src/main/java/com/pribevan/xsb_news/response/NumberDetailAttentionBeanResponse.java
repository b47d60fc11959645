/*
 * Each page's followers arrive as NumberDetailAttentionBean items; there is no has_more field.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news.bean.NumberDetailAttentionBean;

import java.util.List;

/**
 * Answer of place/attention/list: one page of a local number's followers.
 */
public class NumberDetailAttentionBeanResponse {
    public List<NumberDetailAttentionBean> attention_account_list;
}
