/*
 * Builds the mine tab from three requests and the logged-in account. initView wires every fixed
 * entry to a route, sets up the grid and row adapters, and sends the configuration (code 1) and
 * banner (code 3) requests. onResume redraws the header from the stored account and, when someone
 * is logged in, refreshes that account (code 2). Results arrive in the @MvpNetResult methods by
 * request code: configuration fills both adapters only while changeLayout is true, the account
 * answer replaces the stored account, and banners rebuild their container. Entries that need a
 * user go through open, which sends anonymous users to login first.
 */
package com.pribevan.xsb_mine.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineAdapter;
import com.pribevan.xsb_mine.adapter.MineLayoutAdapter;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.bean.MineRecommendItemBean;
import com.pribevan.xsb_mine.bean.RelationVoListBean;
import com.pribevan.xsb_mine.binding.CommentCollectionMessageBinding;
import com.pribevan.xsb_mine.binding.FragmentHeaderBinding;
import com.pribevan.xsb_mine.binding.VipMallLayout340Binding;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.pribevan.xsb_mine.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 tab: the account header (or a login prompt), the entries to my comments, the message
 * centre, my activities and my study, membership and mall, the configurable entries of
 * app_version_customize_config/mine (group 0 an icon grid, group 1 rows) and the banner blocks of
 * myPage/list. Request codes: 1 configuration, 2 account, 3 banners.
 */
public class MineFragment extends BaseTitleFragment<IBasePresenter> {
    /**
     * The configuration shown.
     */
    public MineFragmentResponse response;
    /**
     * Whether the configurable entries must be rebuilt (MineViewUtils.updateLayoutChanged).
     */
    public boolean changeLayout = true;
    /**
     * Whether an entry opens the invite-friends page.
     */
    public boolean hasYaoQingHaoyou;

    /**
     * One service instance serves all three requests.
     */
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    private FragmentHeaderBinding header;
    private CommentCollectionMessageBinding menu;
    private MineLayoutAdapter gridAdapter;
    private MineAdapter itemAdapter;
    private LinearLayout bannerContainer;

