/*
 * Runs the news home. initView wires the tab strip to a ViewPager2 of channel pages and requests
 * both the channel list and the -1 floor config, whose results come back through the @MvpNetResult
 * methods. NewsPagerAdapter owns the channel list: the strip reads it, and the channel editor
 * reads it and hands back a new one through onEditFragmentDismiss. Child list pages call
 * attachUnderFloorPull, so a pull at the top of a list drags the floor out, and
 * notifyFragmentFlash passes a repeated tab tap to the page on screen.
 */
package com.pribevan.xsb_news.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.editnewstab.EditFragmentDismissListener;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.diffUtil.DiffUtilCallback;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.response.NewsTabResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The news home (first bottom tab): the user's channels as tabs over a pager of channel pages, the
 * channel editor (+), the -1 floor panel pulled down over the list, the float widget and the
 * invite-code bar.
 */
public class NewsFragment<P> extends BaseTitleFragment<NewsFragmentPresenter> implements EditFragmentDismissListener {
    public NewsPagerAdapter pagerAdapter;
    ViewPagerTabLayout vpt_tabs;
    ViewPagerTabLayout.TabAdapter tabAdapter;
    ViewPager2 vp2_news;
    LoadingView lv_loading;
    NewsUnderFloorView underFloorView;
    View ll_news, ll_inputCode;
    List<NewsTab> unFocusTabs;
    EditNewTabFragment editNewTabFragment;
    /**
     * Set only by the close button; while it is true, showInputCodeLayout keeps the bar hidden for
     * the life of this fragment instance.
     */
    boolean inputCodeClosed;

    @Override
    public int isShowHomeFloatView() {
        return 1;
    }

