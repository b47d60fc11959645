/*
 * Lays out a tab page's title bar and routes its clicks. onFinishInflate stretches the bar under
 * the status bar; inflateView then fills the three item rows through NewsTitleViewCreateView,
 * registers the host in NewsTitleUtils if baseFragment is already a BaseTitleFragment, and styles
 * the items with setTitle_mode. titleMode, showBg and mainTabBean are state shared by
 * setTitle_mode, upDateSignImg and setWeatherLogo. jumpNew and onActivityResult share pendingUrl,
 * so the host has to forward its activity results here for a link behind a login to open.
 */
package com.pribevan.mvp.news_title;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.R;
import com.pribevan.mvp.request.UnReadMessageResponse;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;

import java.util.List;

/**
 * The title bar of a tab page, built from its MainTabBean: the items of title_left, title_middle and
 * title_right (NewsTitleViewCreateView) over an optional background picture. Mode 1 is the plain
 * bar; over a banner picture (setShowBg) mode 2 is the light and mode 3 the dark look. A link that
 * needs a login first is opened after the login comes back.
 */
public class NewsTitleView extends FrameLayout {
    public ImageView civ_titleBg;
    public View fl_parent;
    LinearLayout ll_left, ll_middle, ll_right;
    TextView tv_titleText;
    /**
     * baseFragment takes precedence over baseActivity as the starting point of every jump.
     */
    public BaseFragment baseFragment;
    public Activity baseActivity;
    /**
     * Set from outside; while it is null updateMessageCount does nothing.
     */
    public View view_messageRight;
    /**
     * Parsed from mainTabBean.textColor in inflateView.
     */
    public int textColor;
    MainTabBean mainTabBean;
    /**
     * Starts at 1, the plain bar, so setTitle_mode(1, false) before anything else changes nothing.
     */
    int titleMode = 1;
    boolean showBg;
    /**
     * A link waiting on a login: set by jumpNew, opened and cleared by onActivityResult.
     */
    String pendingUrl;

