/*
 * A feedback form. initView hides the delete and photo views of the shared submit layout, shows
 * the typed length against MAX_WORDS, and fills the phone from the stored account. The send button
 * checks and trims the text and sends a SubmitRequest; it closes on success and shows the server
 * message on failure.
 */
package com.pribevan.xsb_mine.activity;

import android.text.Editable;
import android.view.View;

import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.ActivitySubmitBinding;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.utils.ViewUtils;

/**
 * 意见反馈: the suggestion (up to MAX_WORDS), a contact and a phone number to answer on; 提交
 * sends account/add_suggest (request code 1) and closes.
 */
public class FeedbackActivity extends BaseVBActivity<ActivitySubmitBinding> {
    private static final int MAX_WORDS = 500;

    @Override
    public void initView(ActivitySubmitBinding binding) {
        if (titleView != null) {
            titleView.setTitle(getString(R.string.mine_feedback_title));
            titleView.setRightOneText(getString(R.string.mine_broke_news_send));
        }
        ViewUtils.setVisibility(binding.tvDelete, View.GONE);
        ViewUtils.setVisibility(binding.rvPhotos, View.GONE);
        // This shows as /500 next to the live count.
        binding.tvWordsTotal.setText("/" + MAX_WORDS);
        binding.etContent.addTextChangedListener(new SimpleOnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // This shows the current length after each change, including text past MAX_WORDS,
                // since the field itself sets no limit.
                binding.tvWordsLeft.setText(String.valueOf(s.length()));
            }
        });
        if (XSBCoreApplication.getInstance().getAccount() != null) {
            // The phone is only prefilled; the user can change it before sending.
            binding.etPhone.setText(XSBCoreApplication.getInstance().getAccount().phone_number);
        }
    }

    @Override
    protected void onRightOneClick(View v) {
        String content = mViewBinding.etContent.getText().toString().trim();
        // Text that is empty after trimming, such as only spaces, is refused before any request.
        if (content.isEmpty()) {
            ToastUtils.show(this, getString(R.string.mine_feedback_no_content));
            return;
        }
        SubmitRequest request = new SubmitRequest();
        // Longer text is cut, not refused: 600 characters send the first 500.
        request.content = content.length() > MAX_WORDS ? content.substring(0, MAX_WORDS) : content;
        // Contact and phone are sent trimmed and may be empty.
        request.contact = mViewBinding.etContact.getText().toString().trim();
        request.phone = mViewBinding.etPhone.getText().toString().trim();
        presenter.getHttpData(CreateTaskFactory.createService(MineApi.class).submitSuggestion(request), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSent(BaseResponse response) {
        ToastUtils.show(this, getString(R.string.mine_feedback_sent));
        finish();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSendFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }
}
