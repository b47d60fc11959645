package com.pribevan.xsb_mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MediaPickerAdapter;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.ActivityNewSubmitBinding;
import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 我要爆料: the tip (up to MAX_WORDS), a phone number (11 digits), a contact and a place; the
 * media grid's last cell asks the image picker for up to MAX_MEDIA pictures or videos (a long
 * press drops one); 提交 sends account/mcn/add_revelation (request code 1).
 */
public class MineBrokeNewsSubmitActivity extends BaseVBActivity<ActivityNewSubmitBinding> {
    private static final int MAX_WORDS = 500, MAX_MEDIA = 9;
    private MediaPickerAdapter mediaAdapter;

    @Override
    public void initView(ActivityNewSubmitBinding binding) {
        binding.xsbViewTitle.setTitle(getString(R.string.mine_broke_news_submit));
        binding.xsbViewTitle.setRightOneText(getString(R.string.mine_broke_news_send));
        ViewUtils.setVisibility(binding.rlCategory, View.GONE);
        ViewUtils.setVisibility(binding.tvDelete, View.GONE);
        ViewUtils.setVisibility(binding.llFeedBackNum, View.GONE);
        ViewUtils.setVisibility(binding.llFeedClick, View.GONE);
        binding.tvWordsTotal.setText("/" + MAX_WORDS);
        binding.etContent.addTextChangedListener(new SimpleOnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.tvWordsLeft.setText(String.valueOf(s.length()));
            }
        });
        if (XSBCoreApplication.getInstance().getAccount() != null) {
            binding.etPhone.setText(XSBCoreApplication.getInstance().getAccount().phone_number);
        }
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        mediaAdapter = new MediaPickerAdapter(this, R.layout.xsb_mine_adapter_photo_list_item, size, MAX_MEDIA,
                (v, item, position) -> {
                    if (item == null) JumpUtils.activityJump(this, R.string.imagepicker_path_main, 1);
                }, position -> {
                    if (mediaAdapter.getData().get(position) != null) mediaAdapter.removeItem(position);
                });
        mediaAdapter.setDataWithNoNotify(new ArrayList<>());
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvPhotos.setAdapter(mediaAdapter);
        mediaAdapter.resetWithPlaceholder();
    }

    @Override
    protected void onRightOneClick(View v) {
        String content = mViewBinding.etContent.getText().toString().trim();
        String phone = mViewBinding.etPhone.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(this, getString(R.string.mine_broke_news_no_content));
            return;
        }
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.show(this, getString(R.string.mine_broke_news_bad_phone));
            return;
        }
        ReportMcnNewsRequest request = new ReportMcnNewsRequest();
        request.content = content.length() > MAX_WORDS ? content.substring(0, MAX_WORDS) : content;
        request.phone = phone;
        request.contact = mViewBinding.etContact.getText().toString().trim();
        request.location = mViewBinding.etLocation.getText().toString().trim();
        presenter.getHttpData(CreateTaskFactory.createService(MineApi.class).reportMcnNews(request), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSent(BaseResponse response) {
        ToastUtils.show(this, getString(R.string.mine_broke_news_sent));
        finish();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSendFail(String msg, int code) {
        ToastUtils.show(this, TextUtils.isEmpty(msg) ? getString(R.string.mine_broke_news_send_fail) : msg);
    }
}
