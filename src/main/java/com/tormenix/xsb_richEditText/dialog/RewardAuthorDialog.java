/*
 * Lets an admin give points to a post's author, with a message. The setters must be called before
 * the view is created, because onCreateView reads the nickname, the rule and the limits once.
 * Confirm checks the amount against the limits and sends the reward request. On success it sends
 * the returned notification, shows a success toast and closes; on failure it shows the server's
 * message and stays open.
 */
package com.tormenix.xsb_richEditText.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.models.SimpleUserData;
import com.tormenix.xsb_richEditText.request.NotifyAuthorRequest;
import com.tormenix.xsb_richEditText.request.RewardAuthorRequestJava;

/**
 * 管理员给帖子作者赠送积分：积分须在单次最少/最多之间；赠送成功后按返回的通知内容通知作者。
 */
public class RewardAuthorDialog extends DialogFragment {
    private String rule;
    /**
     * Null means no minimum was given; 1 is then used in both the hint and the check.
     */
    private Integer oneMinLimitPoints;
    /**
     * Null means there is no upper limit.
     */
    private Integer oneMaxLimitPoints;
    private SimpleUserData simpleUserData;

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setOneMinLimitPoints(Integer oneMinLimitPoints) {
        this.oneMinLimitPoints = oneMinLimitPoints;
    }

    public void setOneMaxLimitPoints(Integer oneMaxLimitPoints) {
        this.oneMaxLimitPoints = oneMaxLimitPoints;
    }

    public void setSimpleUserData(SimpleUserData simpleUserData) {
        this.simpleUserData = simpleUserData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.are_dialog_reward_author, container, false);
        ((TextView) view.findViewById(R.id.tv_reward_name)).setText(simpleUserData == null ? "" : simpleUserData.getNickname());
        ((TextView) view.findViewById(R.id.tv_reward_rule)).setText(rule);
        EditText points = view.findViewById(R.id.et_reward_points);
        EditText message = view.findViewById(R.id.et_reward_message);
        // The hint shows the range, e.g. 5-100, or 1- when neither limit is set.
        points.setHint(String.format("%s-%s", oneMinLimitPoints == null ? 1 : oneMinLimitPoints, oneMaxLimitPoints == null ? "" : oneMaxLimitPoints));
        view.findViewById(R.id.tv_reward_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_reward_confirm).setOnClickListener(v -> give(points.getText().toString(), message.getText().toString()));
        return view;
    }

    private void give(String pointsText, String message) {
        // Empty input counts as 0, so it fails whenever the minimum is above 0.
        int points = TextUtils.isEmpty(pointsText) ? 0 : Integer.parseInt(pointsText);
        int min = oneMinLimitPoints == null ? 1 : oneMinLimitPoints;
        // Both limits are inclusive: with min 5 and max 100, 5 and 100 pass, while 4 and 101 show
        // the range toast and keep the dialog open.
        if (points < min || (oneMaxLimitPoints != null && points > oneMaxLimitPoints)) {
            ToastUtils.showTip(getContext(), "请输入" + min + (oneMaxLimitPoints == null ? "以上" : "-" + oneMaxLimitPoints) + "的积分");
            return;
        }
        RewardAuthorRequestJava request = new RewardAuthorRequestJava();
        // The target is null when no user was set.
        request.targetAccountId = simpleUserData == null ? null : simpleUserData.getUserId();
        // Points are sent as the string of the parsed number, so leading zeros are dropped, e.g.
        // 007 sends 7.
        request.points = String.valueOf(points);
        request.message = message;
        // NetCallBack methods are chosen by their MvpNetResult annotation: success receives the
        // parsed notification body, and fail receives the message and code.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true)
            public void success(NotifyAuthorRequest notify) {
                // The notification is sent only when the reward response carries one, and its
                // result is not handled in this dialog.
                if (notify != null) CreateTaskFactory.createTask(NetApiInstance.INSTANCE.getNetApi().notifyAuthor(notify), getContext());
                ToastUtils.showSuccessToast(getContext(), "赠送成功");
                dismissAllowingStateLoss();
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                ToastUtils.showErrorToast(getContext(), msg);
            }
        }, NetApiInstance.INSTANCE.getNetApi().giveRewardPoints(request), 0);
    }
}
