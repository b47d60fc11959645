/*
 * Static helpers that fetch the home configuration, the function switchers and the ad slots
 * through CreateTaskFactory, and push each answer into shared state on the XSBApplication object.
 * refreshTabs starts a request, and its success callback, matched by netRequestCode, hands the tab
 * list to setTabs. setTabs builds a MainTabViewGroup of MainTabViews. Each tab carries its page
 * from createFragment as its plain tag and its bean under R.id.tag_item_position, which sameKinds
 * and syncActivityIndex read back later. Switcher answers go through applyFunctionSwitchers, which
 * writes application tags and the mine tab's red dot. The methods share tab_container, loadingTabs
 * and mainActivity on the application.
 */
package com.pribevan.xsb_main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.NewsTitleUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.HzAdsResponse;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.maintab.MainTabView;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_service.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's home state: the bottom tab bar built from the server's home configuration
 * (one MainTabBean a tab), the function switchers, and the ad slots.
 */
public class XSBApplicationUtils {
    /**
     * type 0: the bottom tabs (home configuration); type 1: the function switchers.
     */
    public static void refreshTabs(final XSBApplication application, int type) {
        // Any type other than 0 takes the switcher branch, not only 1.
        if (type == 0) {
            // This runs before the in-flight check, so even a repeated call points
            // mainActivity.activityIndex at the current bar's activity tab again.
            syncActivityIndex(application);
            // loadingTabs keeps one home-configuration request in flight; a second call while it
            // runs returns here, and both callbacks below clear the flag so a later call can fetch
            // again.
            if (application.loadingTabs) return;
            application.loadingTabs = true;
            // The last argument 1 is the request code that routes the answer to the methods
            // annotated with netRequestCode 1.
            CreateTaskFactory.createTask(new NetCallBack() {
                @MvpNetResult(netRequestCode = 1)
                public void getHomeConfigSuccess(List<MainTabBean> tabs) {
                    application.loadingTabs = false;
                    setTabs(application, tabs);
                }

                @MvpNetResult(netRequestCode = 1, isSuccess = false)
                public void getHomeConfigFail(String msg, int code) {
                    application.loadingTabs = false;
                    LogUtils.log("首页配置获取失败 " + code + " " + msg);
                }
            }, CreateTaskFactory.createService(Api.class).getHomeConfig(), 1);
        } else {
            // There is no in-flight flag here, so each call sends a new request, and only a
            // successful answer is handled.
            CreateTaskFactory.createTask(new NetCallBack() {
                @MvpNetResult(netRequestCode = 2)
                public void getFunctionSwitchersSuccess(MainFunctionSwitcherResponse response) {
                    // false marks a real server answer, so the app-wide settings in
                    // applyFunctionSwitchers are applied as well.
                    applyFunctionSwitchers(application, response, false);
                }
            }, CreateTaskFactory.createService(Api.class).getFunctionSwitchers(), 2);
        }
    }

