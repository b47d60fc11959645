/*
 * Holds the app-wide feature switches and settings returned by the server, mostly as public fields
 * that are read directly. A few setters do more than store a value: the search style is narrowed
 * to 0 or 1, the login type is copied into one_click_login, and the comment word lists and forum
 * tenant id are also placed as tags on the XSBCoreApplication singleton, so other code can read
 * them without this object. Those side effects happen only when the setters are called, not when
 * the private fields are written directly.
 */
package com.pribevan.xsb_main.bean;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.R;

import java.util.ArrayList;
import java.util.List;

public class MainFunctionSwitcherResponse {
    /**
     * app当前功能开关状态
     */
    public MainFunctionSwitcher app_feature;
    public ArrayList<String> icons;
    public List<PushBean> pushBeans;
    /**
     * 消息来源【动态】是否显示小红点
     */
    public int dynamic_new_message_flag;
    /**
     * 视频上传时长限制
     */
    public int video_length_limit;
    /**
     * 排行榜 H5 page
     */
    public String dfh_rank_url;
    public String txz_host;
    /**
     * 客户端当前终端是否签到    true:已签到
     */
    public boolean signed;
    /**
     * 客户端签到开关    true:开
     */
    public boolean sign_switch;
    public boolean invite_switch;

    //唤醒开关
    public boolean wakeup_switch;
    public int one_click_login;
    /**
     * 一键登录类型，设置时同步到 one_click_login
     */
    private int one_click_login_type;

    /**
     * Defaults to 0; only the setter changes it, and the setter can store nothing but 0 or 1.
     */
    private int client_search_display_style = 0;

    /**
     * 搜索槽位展示样式
     */
    public int getClient_search_display_style() {
        return client_search_display_style;
    }

    /**
     * 论坛开关状态
     */
    public boolean xsb_is_forum_open;
    /**
     * 易盾反垃圾开启业务标识
     */
    public String yidun_business_id;

    /**
     * 论坛租户ID，设置时缓存到全局
     */
    private String xsb_forum_tenant_id;

    /**
     * 启动第三方应用的 scheme 列表
     */
    public List<StartThirdAppScheme> startThirdAppSchemes;

    public String ucloudappid_android;
    /**
     * 稿件评论敏感词（长）
     */
    private List<String> comment_long_word;
    /**
     * 稿件评论敏感词（短）
     */
    private List<String> comment_short_word;

    /**
     * 只保留 1，其余取值都归为 0
     * @param client_search_display_style
     */
    public void setClient_search_display_style(int client_search_display_style) {
        // Maps the input so that 1 stays 1, while 2 and every other value, including negatives,
        // become 0; for example, 5 gives 0.
        if (client_search_display_style == 2){
            this.client_search_display_style = 0;
        }else if (client_search_display_style == 1){
            this.client_search_display_style = 1;
        }else {
            this.client_search_display_style = 0;
        }
    }

    public void setComment_long_word(List<String> comment_long_word) {
        // The same list is kept here and as the global tag under R.id.comment_long_word; a null
        // argument is passed on to setTag unchanged.
        this.comment_long_word = comment_long_word;
        //缓存敏感词
        XSBCoreApplication.getInstance().setTag(R.id.comment_long_word,comment_long_word);
    }

    public void setComment_short_word(List<String> comment_short_word) {
        // Mirrors the long-word setter, caching the list under R.id.comment_short_word.
        this.comment_short_word = comment_short_word;
        //缓存敏感词
        XSBCoreApplication.getInstance().setTag(R.id.comment_short_word,comment_short_word);
    }

    /**
     * @param one_click_login_type
     */
    public void setOne_click_login_type(int one_click_login_type) {
        this.one_click_login_type = one_click_login_type;
        // one_click_login follows the last type set; writing one_click_login directly afterwards
        // does not update one_click_login_type.
        this.one_click_login = one_click_login_type;
    }

    /**
     *
     * @return 论坛租户ID
     */
    public String getXsb_forum_tenant_id() {
        return xsb_forum_tenant_id;
    }
    /**
     * @param xsb_forum_tenant_id
     */
    public void setXsb_forum_tenant_id(String xsb_forum_tenant_id) {
        this.xsb_forum_tenant_id = xsb_forum_tenant_id;
        // The tenant id is pushed as a global tag under R.id.xsb_forum_tenant_id each time it is
        // set, including when it is null.
        XSBCoreApplication.getInstance().setTag(R.id.xsb_forum_tenant_id, xsb_forum_tenant_id);
    }

    @Override
    public String toString() {
        // Prints only the public fields up to one_click_login plus ucloudappid_android, which is
        // labelled ucloudbid_android; the search style, forum, yidun, scheme and word-list fields
        // are left out.
        return "MainFunctionSwitcherResponse{" +
                "app_feature=" + app_feature +
                ", icons=" + icons +
                ", pushBeans=" + pushBeans +
                ", dynamic_new_message_flag=" + dynamic_new_message_flag +
                ", video_length_limit=" + video_length_limit +
                ", dfh_rank_url='" + dfh_rank_url + '\'' +
                ", txz_host='" + txz_host + '\'' +
                ", signed=" + signed +
                ", sign_switch=" + sign_switch +
                ", invite_switch=" + invite_switch +
                ", wakeup_switch=" + wakeup_switch +
                ", one_click_login=" + one_click_login +
                ", ucloudbid_android='" + ucloudappid_android + '\'' +
                '}';
    }
}
