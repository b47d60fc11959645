package com.pribevan.xsb_main.bean;

/**
 * app 当前功能开关（MainFunctionSwitcherResponse.app_feature）
 */
public class MainFunctionSwitcher {
    /**
     * 积分商城入口开关
     */
    public boolean jfsc_switch = true;
    /**
     * 搜索页帖子/新闻 tab 类型
     */
    public int forum_and_news_tab_type;
}