    public NewsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        civ_titleBg = findViewById(R.id.civ_titleBg);
        fl_parent = findViewById(R.id.fl_parent);
        ll_left = findViewById(R.id.ll_left);
        ll_middle = findViewById(R.id.ll_middle);
        ll_right = findViewById(R.id.ll_right);
        tv_titleText = findViewById(R.id.tv_titleText);
        int statusBar = StatusBarUtils.getStatusBarHeight(getContext());
        // Top padding equals the status bar height and the height grows by the same amount, e.g. a
        // 48 px title over a 24 px status bar makes a 72 px bar.
        fl_parent.setPadding(0, statusBar, 0, 0);
        fl_parent.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.news_title_height) + statusBar;
    }

    /**
     * Builds the bar's items from mainTabBean.
     */
    public void inflateView(MainTabBean mainTabBean) {
        this.mainTabBean = mainTabBean;
        textColor = getColor(mainTabBean.textColor);
        LinearLayout[] parents = {ll_left, ll_middle, ll_right};
        // Index i pairs each row with its list, left to right; a null list leaves its row empty.
        List<?>[] items = {mainTabBean.title_left, mainTabBean.title_middle, mainTabBean.title_right};
        for (int i = 0; i < parents.length; i++) {
            // Clearing first lets inflateView run again on new configuration without doubling the
            // items.
            parents[i].removeAllViews();
            if (items[i] == null) continue;
            for (Object item : items[i])
                NewsTitleViewCreateView.Companion.createViewById(mainTabBean, (MainTabTitleBean) item, getContext(), parents[i], this);
        }
        NewsTitleViewCreateView.Companion.middleLayout(ll_middle);
        // Only a BaseTitleFragment host with a tab id is registered; a later tab with the same id
        // replaces the earlier entry.
        if (baseFragment instanceof BaseTitleFragment && mainTabBean.id != null)
            NewsTitleUtils.getInstance().getFragmentMap().put(mainTabBean.id, (BaseTitleFragment) baseFragment);
        // reset restyles even when the mode is unchanged, because the items were just created.
        setTitle_mode(mainTabBean.title_nav_color_mode, true);
    }

    /**
     * Restyles the items for title_mode (1, 2 or 3); reset also when the mode is unchanged.
     */
    public void setTitle_mode(int title_mode, boolean reset) {
        // Without reset an unchanged mode skips the restyle.
        if (!reset && title_mode == titleMode) return;
        titleMode = title_mode;
        // Before inflateView there are no items; the mode is stored, but inflateView overwrites it
        // with the tab's own mode.
        if (mainTabBean == null) return;
        for (LinearLayout parent : new LinearLayout[]{ll_left, ll_middle, ll_right})
            NewsTitleViewCreateView.Companion.setViewMode(mainTabBean, this, parent, titleMode, showBg, mainTabBean.title_nav_color_mode);
    }

    /**
     * Whether the bar lies over a picture (the background shows and modes 2/3 apply).
     */
    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
        // Only the flag and the picture's visibility change; the items keep their look until the
        // next setTitle_mode or upDateSignImg.
        civ_titleBg.setVisibility(showBg ? VISIBLE : GONE);
    }

    public void setBackgroundImageDrawable(int res) {
        // Shows the picture whatever showBg is, and leaves showBg as it was.
        civ_titleBg.setVisibility(VISIBLE);
        civ_titleBg.setImageResource(res);
    }

    public void setTitleText(String text, int color) {
        tv_titleText.setText(text);
        tv_titleText.setTextColor(color);
    }

    /**
     * Only the title text: the items are hidden.
     */
    public void showOnlyTitle() {
        ll_left.setVisibility(GONE);
        ll_middle.setVisibility(GONE);
        ll_right.setVisibility(GONE);
        tv_titleText.setVisibility(VISIBLE);
    }

    /**
     * The weather item shows the first disaster-warning icon while there is one, else its logo.
     */
    public void setWeatherLogo(List<String> icons) {
        View weather = findViewById(R.id.ll_weatherView);
        // Returns quietly when the bar has no weather item or the tab has no weather.
        if (weather == null || mainTabBean == null || mainTabBean.weather == null) return;
        // Icons [a, b] show a; null or empty icons fall back to the configured logo.
        String url = icons != null && !icons.isEmpty() ? icons.get(0) : mainTabBean.weather.weather_logo_url;
        NewsTitleViewCreateView.Companion.setImage(weather.findViewById(R.id.img_weatherLogo), url);
    }

    public int getColor(String colorText) {
        return NewsTitleViewCreateView.Companion.getColor(colorText);
    }

    /**
     * Opens url; when needLogin and nobody is signed in, the login screen first (requestCode), then
     * url once it comes back signed in.
     */
    public void jumpNew(String url, int requestCode, boolean needLogin) {
        if (TextUtils.isEmpty(url)) return;
        // Fragment first, then activity, then the view's own context.
        Object from = baseFragment != null ? baseFragment : baseActivity != null ? baseActivity : getContext();
        if (needLogin && !XSBCoreApplication.getInstance().isLogin()) {
            // Only the latest link is kept; a second gated tap before the login returns overwrites
            // the first.
            pendingUrl = url;
            JumpUtils.activityJump(from, R.string.loginregister_login_path, requestCode);
        } else {
            JumpUtils.activityJump(from, url);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or still signed-out return does nothing and keeps pendingUrl for a later
        // try.
        if (resultCode != Activity.RESULT_OK || !XSBCoreApplication.getInstance().isLogin()) return;
        Object from = baseFragment != null ? baseFragment : baseActivity;
        // The pending link opens only for TURN_LOGIN_REQUEST.
        if (requestCode == NewsTitleViewCreateView.TURN_LOGIN_REQUEST && pendingUrl != null) {
            JumpUtils.activityJump(from, pendingUrl);
            pendingUrl = null;
        } else if (requestCode == 11033) {
            // After a login under this other request code, opens the screen named by
            // message_NotifyActivity with BaseTitleFragment's advise bundle.
            JumpUtils.activityJump(from, getResources().getString(R.string.message_NotifyActivity), BaseTitleFragment.getAdviseBundle(), 11034);
        }
        // Any signed-in return refreshes the sign-in items and the unread dot, since both depend
        // on the login.
        upDateSignImg();
        updateMessageCount();
    }

    public void upDateSignImg() {
        // Passes the current mode and showBg so the refreshed items match the bar.
        for (LinearLayout parent : new LinearLayout[]{ll_left, ll_middle, ll_right})
            NewsTitleViewCreateView.Companion.upDateSign(parent, titleMode, showBg);
    }

    /**
     * The message button's red dot: asks for the unread count when someone is signed in.
     */
    public void updateMessageCount() {
        if (view_messageRight == null) return;
        View dot = view_messageRight.findViewById(R.id.v_message_unread);
        // Signed out: the dot is hidden and no request is made.
        if (!XSBCoreApplication.getInstance().isLogin()) {
            if (dot != null) dot.setVisibility(GONE);
            return;
        }
        // A GET with no parameters to the path in news_unread_message_path.
        BaseTask<RT<UnReadMessageResponse>> task = new BaseTask<RT<UnReadMessageResponse>>() {
            @Override
            public String getApi() {
                return getResources().getString(R.string.news_unread_message_path);
            }

            @Override
            public void onSetupParams(Object... objects) {
            }
        };
        task.setApiType(ApiType.GET);
        task.setCallback(new ApiCallback<RT<UnReadMessageResponse>>() {
            @Override
            public void onError(String msg, int code) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(RT<UnReadMessageResponse> result) {
                // Code 0 is the only answer acted on; any other code or missing data leaves the
                // dot unchanged.
                if (result == null || result.code != 0 || result.data == null) return;
                if (dot != null) dot.setVisibility(result.data.count > 0 ? VISIBLE : GONE);
                // The host fragment gets the count as well.
                if (baseFragment instanceof BaseTitleFragment)
                    ((BaseTitleFragment) baseFragment).getUnReadMessageCountSuccess(result.data);
            }
        });
        task.exe();
    }
}
