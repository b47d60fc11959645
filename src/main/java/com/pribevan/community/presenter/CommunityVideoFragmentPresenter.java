/*
 * Sends a like request whose success updates the bound video and its button in place. It also
 * builds the reward toast shown after a community comment completes a task.
 */
package com.pribevan.community.presenter;

import android.text.TextUtils;

import com.pribevan.application.NewsApplication;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news_common.bean.CommunityVideoBean;

import java.util.Locale;

/**
 * 社区短视频页的请求：点赞，以及社区评论后的任务积分提示。
 */
public class CommunityVideoFragmentPresenter extends IBasePresenter<IBaseView> {

    /**
     * 社区评论成功后，完成了任务时提示获得的积分/经验
     */
    public static void communityTaskToast(CommentResponse response) {
        if (response == null || response.score_notify == null) return;
        BaseResponse.ScoreNotify notify = response.score_notify;
        // Each part appears only when it is nonzero, and the joined text is trimmed; e.g.
        // experience 5 with integral 0 gives the experience part alone, while both zero gives
        // empty text and no toast.
        String text = String.format(Locale.CHINA, "%s %s", notify.experience != 0 ? "经验+" + notify.experience : "",
                notify.integral != 0 ? "积分+" + notify.integral : "").trim();
        if (TextUtils.isEmpty(text)) return;
        ToastUtils.showTitleToast(XSBCoreApplication.getInstance(), "完成" + notify.name + "任务", text);
    }

    /**
     * 点赞视频：成功后点赞按钮选中、点赞数加一（按钮的 tag 为该视频）
     */
    public void getCommunityAndCommentZan(ImgTextLayout zanView, CommunityZanRequest request) {
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true)
            public void success(BaseResponse response) {
                // The bean comes from the button's tag, so the count changes only when the tag
                // holds a video; the button is marked chosen either way.
                Object tag = zanView.getTag();
                if (tag instanceof CommunityVideoBean) {
                    CommunityVideoBean bean = (CommunityVideoBean) tag;
                    bean.is_like = true;
                    // The count goes up locally by one without a reload, e.g. 999 becomes 1000,
                    // and is shown through formatLongNum.
                    bean.like_count++;
                    zanView.setText(Utils.formatLongNum(bean.like_count));
                }
                zanView.setChoose(true);
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                ToastUtils.showErrorToast(zanView.getContext(), msg);
            }
        }, NewsApplication.getApi().likeCommunityPost(request), 0);
    }
}
