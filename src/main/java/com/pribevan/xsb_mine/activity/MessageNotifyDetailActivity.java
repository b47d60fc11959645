/*
 * Loads one notice, then the user's comments on it, and handles posting, deleting and liking
 * comments. The notice request (code 1) is a preview or a detail request depending on whether a
 * channel id came in. Its success fills the header, sends the read mark if the notice was unread,
 * and only then asks for the comments, so comments never load if the notice fails. Posting (4),
 * deleting or liking (5) all end by reloading the whole comment list with code 3 instead of
 * changing the adapter locally. notifyId is set once in initView and used by every request.
 */
package com.pribevan.xsb_mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MessageNotifyCommentAdapter;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.binding.MessageNotifyDetailBinding;
import com.pribevan.xsb_mine.binding.MessageNotifyMineCommentBinding;
import com.pribevan.xsb_mine.binding.MessageNotifyTitleBinding;
import com.pribevan.xsb_mine.request.MessageNotifyCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailReadRequest;
import com.pribevan.xsb_mine.response.MessageNotifyCommentResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyDetailResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_mine.utils.ViewUtils;

/**
 * One notice (extras notify_id, channel_id; without a channel it is the preview): title, source
 * and body, marked read once shown; below, the user's comments on it (delete, like) and the box to
 * comment. Request codes: 1 notice, 2 read, 3 my comments, 4 comment, 5 delete/like.
 */
public class MessageNotifyDetailActivity extends BaseVBActivity<MessageNotifyDetailBinding> {
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    private String notifyId;
    private MessageNotifyTitleBinding header;
    private MessageNotifyMineCommentBinding mineHeader;
    private MessageNotifyCommentAdapter adapter;
    private EditText input;

    @Override
    public void initView(MessageNotifyDetailBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_notify_detail));
        // Both extras come from the tap in MessageNotifyActivity; an empty or absent channel id
        // turns the notice request into a preview.
        notifyId = JumpUtils.getString(MessageNotifyActivity.NOTIFY_ID_KEY, getIntent());
        String channelId = JumpUtils.getString(MessageNotifyActivity.CHANNEL_ID_KEY, getIntent());
        binding.content.setLayoutManager(new LinearLayoutManager(this));
        // Both header bindings are inflated against the list without being attached; addHeaderView
        // then places the notice above the "my comments" label.
        header = MessageNotifyTitleBinding.inflate(LayoutInflater.from(this), binding.content, false);
        mineHeader = MessageNotifyMineCommentBinding.inflate(LayoutInflater.from(this), binding.content, false);
        mineHeader.textView.setText(R.string.mine_notify_my_comment);
        // The label stays hidden until onGetComments finds at least one comment.
        ViewUtils.setVisibility(mineHeader.textView, View.GONE);
        binding.content.addHeaderView(header.getRoot());
        binding.content.addHeaderView(mineHeader.getRoot());
        adapter = new MessageNotifyCommentAdapter(new MessageNotifyCommentAdapter.OnCommentActionListener() {
            @Override
            public void onDelete(MineMessageNotifyDetailResponse.Comment comment) {
                // Delete and like share request code 5, so one success handler covers both, and it
                // just reloads the comments.
                presenter.getHttpData(api.deleteNotifyComment(new MessageNotifyCommentRequest(notifyId, null, comment.id)), 5);
            }

            @Override
            public void onLike(MineMessageNotifyDetailResponse.Comment comment) {
                // A comment already liked sends nothing, so a second tap on it has no effect.
                if (!comment.liked) presenter.getHttpData(api.likeNotify(new MessageNotifyCommentRequest(notifyId, null, comment.id)), 5);
            }
        });
        binding.content.setAdapter(adapter);
        // All comments arrive in one response, so the list does not page.
        binding.content.setHasMore(false);
        // The input box is built in code and added to the layout's container.
        input = new EditText(this);
        input.setHint(R.string.mine_notify_comment_hint);
        binding.commentContainer.addView(input);
        binding.commentButton.setText(R.string.mine_notify_comment_send);
        binding.commentButton.setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            // Blank or whitespace-only text is ignored, and the trimmed text is what gets sent.
            if (TextUtils.isEmpty(content)) return;
            presenter.getHttpData(api.postNotifyComment(new MessageNotifyCommentRequest(notifyId, content, null)), 4);
        });
        binding.loading.startLoading(getString(R.string.xsb_mine_loading));
        // Preview and detail share request code 1, so onGetNotify handles either response.
        presenter.getHttpData(TextUtils.isEmpty(channelId) ? api.getNotifyPreview(notifyId) : api.getNotifyDetail(notifyId, channelId), 1);
    }

    private void loadComments() {
        presenter.getHttpData(api.getMyCommentNotify(new MessageNotifyDetailCommentRequest(notifyId)), 3);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetNotify(MineMessageNotifyDetailResponse response) {
        mViewBinding.loading.stopLoading();
        header.rtvTitle.setText(response.notify.title);
        header.rtvSubTitle.setText(response.notify.sub_title);
        // The body is HTML held in a string, rendered as UTF-8 with a null base URL.
        header.bwvNewsDetail.loadDataWithBaseURL(null, response.notify.content, "text/html", "utf-8", null);
        // The read mark goes out only when the response says the notice is unread, so reopening a
        // read notice makes no extra call.
        if (!response.notify.read) presenter.getHttpData(api.markNotifyRead(new MessageNotifyDetailReadRequest(notifyId)), 2);
        loadComments();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetNotifyFail(String msg, int code) {
        MineViewUtils.showLoadingError(mViewBinding.loading, code, R.mipmap.defaultpage_news, msg, null, null);
    }

    @MvpNetResult(netRequestCode = 3)
    public void onGetComments(MineMessageNotifyDetailResponse response) {
        // A null or empty list hides the label, and the adapter still receives the list as it
        // came.
        ViewUtils.setVisibility(mineHeader.textView, response.comments == null || response.comments.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setData(response.comments);
    }

    @MvpNetResult(netRequestCode = 4)
    public void onCommented(MessageNotifyCommentResponse response) {
        // The box is cleared only after the server accepts the comment; on failure the text stays
        // for another try.
        input.setText(null);
        loadComments();
    }

    @MvpNetResult(netRequestCode = 5)
    public void onCommentChanged(BaseResponse response) {
        loadComments();
    }

    /**
     * A failed post, delete or like only shows the message as a toast, and the list keeps its
     * current rows.
     */
    @MvpNetResult(netRequestCode = 4, isSuccess = false)
    public void onCommentFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }

    @MvpNetResult(netRequestCode = 5, isSuccess = false)
    public void onCommentChangeFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }
}