    @Override
    public void initView(View root, NewsFragmentPresenter presenter) {
        vpt_tabs = root.findViewById(R.id.vpt_tabs);
        vp2_news = root.findViewById(R.id.vp2_news);
        lv_loading = root.findViewById(R.id.lv_loading);
        underFloorView = root.findViewById(R.id.underFloorView);
        ll_news = root.findViewById(R.id.ll_news);
        ll_inputCode = root.findViewById(R.id.ll_inputCode);
        pagerAdapter = new NewsPagerAdapter(this);
        vp2_news.setAdapter(pagerAdapter);
        // The strip reads straight from the adapter, so it must be told to refresh every time the
        // adapter's tabs are replaced.
        vpt_tabs.setTabAdapter(tabAdapter = new ViewPagerTabLayout.TabAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter.getItemCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pagerAdapter.getTabs().get(position).name;
            }
        });
        // Strip and pager are kept in step both ways: a tab tap moves the pager, and a page
        // change, by swipe or by code, moves the strip.
        vpt_tabs.setOnTabClickListener((clickIndexTab, currentPos) -> vp2_news.setCurrentItem(clickIndexTab));
        vp2_news.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                vpt_tabs.onPagerChange(position);
            }
        });
        root.findViewById(R.id.img_addTab).setOnClickListener(v -> showEditTab());
        root.findViewById(R.id.img_inputCodeClose).setOnClickListener(v -> {
            inputCodeClosed = true;
            Utils.setVisibility(ll_inputCode, View.GONE);
        });
        ll_inputCode.setOnClickListener(v -> JumpUtils.activityJump(this, R.string.member_InviteFriendsActivity));
        lv_loading.setListener(view -> {
            loadTabs();
            return true;
        });
        underFloorView.setInitHeight(titleHeight);
        underFloorView.setNewsFragment(this);
        // The floor config and the tab list are requested together, and neither waits for the
        // other.
        presenter.getUnderFloorConfig();
        loadTabs();
    }

    void loadTabs() {
        lv_loading.startLoading(getString(R.string.news_loading));
        presenter.getTabs();
    }

    @MvpNetResult(netRequestCode = NewsFragmentPresenter.CODE_TABS)
    public void getTabsSuccess(NewsTabResponse response) {
        lv_loading.stopLoading();
        unFocusTabs = response.unFocus;
        pagerAdapter.setTabs(response.focus);
        pagerAdapter.notifyDataSetChanged();
        tabAdapter.notifyDataSetChanged();
        // The pager may keep its old index after the new list arrives; this puts the strip's
        // highlight on that index.
        vpt_tabs.onPagerChange(vp2_news.getCurrentItem());
    }

    @MvpNetResult(netRequestCode = NewsFragmentPresenter.CODE_TABS, isSuccess = false)
    public void getTabsFail(String msg, int code) {
        Utils.showLoadingError(lv_loading, code);
    }

    @MvpNetResult(netRequestCode = NewsFragmentPresenter.CODE_UNDER_FLOOR)
    public void getUnderFloorConfigSuccess(NewsUnderFloorResponse response) {
        XSBCoreApplication.getInstance().setTag(R.id.news_main_NewsUnderFloorResponse, response);
        underFloorView.setResponse(response);
        underFloorView.initUnderFloorDataView(response);
    }

    /**
     * The channel editor over the page, on the channel shown now.
     */
    public void showEditTab() {
        // One editor instance is reused. It is refilled with the current lists each time it opens,
        // told the position now shown, and reports back through this fragment's dismiss callbacks.
        if (editNewTabFragment == null) editNewTabFragment = new EditNewTabFragment();
        editNewTabFragment.setNewsTabResponse(pagerAdapter.getTabs(), unFocusTabs);
        editNewTabFragment.show(getChildFragmentManager(), this, vp2_news.getCurrentItem());
    }

    /**
     * The edited channels become the tabs (the pages that stayed keep their state) and are saved.
     */
    @Override
    public void onEditFragmentDismiss(List<NewsTab> focusTabs, List<NewsTab> unFocusTabs, boolean isFail) {
        // A failed edit or a null list leaves the tabs as they are; otherwise the unchosen list is
        // taken even when the chosen ones did not change.
        if (isFail || focusTabs == null) return;
        this.unFocusTabs = unFocusTabs;
        // Unchanged channels skip both the pager update and the save request.
        if (focusTabs.equals(pagerAdapter.getTabs())) return;
        // The diff is worked out before setTabs, while the adapter still holds the old list, and
        // is then dispatched. Only moved, added or removed pages change, and pages whose channel
        // id stays keep their fragments.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtilCallback(this, focusTabs));
        pagerAdapter.setTabs(focusTabs);
        diff.dispatchUpdatesTo(pagerAdapter);
        tabAdapter.notifyDataSetChanged();
        presenter.subscribe(focusTabs);
    }

    @Override
    public void onEditFragmentDismiss(int currentPos) {
        // The index from the editor is checked against the new count, since the tabs may have
        // shrunk. The strip is moved explicitly because ViewPager2 fires no onPageSelected when
        // the index is already current.
        if (currentPos >= 0 && currentPos < pagerAdapter.getItemCount()) {
            vp2_news.setCurrentItem(currentPos, false);
            vpt_tabs.onPagerChange(currentPos);
        }
    }

    /**
     * Pulling a list of the home down once it is at its top pulls the -1 floor out; let go past its
     * show height, it opens over the page, and short of it the list refreshes.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attachUnderFloorPull(XRecyclerView list) {
        // an item that takes the touch-down keeps it from the list: the pull then starts at the first move
        float[] startY = {Float.NaN};
        // Runs on every touch of the list and always returns false, so scrolling, item clicks and
        // the list's own pull-to-refresh still get the events. While the floor has no data, or its
        // open status is not 0, it does nothing.
        list.setOnTouchListener((v, e) -> {
            if (!underFloorView.getHasUnderFloorData() || underFloorView.getOpenStatus() != 0) return false;
            // Measured from the last down or reset point; while startY is NaN the pull is NaN, and
            // every comparison below is false.
            float pull = e.getRawY() - startY[0];
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY[0] = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Until the list reaches its top, the start point follows the finger, so the
                    // pull counts only from there. Reaching the top at rawY 300 and moving to 450
                    // grows the floor by 150, and moving above the start gives 0, never a negative
                    // height.
                    if (!atTop(list) || Float.isNaN(startY[0])) startY[0] = e.getRawY();
                    else underFloorView.setHeightAdd(Math.max(0, pull));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // the floor takes a pull past its show height; a shorter one past its flash height refreshes
                    boolean top = atTop(list), open = top && pull >= underFloorView.getShowUnderFloorHeight();
                    list.setPullRefreshes(!open && top && pull >= underFloorView.getFlashHeight());
                    if (open) openUnderFloorView();
                    else underFloorView.setHeightAdd(0);
                    startY[0] = Float.NaN;
                    break;
            }
            return false;
        });
    }

    /**
     * Whether the list shows its first item whole (the refresh header before it has no height).
     */
    static boolean atTop(XRecyclerView list) {
        // Position 0 is the refresh header, so 1 or less means the first real item is fully on
        // screen.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= 1;
    }

    /**
     * Tells the page whether the -1 floor has content; its words show over the list while it has.
     */
    public void notifyHasUnderFloorData(boolean hasUnderFloorData, String toUnderFloorText) {
        TextView tip = getView() == null ? null : getView().findViewById(R.id.tv_underFloorTip);
        if (tip == null) return;
        tip.setText(toUnderFloorText);
        Utils.setVisibility(tip, hasUnderFloorData ? View.VISIBLE : View.GONE);
    }

    public void openUnderFloorView() {
        underFloorView.open(ll_news, null);
    }

    public void loadUnderfloorWeb(BaseWebView webView, String url) {
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    /**
     * The news tab tapped again: the channel page shown refreshes.
     */
    @Override
    public void notifyFragmentFlash() {
        if (pagerAdapter == null || pagerAdapter.getItemCount() == 0) return;
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so the page shown is
        // found by its channel's id rather than its index.
        Fragment page = getChildFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(vp2_news.getCurrentItem()));
        if (page instanceof BaseFragment) ((BaseFragment<?>) page).notifyFragmentFlash();
    }

    public NewsUnderFloorView getUnderFloorView() {
        return underFloorView;
    }

    public boolean isHide() {
        return isHidden();
    }

    /**
     * The status bar text colour of this page (dark unless its tab says otherwise).
     */
    public void setAndroidNativeLightStatusBar() {
        if (getActivity() == null) return;
        MainTabBean tab = getMainTabBean();
        StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), tab == null || tab.isStatusBarDark);
    }

    /**
     * The invite-code bar: for a signed-in user whose inviter is not filled in yet, while invites
     * are on and the bar was not closed.
     */
    public void showInputCodeLayout() {
        if (ll_inputCode == null) return;
        Account account = XSBCoreApplication.getInstance().getAccount();
        // All four must hold: the bar was not closed here, the user is signed in, invites are
        // switched on for the account, and no inviter code is stored. A null view before initView
        // ends the call early.
        boolean show = !inputCodeClosed && XSBCoreApplication.getInstance().isLogin() && account != null
                && account.invitation_switch && TextUtils.isEmpty(account.ref_user_code);
        Utils.setVisibility(ll_inputCode, show ? View.VISIBLE : View.GONE);
    }

    /**
     * The channel pages: list, web or two-column page by the tab's type; a page is kept by its
     * channel id while the tabs change.
     */
    public static class NewsPagerAdapter extends FragmentStateAdapter {
        List<NewsTab> tabs = new ArrayList<>();

        NewsPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        public List<NewsTab> getTabs() {
            return tabs;
        }

        void setTabs(List<NewsTab> tabs) {
            // The list is copied, so later changes to the caller's list do not reach the adapter;
            // null becomes an empty list.
            this.tabs = tabs == null ? new ArrayList<>() : new ArrayList<>(tabs);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            NewsTab tab = tabs.get(position);
            // Web tabs and two-column tabs get their own pages, with refresh off on two-column
            // pages here; every other type is a list page.
            if (tab.tab_type == NewsTab.TYPE_WEB) return HomeNewsWebTabFragment.getInstance(tab);
            if (tab.tab_type == NewsTab.TYPE_DOUBLE_COLUMNS) return NewsDoubleColumnsFragment.getInstance(tab, false);
            return NewsTabFragment.getInstance(tab);
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the channel id, not the position, so a page keeps its fragment and
            // saved state when its channel moves.
            return itemId(tabs.get(position));
        }

        @Override
        public boolean containsItem(long itemId) {
            // Needed with custom ids: FragmentStateAdapter asks it whether a kept fragment still
            // belongs to some tab, and drops those that do not; a channel without an id counts as
            // 0.
            for (NewsTab tab : tabs) if (itemId(tab) == itemId) return true;
            return false;
        }

        static long itemId(NewsTab tab) {
            return tab.id == null ? 0 : tab.id.hashCode();
        }
    }
}
