/*
 * Shows a local account passed in as a Parcelable extra and lets the user follow or unfollow it.
 * initView reads the bean, fills in the logo, name and description, wires both buttons and shows
 * the follow text. A follow tap disables the button and asks the presenter for the opposite state.
 * The result methods for request code 1 re-enable the button; on success they flip the flag,
 * redraw the text and set RESULT_OK. The list tap passes the same bean on to the followers screen.
 */
package com.pribevan.xsb_news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsLocalNumberDetailPresenter;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * 地方号详情: the account (extra NewsLocalNumberDetailActivityKey) with its logo, name and
 * introduction, the follow button (sign-in needed) and the way to its followers.
 */
public class NewsLocalNumberDetailActivity extends BaseActivity<NewsLocalNumberDetailPresenter> implements View.OnClickListener {
    /**
     * Request code handed to Utils.ensureLoggedIn when sign-in is needed before following.
     */
    static final int LOGIN_REQUEST = 2001;
    NewsLocalNumberBean localNumberBean;
    TextView rtv_attention;

    @Override
    public void initView(NewsLocalNumberDetailPresenter presenter) {
        localNumberBean = getIntent().getParcelableExtra(NewsListTypeConstant.LOCAL_NUMBER_DETAIL_KEY);
        // Without a bean there is nothing to show. finish() does not leave the method, so the
        // return stops any view from being filled.
        if (localNumberBean == null) {
            finish();
            return;
        }
        if (titleView != null) titleView.setTitle(localNumberBean.name);
        GlideAppUtils.disCirclePlay(localNumberBean.logo, (ImageView) findViewById(R.id.civ_localNumber));
        ((TextView) findViewById(R.id.rtv_localNumberName)).setText(localNumberBean.name);
        ((TextView) findViewById(R.id.rtv_localNumberDescription)).setText(localNumberBean.description);
        rtv_attention = findViewById(R.id.rtv_attention);
        rtv_attention.setOnClickListener(this);
        findViewById(R.id.rtv_attentionList).setOnClickListener(this);
        showAttention();
    }

    void showAttention() {
        // Shows the "attended" text while is_attention is true, and the "attend" text otherwise.
        rtv_attention.setText(localNumberBean.is_attention ? R.string.news_local_number_attended : R.string.news_local_number_attend);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rtv_attention) {
            // When the user is not signed in, the tap ends here and the button stays enabled.
            if (!Utils.ensureLoggedIn(this, LOGIN_REQUEST)) return;
            // Stays disabled until attentionSuccess or attentionFail re-enables it, so repeated
            // taps cannot send overlapping requests.
            rtv_attention.setEnabled(false);
            // Asks for the opposite of the current state; is_attention itself changes only after
            // the server succeeds.
            presenter.attention(localNumberBean, !localNumberBean.is_attention);
        } else if (v.getId() == R.id.rtv_attentionList) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(NewsListTypeConstant.LOCAL_NUMBER_DETAIL_KEY, localNumberBean);
            JumpUtils.activityJump(this, R.string.news_NewsLocalNumberDetailAttentionListActivity, bundle);
        }
    }

    @MvpNetResult(netRequestCode = 1)
    public void attentionSuccess(BaseResponse response, NewsLocalNumberBean bean) {
        rtv_attention.setEnabled(true);
        // Flips the bean carried by the result; showAttention then redraws the text from the field
        // localNumberBean.
        bean.is_attention = !bean.is_attention;
        showAttention();
        // Tells the opener that the follow state changed; it is set on every success.
        setResult(RESULT_OK);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void attentionFail(String msg, int code, NewsLocalNumberBean bean) {
        rtv_attention.setEnabled(true);
        // is_attention is left unchanged on failure, so the text still shows the old state.
        ToastUtils.showError(this, msg);
    }
}
