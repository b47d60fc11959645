/*
 * Lists every membership grade as MineVipGradeBean items, read from the account detail answer.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineVipGradeBean;

import java.util.List;

/**
 * Answer of user_mumber/account_detail as the membership page reads it: every grade.
 */
public class MineVipGradeResponse {
    public List<MineVipGradeBean> grades;
}