    /**
     * Keeps the ad slots the server configures for AdsUtil.
     */
    public static void loadAdsConfig() {
        // Request code 3 routes the ad list to AdsUtil as received; only a success is handled.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(netRequestCode = 3)
            public void getAdsConfigSuccess(List<HzAdsResponse> list) {
                AdsUtil.INSTANCE.saveConfig(list);
            }
        }, CreateTaskFactory.createService(Api.class).getAdsConfig(), 3);
    }

    /**
     * Builds the tab bar of tabs into application.tab_container and hands it to a waiting main
     * screen. A bar already on screen keeps its pages and only takes new labels and icons of the
     * same kinds of tabs (a changed configuration shows on the next start).
     */
    public static void setTabs(XSBApplication application, List<MainTabBean> tabs) {
        // A null or empty list leaves the current bar, built or not, as it is.
        if (tabs == null || tabs.isEmpty()) return;
        MainTabViewGroup group = application.tab_container;
        // A bar already in a layout is never rebuilt here. Example: the shown bar is news,
        // service, mine and the new list is news, mine; the counts differ, sameKinds fails, and
        // nothing changes.
        if (group != null && group.getParent() != null) {
            if (sameKinds(group, tabs)) {
                for (int i = 0; i < tabs.size(); i++) {
                    // Refreshing the position tag as well as the view keeps later reads of the
                    // bean by sameKinds and syncActivityIndex in step; the fragment tag is left,
                    // so every page stays.
                    group.getChildView(i).setData(tabs.get(i));
                    group.getChildView(i).setTag(R.id.tag_item_position, tabs.get(i));
                }
            }
            return;
        }
        // A bar that exists but is not attached is replaced whole, with new fragments.
        group = new MainTabViewGroup(application);
        for (int i = 0; i < tabs.size(); i++) {
            MainTabBean bean = tabs.get(i);
            MainTabView tab = new MainTabView(application);
            tab.setData(bean);
            BaseFragment fragment = createFragment(bean);
            // The page is the view's plain tag; it is null for a tab type that createFragment does
            // not know.
            tab.setTag(fragment);
            tab.setTag(R.id.tag_item_position, bean);
            // A null url is stored as an empty string, so readers of this tag never get null.
            tab.setTag(R.id.mainTabTag_path, bean.url == null ? "" : bean.url);
            tab.setTag(R.id.mainTabTag_path_isShopping, bean.is_shopping);
            // The fixed id lets applyFunctionSwitchers find the mine tab with findViewById for its
            // red dot.
            if ("mine".equals(bean.nav_type)) tab.setId(R.id.main_tab_mine);
            // These group tags hold the index of the news and service pages; if several tabs
            // match, the last index wins, since setTag overwrites.
            if (fragment instanceof NewsFragment) group.setTag(R.id.id_newsFragmentPosition, i);
            if (fragment != null && "service".equals(bean.nav_type)) group.setTag(R.id.id_serviceFragmentPosition, i);
            group.addTab(tab);
        }
        // The group is stored before the main screen is told, so anything reading
        // application.tab_container from initAllTab sees the new bar.
        application.tab_container = group;
        // Without a main screen, the bar just stays in tab_container.
        if (application.mainActivity != null) {
            application.mainActivity.initAllTab();
            // The activity-tab index is synced again because the bar it pointed into was replaced.
            syncActivityIndex(application);
        }
    }

    /**
     * This is true only when the bar shows the same number of tabs with an equal nav_type at each
     * position; TextUtils.equals treats two nulls as equal.
     */
    private static boolean sameKinds(MainTabViewGroup group, List<MainTabBean> tabs) {
        if (group.getChildCount() != tabs.size()) return false;
        for (int i = 0; i < tabs.size(); i++) {
            MainTabBean shown = (MainTabBean) group.getChildAt(i).getTag(R.id.tag_item_position);
            if (!TextUtils.equals(shown.nav_type, tabs.get(i).nav_type)) return false;
        }
        return true;
    }

    /**
     * The page of a tab (with its title bar from bean), or null for a tab that only opens its url.
     */
    static BaseFragment createFragment(MainTabBean bean) {
        // A null nav_type becomes empty so the string switch cannot throw; it then falls to
        // default and yields no page.
        String type = bean.nav_type == null ? "" : bean.nav_type;
        BaseTitleFragment fragment;
        Bundle args = new Bundle();
        switch (type) {
            case "news":
                fragment = new NewsFragment();
                break;
            case "web":
            case "activity":
            case "shopping":
                // Web-like tabs pass their url to the page as a web-type NewsTab under the NewsTab
                // key. Only shopping uses NewsTabFragment; web and activity use
                // HomeNewsWebTabFragment.
                NewsTab tab = new NewsTab();
                tab.id = bean.id;
                tab.name = bean.title_name;
                tab.nav_parameter = bean.url;
                tab.tab_type = NewsTab.TYPE_WEB;
                args.putParcelable("NewsTab", tab);
                fragment = "shopping".equals(type) ? new NewsTabFragment() : new HomeNewsWebTabFragment();
                break;
            case "service":
                fragment = new ServiceFragment();
                break;
            case "mine":
                fragment = new MineFragment();
                break;
            default:
                fragment = null;
        }
        // Every page gets the bundle, which is empty for news, service and mine.
        if (fragment != null) fragment.setArguments(args);
        // This returns what setMainTab returns, so the bean for the title bar is attached before
        // the page reaches its tab.
        return fragment == null ? null : fragment.setMainTab(bean);
    }

    /**
     * This scans the bar for an activity tab and stores its index on the main screen. With several
     * such tabs the last one wins; with none, the old index stays.
     */
    private static void syncActivityIndex(XSBApplication application) {
        if (application.mainActivity == null || application.tab_container == null) return;
        for (int i = 0; i < application.tab_container.getChildCount(); i++) {
            MainTabBean bean = (MainTabBean) application.tab_container.getChildAt(i).getTag(R.id.tag_item_position);
            if (bean != null && "activity".equals(bean.nav_type)) application.mainActivity.activityIndex = i;
        }
    }

    /**
     * Puts the switchers where the app reads them (application tags, the mine tab's red dot).
     * isReset: an empty response only clears the user's state; the app-wide settings (passport
     * host, risk control) are taken from real answers only.
     */
    public static void applyFunctionSwitchers(XSBApplication application, MainFunctionSwitcherResponse response, boolean isReset) {
        // Only the value 1 counts as a new-message flag; any other number turns the red dot off at
        // the end.
        application.dynamic_new_message_flag = response.dynamic_new_message_flag == 1;
        application.setTag(R.id.member_sign_switch, response.sign_switch);
        application.setTag(R.id.member_has_sign, response.signed);
        application.setTag(R.id.one_click_login, response.one_click_login);
        // Without app_feature, the points-mall switch defaults to on, matching the field's own
        // default of true.
        application.setTag(R.id.jfsc_switch, response.app_feature == null || response.app_feature.jfsc_switch);
        if (response.app_feature != null) {
            application.setTag(R.id.forum_and_news_tab_type, response.app_feature.forum_and_news_tab_type);
        }
        if (!isReset) {
            application.setTag(R.id.xsb_is_forum_open, response.xsb_is_forum_open);
            // An empty host leaves the earlier passport setup and tag in place.
            if (!TextUtils.isEmpty(response.txz_host)) {
                application.setTag(R.id.txz_hostId, response.txz_host);
                Utils.initPassport(application, response.txz_host);
            }
            // The product id comes from resources and the business id from the server; init runs
            // only after both ids and the enable state are set.
            if (!TextUtils.isEmpty(response.yidun_business_id)) {
                NetEaseUtil.setBizId(response.yidun_business_id);
                NetEaseUtil.setProductId(application.getString(R.string.yidun_product_id));
                NetEaseUtil.setEnableState(1);
                NetEaseUtil.init();
            }
            // the title bars were built before the switchers came: again, with or without sign-in
            for (BaseTitleFragment page : new ArrayList<>(NewsTitleUtils.getInstance().getFragmentMap().values()))
                page.inflateTitleView(page.getMainTabBean());
        }
        // The red dot is set in both modes, so a reset turns it off unless the flag is 1; with no
        // bar built it is skipped, and only dynamic_new_message_flag keeps the value.
        if (application.tab_container != null) {
            View mine = application.tab_container.findViewById(R.id.main_tab_mine);
            if (mine instanceof MainTabView) ((MainTabView) mine).showPoint(application.dynamic_new_message_flag);
        }
    }
}
