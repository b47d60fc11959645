/*
 * Hosts the app's bottom tab bar, which it takes from the application object, pins to the bottom
 * of fl_main, and wires so that every tab click runs onClick. onClick decides whether a tab sends
 * the user to login, jumps to another screen, or has the presenter show its fragment; it also
 * updates the highlight and records click statistics. currentShowFragment is handed to the
 * presenter on each switch. The back key, configuration changes and activity results read it, so
 * they act on whatever page is visible. Video network listening is registered in onResume and
 * removed in onPause, and onDestroy releases what initView set up.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.AnalyticsManager;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.NewsTitleUtils;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.maintab.MainTabView;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.newsAgent.NewsAgentUtils;
import com.pribevan.xsb_news_common.VideoPlayInterface;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<MainActivityPresenter> implements View.OnClickListener, VideoPlayInterface
{

    /**
     * Request code for a login started from a shopping tab; on RESULT_OK onActivityResult replays
     * the click on shoppingView if the user is now logged in.
     */
    public static final int SHOPPING_TO_LOGIN_REQUEST = 403;//去商城去登陆

    public int newsIndex = -1;//新闻首页当前下标位置
    /**
     * When still -1, an intent with click 3 selects the first tab instead.
     */
    public int activityIndex = -1;//置顶定位活动首页   活动当前下标位置   消息中心推送打开activity
    FrameLayout fl_main;
    public View llDownloadProgress;
    public TextView tvMainDownText;
    public View llProgress;
    public ProgressBar pbDownUpdate;
    public ImageView downloadProgressClose;
    /**
     * Ad route replayed by onActivityResult after request 4031 returns RESULT_OK; if null, that
     * result is ignored.
     */
    public String adRouterUrl;
    /**
     * Bottom bar owned by the application object; stays null until initAllTabMainThread finds one
     * there and moves it into fl_main.
     */
    public MainTabViewGroup tab_container;
    Fragment currentShowFragment;//当前显示的fragment
    /**
     * Shared player manager; onBackPressed, network listening and release all go through this
     * instance.
     */
    VideoPlayerViewManager manager = VideoPlayerViewManager.getInstance();
    BroadcastReceiver broadcastReceiver;
    /**
     * Index from the main_tab_position tag of the last clicked tab; getCurrentTab turns it back
     * into a view.
     */
    public int currentPos = -1;//记录高亮显示。
    /**
     * Set only while a login started from a shopping tab is pending; onClick resets it at the
     * start of every click.
     */
    MainTabView shoppingView;//记录去商城的tab
    LocalBroadcastManager localBroadcastManager;
    /**
     * Non-null exactly while registered: onResume registers it, and onPause unregisters it and
     * sets it back to null so the next resume registers again.
     */
    protected BroadcastReceiver networkChangeReceiver;
    XSBDialog singleLoginDialog;//单点登录提示框

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void finishAnim()
    {

    }

    @Override
    public void layoutAnnInitBind()
    {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            @Nullable final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMengTools before the request-specific branches below.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == 4031 && resultCode == Activity.RESULT_OK)
        {//返回后继续广告跳转
            if (adRouterUrl != null)
            {
                JumpUtils.activityJump(this, adRouterUrl, BaseTitleFragment.getAdviseBundle());
                return;
            }
        }
        else if (requestCode == SHOPPING_TO_LOGIN_REQUEST && resultCode == Activity.RESULT_OK)
        {//去商城去登陆
            // Replays the shopping tab click only if login really succeeded, so onClick now passes
            // its login check and adds the session id.
            if (XSBCoreApplication.getInstance().isLogin())
                onClick(shoppingView);
        } else if (requestCode == 10020 && resultCode == Activity.RESULT_OK) {
            // After request 10020, the visible fragment is told to refresh for the new login, but
            // only if it is a BaseFragment.
            if (XSBCoreApplication.getInstance().isLogin() && currentShowFragment instanceof BaseFragment) {
                ((BaseFragment) currentShowFragment).afterSingleLogin();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        TextView tv_text;
        // Tabs carry their data in tags: the MainTabBean, the index, the fragment as the default
        // tag, the path and a shopping flag. The cast to MainTabView assumes this listener is set
        // only on tabs.
        MainTabBean tag = (MainTabBean) v.getTag(R.id.tag_item_position);
        MainTabView tab = (MainTabView) v;
        if (v.getTag(R.id.main_tab_position) instanceof Integer) {
            currentPos = (Integer) v.getTag(R.id.main_tab_position);
        }
        BaseFragment fragment = null;
        if (v.getTag() instanceof BaseFragment)
            fragment = (BaseFragment) v.getTag();
        // The path tag must be present, since toString is called on it directly.
        String url = tab.getTag(R.id.mainTabTag_path).toString();
        // Cleared here so that a tab stored by an earlier, abandoned login is not replayed later.
        shoppingView = null;
        // A shopping tab (flag 1) needs a login. A logged-out user is sent to login and nothing
        // else happens. When logged in, a NewsTabFragment gets the tab path plus the session id as
        // its nav_parameter, e.g. path x becomes x?sid=<session id>, or gets &sid= added if x
        // already has a query.
        if (tab.getTag(R.id.mainTabTag_path_isShopping) instanceof Integer && (Integer) tab.getTag(R.id.mainTabTag_path_isShopping) == 1)
        {
            //去商城需要判断是否登陆 未登录则跳到登陆界面
            if (!XSBCoreApplication.getInstance().isLogin())
            {
                shoppingView = tab;
                JumpUtils.activityJump(this, R.string.loginregister_login_path, SHOPPING_TO_LOGIN_REQUEST);
                return;
            }
            else if (fragment instanceof NewsTabFragment)
            {
                NewsTab newsTab = ((NewsTabFragment) fragment).getTab();
                newsTab.nav_parameter = Uri.parse(url).buildUpon().appendQueryParameter("sid", XSBCoreApplication.getInstance().getSessionId().id).build().toString();
                Bundle bundle = fragment.getArguments();
                // A fresh fragment may have no arguments yet, so a bundle is created to hold the
                // updated "NewsTab".
                if (bundle == null) bundle = new Bundle();
                bundle.putParcelable("NewsTab", newsTab);
                fragment.setArguments(bundle);
            }
        }
        // A web tab whose nav_parameter has gaze_open=1 opens as its own screen instead of
        // switching tabs; a value of 0, or no value, falls through to the normal switch.
        if (fragment instanceof HomeNewsWebTabFragment) {
            NewsTab newsTab = ((HomeNewsWebTabFragment) fragment).getTab();
            String nav_parameter = newsTab == null ? null : newsTab.nav_parameter;
            if (!TextUtils.isEmpty(nav_parameter) && TextUtils.equals("1", Uri.parse(nav_parameter).getQueryParameter("gaze_open"))) {
                JumpUtils.activityJump(this, nav_parameter);
                return;
            }
        }
        // The bar background follows the fragment's zero-bottom-padding wish; fragments that are
        // not title fragments use false.
        boolean paddingBottom_zero = false;
        if (fragment instanceof BaseTitleFragment)
            paddingBottom_zero = ((BaseTitleFragment) fragment).getPaddingBottom_zero();
        tab_container.setBackground(paddingBottom_zero);
        // The presenter switches away from currentShowFragment and reports whether the fragment
        // was newly shown; it runs even when the tab has no fragment.
        boolean isNewFragment = presenter.showFragment(v, url, fragment, this, tag.isStatusBarDark, currentShowFragment);
        if (fragment instanceof BaseTitleFragment)
            ((BaseTitleFragment) fragment).updateMessageCount();
        // A tab with a url but no fragment only navigates, returning before onChildClick, so the
        // highlighted tab stays the same.
        if (fragment == null && !TextUtils.isEmpty(url))
        {//没有fragment的tab直接跳转
            JumpUtils.activityJump(this, url);
            return;
        }
        tab_container.onChildClick(tab);
        // Clicking the tab that is already shown asks its fragment to flash (refresh). Every other
        // case records a click event named by the tab text, or by title_name when that text is
        // empty.
        if (!isNewFragment && fragment != null)
        {//不是新的fragment
            //点击
            fragment.notifyFragmentFlash();
        }
        else
        {
            //曝光统计
            String name = null;
            if ((tv_text = tab.getRtv_TabText()) != null)
            {
                name = tv_text.getText().toString();
            }
            if(TextUtils.isEmpty(name))
            {
                name = tag.title_name;
            }
            SWUtil.track(SWUtil.newEvent("tab_click").put("bottom_tab_name", name));
            Analytics.createBuilder(this, "10001", "首页", false)
                    .setEventName("切换导航栏")
                    .setObjectName(name)
                    .build()
                    .send();
        }
    }

    /**
     * 屏幕方向变化时，竖屏下重新设置状态栏风格
     */
    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        final Configuration config = getResources().getConfiguration();
        // Only portrait restores the news page's light status bar; landscape leaves the status bar
        // as it is.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            //竖屏，重新设置状态栏风格
            if (currentShowFragment instanceof NewsFragment)
                ((NewsFragment) currentShowFragment).setAndroidNativeLightStatusBar();
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the shared player once this host is gone.
        if (manager != null) manager.release();
        // Clears the single-login message so the next initView does not show its dialog again.
        if (XSBCoreApplication.getInstance() instanceof XSBApplication)
            ((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg = null;
        XSBCoreApplication.getInstance().clearTag();
        // The receiver exists only if initView ran, so it is unregistered only when set.
        if (broadcastReceiver != null)
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        // Marks the host as destroyed; initView sets this back to false.
        XSBCoreApplication.getInstance().setMainActivityDestroy(true);
    }

    private boolean canBack(HomeNewsWebTabFragment fragment) {
        // With no web view there is no history, so back is not consumed here.
        if (fragment.getWebView() != null) {
            return fragment.getWebView().canGoBack();
        }
        return false;
    }

    /**
     * 物理键处理
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Back is consumed by the first handler that accepts it: the video player, then an open
        // under-floor view (closed first), then the web tab's history. Only after these does the
        // key reach the presenter and then the default handling, which is also where every other
        // key goes.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (null != manager &&manager.onBackPressed(this))
            {
                return true;
            }

            if (currentShowFragment instanceof NewsFragment)
            {
                NewsUnderFloorView underFloorView = ((NewsFragment) currentShowFragment).getUnderFloorView();
                if (underFloorView != null)
                {
                    if (underFloorView.isOpened())
                    {
                        //已展开时先关闭
                        underFloorView.close();
                        return true;
                    }
                }
            }
            if (currentShowFragment instanceof HomeNewsWebTabFragment) {
                HomeNewsWebTabFragment tabFragment = (HomeNewsWebTabFragment) currentShowFragment;
                if (canBack(tabFragment)) {
                    tabFragment.getWebView().goBack();
                    return true;
                }
            }
        }
        return presenter.onKeyDown(this, keyCode, false) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        // Marked as running before the intent is handled, matching what initView sets.
        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, true);
        super.onNewIntent(intent);
        try
        {
            // The "click" extra picks the tab to select. 1 selects the first tab. 2 selects the
            // service tab when its stored index is valid, otherwise it opens the service screen:
            // with an index of 2 and four tabs, tab 2 is clicked, while an index of 5 opens the
            // screen. 3 selects activityIndex, falling back to tab 0. Any other value selects tab
            // 0.
            int click = JumpUtils.getInt("click", intent);
            if (click == 1)
            {
                tab_container.getChildAt(0).performClick();
            }
            else if (click == 2)
            {
                Object tag;
                if ((tag = tab_container.getTag(R.id.id_serviceFragmentPosition)) instanceof Integer && (Integer) tag < tab_container.getChildCount())
                    tab_container.getChildAt((int) tag).performClick();
                else
                {
                    //无服务首页 直接跳转
                    JumpUtils.activityJump(this, R.string.service_activity_path);
                }
            }
            else if (click == 3)
            {
                if (activityIndex != -1)
                {
                    tab_container.getChildAt(activityIndex).performClick();
                }
                else
                {
                    tab_container.getChildAt(0).performClick();
                }
            }
            else
            {
                tab_container.getChildAt(0).performClick();
            }
        }
        catch (Exception e) {}
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // onHostPause runs only in this branch, so it pairs with the onHostResume call made when
        // the receiver was registered.
        if (networkChangeReceiver != null)
        {
            //注销网络监听
            manager.unregisterNetworkReceiver(this, networkChangeReceiver);
            networkChangeReceiver = null;
            manager.onHostPause();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (null != presenter) ((MainActivityPresenter) presenter).onResume(this);
        // Registers only when not already registered and the news_list_need_playVideo resource
        // flag is true.
        if (networkChangeReceiver == null && getResources().getBoolean(R.bool.news_list_need_playVideo))
        {
            networkChangeReceiver = manager.registerNetworkReceiver(this);
            manager.onHostResume();
        }
        //显示推广码布局
        if (null != tab_container)
        {
            // The stored news tab index must be in range, and that tab's tag must be a
            // NewsFragment, because the cast is unchecked.
            Object tag = tab_container.getTag(R.id.id_newsFragmentPosition);
            if (tag instanceof Integer && (int) tag < tab_container.getChildCount())
                ((NewsFragment) tab_container.getChildAt((int) tag).getTag()).showInputCodeLayout();
        }
    }

    @Override
    public void initView(final MainActivityPresenter presenter)
    {
        // A message left by a single-login failure is shown as a dialog; onDestroy clears it.
        if (!TextUtils.isEmpty(((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg))
        {//单点登录回来后 提示
            singleLoginDialog = Utils.showSingleLoginDialog(this,
                    ((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg);
        }

        EmojiUtils.Companion.getNetJson(this, null);
        XSBCoreApplication.getInstance().setMainActivityDestroy(false);

        NewsAgentUtils.init(this, false);

        // fl_main must be found before initAllTab, because initAllTabMainThread adds the bar into
        // it.
        fl_main = findViewById(R.id.news_main_fl_main);

        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, true);
        ((XSBApplication) XSBCoreApplication.getInstance()).mainActivity = this;
        initAllTab();
        //判断要不要调用签到接口
        if (getResources().getBoolean(R.bool.isCallSignApi) && XSBCoreApplication.getInstance().isLogin()) {
            callSignApi();
        }
        //监听广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Kept so onDestroy can unregister it from the same manager.
        broadcastReceiver = presenter.getWeatherLogoBroadcast(this, localBroadcastManager);
        XSBApplicationUtils.refreshTabs((XSBApplication) XSBCoreApplication.getInstance(), 0);
        XSBApplicationUtils.refreshTabs((XSBApplication) XSBCoreApplication.getInstance(), 1);
        //上报设备启动
        if (null != AnalyticsManager.gsConfig && AnalyticsManager.gsConfig.isEnabled()) {
            AnalyticsManager.gsConfig.setAccountId(((XSBApplication) XSBCoreApplication.getInstance()).getAccountId());
            Analytics.createBuilder(this, "AS0000", "启动页", false)
                    .setEventName("设备启动")
                    .build()
                    .send();
        }
        Utils.loadDisasterIcons(this);
    }

    public void getDisasterIconsSuccess(MainFunctionSwitcherResponse response) {
        // Map values are copied into a list before use. A null response passes null to each title
        // view, and an empty map makes the method do nothing, icons included.
        List<BaseTitleFragment> fragments = new ArrayList<>();
        Map<String, BaseTitleFragment> map = NewsTitleUtils.getInstance().getFragmentMap();
        if (map.size() > 0) {
            for (Map.Entry<String, BaseTitleFragment> entry : map.entrySet()) {
                fragments.add(entry.getValue());
            }
            for (BaseTitleFragment fragment : fragments) {
                if (fragment != null && fragment.newsTitleView != null) {
                    fragment.newsTitleView.setWeatherLogo(response == null ? null : response.icons);
                }
            }
            // The icons are broadcast as "iconsKey" only when at least one exists; e.g. three
            // icons give one broadcast carrying all three.
            if (response != null && response.icons != null && response.icons.size() > 0) {
                Intent intent = new Intent("com.icons.action");
                intent.putStringArrayListExtra("iconsKey", response.icons);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }

    /**
     * A failure leaves the current logos as they are.
     */
    public void getDisasterIconsFail(String errorMsg, int code) {

    }

    /**
     * 初始化所有tab
     */
    public void initAllTab()
    {
        // Tab views must be touched on the main thread, so other threads post this work to it.
        if (Looper.myLooper() == getMainLooper())
        {
            initAllTabMainThread();
        }
        else
        {
            runOnUiThread(this::initAllTabMainThread);
        }
    }

    public void initAllTabMainThread()
    {
        // Runs once: after tab_container is set, later calls do nothing. If the application has no
        // bar, the field stays null and a later call tries again.
        if (tab_container == null)
        {
            XSBApplication application = (XSBApplication) XSBCoreApplication.getInstance();
            tab_container = application.tab_container;

            if (tab_container != null)
            {
                //添加视图
                int childCount = tab_container.getChildCount();
                for (int i = 0; i < childCount; i++)
                {
                    MainTabView tab = tab_container.getChildView(i);
                    // onClick reads this index into currentPos.
                    tab.setTag(R.id.main_tab_position, i);
                    tab.setOnClickListener(this);
                    // Clicking tab 0 runs onClick, which shows the first page.
                    if (i == 0)
                    {
                        //第一次初始化显示
                        tab.performClick();
                    }
                    // The mine tab shows its dot from the application's new-message flag.
                    if (tab.getId() == R.id.main_tab_mine)
                    {
                        //初始化时处理消息
                        tab.showPoint(application.dynamic_new_message_flag);
                    }
                }
                //处理位置
                {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; with bottom gravity, the bar
                    // sits full width at the foot of fl_main.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
                    lp.gravity = Gravity.BOTTOM;
                    // A view may have only one parent, and addView throws if it still has one, so
                    // the bar is detached from its previous container first.
                    if (tab_container.getParent() instanceof ViewGroup)
                    {
                        ((ViewGroup) tab_container.getParent()).removeView(tab_container);
                    }
                    fl_main.addView(tab_container, lp);
                }

            }
            else
            {
                //首页配置获取失败
                application.getHomeConfigFail("首页获取失败，显示默认的", 0);
            }
        }
    }

    public void callSignApi() {
        // Sends the sign request with a callback that overrides nothing, so its result is not
        // handled here.
        CreateTaskFactory.createTask(new NetCallBack() {}, CreateTaskFactory.createService(Api.class).getSign(), 10);
    }

    /**
     * 初始化下载进度视图
     */
    public void initDownloadProgress()
    {
        // The views are looked up once; the close button hides the whole download panel.
        if (llDownloadProgress == null)
        {
            llDownloadProgress = findViewById(R.id.news_main_llDownloadProgress);
            tvMainDownText = findViewById(R.id.tvMainDownText);
            llProgress = findViewById(R.id.llProgress);
            pbDownUpdate = findViewById(R.id.pbDownUpdate);
            downloadProgressClose = findViewById(R.id.downloadProgressClose);
            downloadProgressClose.setOnClickListener(v -> llDownloadProgress.setVisibility(View.GONE));
        }
    }

    public View getCurrentTab() {
        // Returns null when no tab has been clicked yet or when the index is past the current tab
        // count.
        return currentPos != -1 && currentPos < tab_container.getChildCount() ? tab_container.getChildAt(currentPos) : null;
    }

}
