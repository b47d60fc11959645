/*
 * Plain data holder for a server reply. It carries a status code and message, plus optional
 * points-and-level details and a list of pop-up prompts. Every field is public, and the getters
 * and setters keep the underscored field names.
 */
package com.pribevan.xsb_core_net.basebean;

import java.util.List;

public class BaseResponse {
    public int code;
    public String message;
    /**
     * Left null when the reply has no points data, because nothing here supplies a default.
     */
    public ScoreNotify score_notify;
    /**
     * Null rather than empty when no prompts were set, so callers must check it before iterating.
     */
    public List<PopUpInfoList> pop_up_info_list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PopUpInfoList> getPop_up_info_list() {
        return pop_up_info_list;
    }

    public void setPop_up_info_list(List<PopUpInfoList> pop_up_info_list) {
        this.pop_up_info_list = pop_up_info_list;
    }

    public ScoreNotify getScore_notify() {
        return score_notify;
    }

    public void setScore_notify(ScoreNotify score_notify) {
        this.score_notify = score_notify;
    }

    /**
     * 积分以及等级信息
     */
    public static class ScoreNotify {
        public int integral;
        public String name;
        public String euqity_num;
        public int experience;
        public String grade;
        public int frequency;
    }

    /**
     * 积分升级引导
     */
    public static class PopUpInfoList {
        public String title;
        public String content;
        public int type;
        public String icon;//图片网址
        public String link;//链接网址
        public String extended_info;
    }
}
