/*
 * Holds one page of one grade's benefits; has_more tells whether to ask for the next page.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineVipGradeItemBean;

import java.util.List;

/**
 * Answer of user_mumber/account_detail?id&page: a page of a grade's benefits.
 */
public class MineVipGradeItemResponse {
    public List<MineVipGradeItemBean> items;
    public boolean has_more;
}
