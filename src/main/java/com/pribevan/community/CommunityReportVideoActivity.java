/*
 * Builds the report screen and tracks which reason radio button is checked. On tap it sends the
 * video id, reason number and note as one request, whose result arrives in the two annotated
 * handlers for request code 1.
 */
package com.pribevan.community;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pribevan.application.NewsApplication;
import com.pribevan.community.request.ReportVideoRequest;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;

/**
 * 举报社区视频（route news_CommunityReportVideoActivity，extra id）：选一个理由（"其他"须写补充说明）后
 * 提交 forum/report。
 */
public class CommunityReportVideoActivity extends BaseActivity<IBasePresenter> {
    private int type;

    @Override
    public void initView(IBasePresenter presenter) {
        setContentView(R.layout.are_activity_report);
        RadioGroup group = findViewById(R.id.rgRadioGroup);
        EditText content = findViewById(R.id.edtContent);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // The reason number is the checked button's position in the group plus one, e.g. the
            // third button gives 3; the submit button is enabled on the first pick.
            type = g.indexOfChild(g.findViewById(checkedId)) + 1;
            findViewById(R.id.rtvReport).setEnabled(true);
        });
        findViewById(R.id.rtvReport).setOnClickListener(v -> {
            // Reason 5, the fifth button, needs a non-empty note; the other reasons may send an
            // empty one.
            if (type == 5 && TextUtils.isEmpty(content.getText())) {
                ToastUtils.show(this, "请填写其他补充说明");
                return;
            }
            presenter.getHttpData(NewsApplication.getApi().reportVideo(new ReportVideoRequest(JumpUtils.getString("id", getIntent()), type, content.getText().toString())), 1);
        });
    }

    @MvpNetResult(netRequestCode = 1)
    public void reportSuccess(BaseResponse response) {
        ToastUtils.show(this, "举报成功");
        finish();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void reportFail(String message, int code) {
        ToastUtils.showErrorToast(this, message);
    }
}
