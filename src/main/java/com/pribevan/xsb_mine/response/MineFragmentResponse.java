/*
 * One type holds two answers, so each call fills only its own field and leaves the other one null.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;

import java.util.List;

/**
 * Answer of app_version_customize_config/mine (config_json: the mine tab's entry groups, 0 the
 * icon grid, 1 the rows) and of user_mumber/account_detail (account).
 */
public class MineFragmentResponse {
    /**
     * The outer index picks a group and the inner list holds the entries of that group.
     */
    public List<List<MineFragmentLayoutBean>> config_json;
    public MineAccountDetails account;
}
