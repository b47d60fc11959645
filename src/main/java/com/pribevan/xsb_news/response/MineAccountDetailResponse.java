/*
 * Only rst is read; the details' own fields live in MineAccountDetails.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_mine.bean.MineAccountDetails;

/**
 * Answer of user_mumber/account_detail: the logged-in user's details.
 */
public class MineAccountDetailResponse {
    public MineAccountDetails rst;
}
