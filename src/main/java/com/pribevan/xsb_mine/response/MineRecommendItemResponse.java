/*
 * Holds the mine tab's banner blocks as a list of MineRecommendItemBean.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineRecommendItemBean;

import java.util.List;

/**
 * Answer of myPage/list: the banner blocks of the mine tab.
 */
public class MineRecommendItemResponse {
    public List<MineRecommendItemBean> list;
}
