/*
 * Extends the shared account bean with review states, points, grade and delivery contact fields,
 * and turns the two review codes into display labels.
 */
package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_core_net.basebean.Account;

public class MineAccountDetails extends Account {

    /**
     * 昵称审核状态
     */
    public int nickname_status = 1;
    public String ref_user_nick_name;
    public int dynamic_new_message_flag;
    public String nickname_remark;
    public int total_integral;
    /**
     * 实名认证状态
     */
    public String realName;

    /**
     * 用户等级名称
     */
    public String grade_name;
    /**
     * 头像状态
     */
    public int image_url_status;
    /**
     * 寄送地址
     */
    public String delivery_address;
    /**
     * 联系人
     */
    public String contact_person;
    /**
     * 联系电话
     */
    public String contact_number;

    /**
     * 头像状态
     */
    public String headerStatus() {
        // Image codes 1, 2 and 3 map to the under-review, rejected and expired labels; 0 and any
        // other code return null.
        switch (image_url_status) {
            case 1:
                return "审核中";
            case 2:
                return "未通过";
            case 3:
                return "已失效";
        }
        return null;
    }

    public String nickNameStatus() {
        // Nickname codes differ from the image codes: 0 is under review, while 1, the field
        // default, falls through to null.
        switch (nickname_status) {
            case 0:
                return "审核中";
            case 2:
                return "审核未通过";
            case 3:
                return "已失效";
        }
        return null;
    }
}
