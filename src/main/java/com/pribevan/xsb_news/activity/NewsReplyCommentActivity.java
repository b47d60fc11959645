/*
 * Turns the inherited news-detail reply screen into a reply to a single user's comment. It hides
 * the card, sets a reply hint built from the "userName" extra, opens the keyboard and sets up the
 * emoji panel. The two result handlers bind the comment request with code 1 to the superclass
 * success and failure handling.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;

@Deprecated
public class NewsReplyCommentActivity extends NewsReplyNewsDetailActivity {


    @BindView(R2.id.cv_card)
    CardView cv_card;

    @Override
    public void showSuccessMsg() {
        ToastUtils.showToast(this, "回复成功");
    }

    @Override
    public void initView(NewsCommentPresenter param) {
        setView_bg();
        // type and et_content are inherited fields; type is read from the "TYPE_KEY" extra before
        // initCommentLength runs.
        type = JumpUtils.getInt("TYPE_KEY", getIntent());
        initCommentLength();
        Utils.setVisibility(cv_card, View.GONE);
        initView(true);
        String userName = JumpUtils.getString("userName", getIntent());
        // A missing name becomes empty, so the hint reads "回复:" instead of containing "null".
        if (userName == null)
            userName = "";
        et_content.setHint(new StringBuilder().append("回复").append(userName).append(":").toString());
        showSoftInputFromWindow(this, et_content);
        initEmoji();
    }

    /**
     * The annotation routes successful results of request code 1 here; the body only passes them
     * on to the superclass handler.
     */
    @MvpNetResult(netRequestCode = 1)
    @Override
    public void commentSuccess(BaseResponse response) {
        super.commentSuccess(response);
    }


    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    @Override
    public void commentFail(String msg, int code) {
        super.commentFail(msg, code);
    }
}