    @Override
    public void initView(View view, IBasePresenter presenter) {
        header = FragmentHeaderBinding.bind(view.findViewById(R.id.mine_header));
        menu = CommentCollectionMessageBinding.bind(view.findViewById(R.id.mine_menu));
        VipMallLayout340Binding vipMall = VipMallLayout340Binding.bind(view.findViewById(R.id.mine_vip_mall));
        bannerContainer = view.findViewById(R.id.ll_mine_banners);

        // Settings opens directly, without the login check that open applies.
        view.findViewById(R.id.tv_mine_settings).setOnClickListener(v -> JumpUtils.activityJump(this, R.string.settings_setting_path));
        header.containerLayout.setOnClickListener(v -> open(R.string.mine_info_path));
        menu.rtvComment.setOnClickListener(v -> open(R.string.mine_comment_path));
        menu.flMessage.setOnClickListener(v -> open(R.string.message_NotifyActivity));
        menu.rtvTongZhi.setOnClickListener(v -> open(R.string.mine_notify_path));
        menu.rtvActivities.setOnClickListener(v -> open(R.string.mine_activity_path));
        menu.rtvStudy.setOnClickListener(v -> open(R.string.mine_my_study_path));
        vipMall.vipView.setTopText(getString(R.string.mine_vip));
        vipMall.mallView.setTopText(getString(R.string.mine_mall));
        vipMall.vipView.setOnClickListener(v -> open(R.string.mine_vip_grade_path));
        vipMall.mallView.setOnClickListener(v -> open(R.string.xsb_mine_activity_ShoppingActivity));

        gridAdapter = new MineLayoutAdapter(this, 2);
        // Taps open the entry's url; openUrl ignores empty ones.
        gridAdapter.setOnItemClickListener((v, item, position) -> openUrl(((MineFragmentLayoutBean) item).url));
        ((RecyclerView) view.findViewById(R.id.rv_mine_grid)).setAdapter(gridAdapter);
        itemAdapter = new MineAdapter();
        // Rows carry the url that onGetConfig copied into route.
        itemAdapter.setOnItemClickListener((v, item, position) -> openUrl(item.route));
        ((RecyclerView) view.findViewById(R.id.rv_mine_items)).setAdapter(itemAdapter);

        // Draws the header at once from the stored account, before any answer arrives.
        showAccount();
        // Configuration and banners are requested once here; the account is refreshed in onResume
        // instead.
        getHttpData(api.getMineConfig(), null, 1);
        getHttpData(api.getRecommendItems(), null, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        showAccount();
        // Only logged-in users request account details; a logged-out user keeps the login prompt.
        if (XSBCoreApplication.getInstance().isLogin()) getHttpData(api.getAccountDetailInfo(), null, 2);
    }

    @Override
    public void afterSingleLogin() {
        // A single-login result redraws and refetches the same way a return to the tab does.
        onResume();
    }

    /**
     * Opens a screen of the user's; asks for a login first when nobody is logged in.
     */
    private void open(int route) {
        if (XSBCoreApplication.getInstance().isLogin()) {
            JumpUtils.activityJump(this, route);
        } else {
            // Started for a result with TO_LOGIN_REQUEST; the route asked for is not kept here.
            JumpUtils.activityJump(this, R.string.loginregister_login_path, TO_LOGIN_REQUEST);
        }
    }

    private void openUrl(String url) {
        // Null or empty URLs are ignored, so entries without a target do nothing on tap.
        if (!TextUtils.isEmpty(url)) JumpUtils.activityJump(this, url);
    }

    private void showAccount() {
        // Returns early until initView has bound the header.
        if (header == null) return;
        // The extra fields are used only when the account is a MineAccountDetails; otherwise
        // status, grade and unread dot fall back to empty or hidden.
        MineAccountDetails account = XSBCoreApplication.getInstance().isLogin() && XSBCoreApplication.getInstance().getAccount() instanceof MineAccountDetails
                ? XSBCoreApplication.getInstance().getAccount() : null;
        if (!XSBCoreApplication.getInstance().isLogin()) {
            header.nickNameView.setText(R.string.mine_click_login);
            header.avatarView.setImageResource(R.mipmap.mine_topic_defalut_pic);
        } else {
            // Nickname and avatar come from the base account, so they show for any logged-in
            // account.
            header.nickNameView.setText(XSBCoreApplication.getInstance().getAccount().nick_name);
            Glide.with(header.avatarView).load(XSBCoreApplication.getInstance().getAccount().image_url)
                    .placeholder(R.mipmap.mine_topic_defalut_pic).into(header.avatarView);
        }
        String status = account == null ? null : account.nickNameStatus();
        header.nickNameStatusView.setText(status);
        // The status row is hidden when there is no text, e.g. when logged out or when the status
        // is empty.
        ViewUtils.setVisibility(header.nickNameStatusView, TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(header.headerVerifyTagView, View.GONE);
        // The grade line is filled through mine_grade with grade_name and total_integral only when
        // a grade name exists; otherwise it is cleared.
        header.msgView.setText(account == null || TextUtils.isEmpty(account.grade_name) ? null
                : getString(R.string.mine_grade, account.grade_name, account.total_integral));
        // The unread dot shows only when dynamic_new_message_flag is exactly 1.
        ViewUtils.setVisibility(menu.vMessageUnread, account != null && account.dynamic_new_message_flag == 1 ? View.VISIBLE : View.GONE);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetConfig(MineFragmentResponse config) {
        // Called while response still holds the previous configuration; it may set changeLayout.
        MineViewUtils.updateLayoutChanged(this, config);
        response = config;
        // When no rebuild is needed, the adapters keep their entries. The flag is cleared, so a
        // later result rebuilds only after it is set again.
        if (!changeLayout) return;
        changeLayout = false;
        List<List<MineFragmentLayoutBean>> groups = config.config_json;
        // Group 0 feeds the grid; a null or empty list of groups gives an empty grid.
        gridAdapter.setData(groups != null && groups.size() > 0 ? groups.get(0) : new ArrayList<>());
        List<MineAdapter.MineItem> items = new ArrayList<>();
        // Group 1 becomes rows. Without it the row list stays empty, and setItems still runs, so
        // old rows are cleared.
        if (groups != null && groups.size() > 1 && groups.get(1) != null) {
            for (MineFragmentLayoutBean bean : groups.get(1)) {
                MineAdapter.MineItem item = new MineAdapter.MineItem();
                // The name serves as item_id too, so two entries with the same name share an id.
                item.item_id = bean.name;
                item.title = bean.name;
                // icon is typed Object, so its string form is used.
                item.icon = bean.icon == null ? null : bean.icon.toString();
                item.route = bean.url;
                // An empty colour falls back to black; otherwise the string goes to
                // Color.parseColor, e.g. "#ff0000" gives opaque red.
                item.title_color = TextUtils.isEmpty(bean.title_color) ? Color.BLACK : Color.parseColor(bean.title_color);
                item.selected = bean.selected;
                items.add(item);
            }
        }
        itemAdapter.setItems(items);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onGetAccount(MineFragmentResponse detail) {
        // Stored only when the answer has an account and the user is still logged in, e.g. not
        // after a logout while the request ran.
        if (detail.account != null && XSBCoreApplication.getInstance().isLogin()) {
            // Copies download_link from the stored account into the new one before it replaces it,
            // so that value carries over.
            detail.account.download_link = XSBCoreApplication.getInstance().getAccount().download_link;
            XSBCoreApplication.getInstance().setAccount(detail.account);
        }
        // Redraws even when nothing was stored, which shows the login prompt for a user who logged
        // out.
        showAccount();
    }

    @MvpNetResult(netRequestCode = 3)
    public void onGetBanners(MineRecommendItemResponse recommend) {
        // Old banners are removed first, so a null list leaves the container empty.
        bannerContainer.removeAllViews();
        if (recommend.list == null) return;
        for (MineRecommendItemBean bean : recommend.list) {
            BannerLayout layout = new BannerLayout(getContext());
            layout.setData(bean);
            // Reads the block from the clicked view's tag, so BannerLayout is expected to tag that
            // view with its bean.
            layout.setMoreClickListener(v -> openUrl(((MineRecommendItemBean) v.getTag()).more_url));
            // A page tap opens that page's url; openUrl skips empty ones.
            layout.setOnClickListener((data, position) -> openUrl(((RelationVoListBean) data).url));
            bannerContainer.addView(layout);
        }
    }
}
