/*
 * Shows a bottom-anchored input dialog for writing a comment or a reply to one, with an emoji
 * panel, a live character counter and a draft kept between openings. newInstance packs the post,
 * reply, relation reply and replier name into the arguments, and onCreate reads them back.
 * onViewCreated builds the input, sizes the window and loads emoji data from cache or the network.
 * Submit converts the text to HTML and sends it through editReply, and the result goes to the
 * CommentStatusCallback before the dialog closes. The draft lives in NewsApplication, is restored
 * when the view is built, and is cleared only after a successful send.
 */
package com.tormenix.xsb_richEditText.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.databinding.ModuleCommentCommentWindowBinding;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.imp.SimpleTextWatcher;
import com.tormenix.xsb_richEditText.models.CommentDialogBean;
import com.tormenix.xsb_richEditText.request.AddReplyRequest;
import com.tormenix.xsb_richEditText.utils.Util;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import java.util.Locale;

/**
 * 评论输入弹窗
 */
public class CommentWindowDialog extends DialogFragment {


    /**
     * These keys are shared by newInstance and onCreate; the two must agree, or the values read
     * back as null.
     */
    public static final String KEY_POST_ID = "postId";
    public static final String KEY_REPLY_ID = "replyId";
    public static final String KEY_RELATION_REPLY_ID = "relationReplyId";
    public static final String KEY_REPLIER = "replier";
    protected Dialog dialog;
    private String postId;//需要评论的postId
    private String replyId;//需要回复的评论id
    private String relationReplyId;//需要回复的二级评论id
    private String content = "";
    private String replierName = "";
    /**
     * Default cap, replaced by the forum_comment_maxLength resource once the view is inflated with
     * a context.
     */
    private int maxLength = 500;
    private String str = "";
    /**
     * Must be set through setCommentStatusCallback before a reply is sent, since both result
     * handlers call it directly.
     */
    private CommentStatusCallback statusCallback;
    public ModuleCommentCommentWindowBinding binding;
    /**
     * Stays null until emoji data has been parsed, and while it is null the emoji button is
     * hidden.
     */
    View emojiPanelView;

    /**
     * Values go into the arguments as Serializable so they survive the fragment being recreated,
     * and onCreate casts them back to String.
     */
    public static CommentWindowDialog newInstance(CommentDialogBean bean) {
        CommentWindowDialog dialogFragment = new CommentWindowDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_POST_ID, bean.getPostId());
        bundle.putSerializable(KEY_REPLY_ID, bean.getReplyId());
        bundle.putSerializable(KEY_RELATION_REPLY_ID, bean.getRelationReplyId());
        bundle.putSerializable(KEY_REPLIER, bean.getReplier());
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, every id stays null and replierName stays empty; submitReply and
        // initView treat both as missing.
        if (getArguments() != null) {
            postId = (String) getArguments().getSerializable(KEY_POST_ID);
            replyId = (String) getArguments().getSerializable(KEY_REPLY_ID);
            relationReplyId = (String) getArguments().getSerializable(KEY_RELATION_REPLY_ID);
            replierName = (String) getArguments().getSerializable(KEY_REPLIER);
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog_inPut);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getContext(), R.layout.module_comment_comment_window, null);
        if (getContext() != null) {
            // Read here, before initView runs from onViewCreated, so the counter and the length
            // check both use the resource value.
            maxLength = getContext().getResources().getInteger(R.integer.forum_comment_maxLength);
        }
        binding = ModuleCommentCommentWindowBinding.bind(v);
        return v;
    }

    public static void focusEditText(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Closing the emoji panel and showing the keyboard on pause leaves the dialog in keyboard mode
     * rather than with a stale panel.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.imgOpenEmoji.setSelected(false);
        binding.flEmojiContain.removeAllViews();
        EmojiUtils.Companion.showKeyboard(binding.etInput);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initWindow also runs from onViewCreated. It returns early when there is no dialog and
        // otherwise reapplies the same settings, so repeating it changes nothing.
        initWindow();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initWindow();

        focusEditText(binding.etInput);
        Activity act = AppManager.getAppManager().currentActivity();
        // A non-empty cached string is used at once. Otherwise the JSON is fetched and
        // initEmojiJson runs from the callback, so the emoji button can appear later.
        String data = EmojiUtils.Companion.hasEmoji(act);

        if (!TextUtils.isEmpty(data)) {
            initEmojiJson(data);
        } else {
            EmojiUtils.Companion.getNetJson(act, s -> {
                initEmojiJson(s);
                return null;
            });
        }

    }


    private void initView() {
        // Resets the counter to 0/max and clears the field before any saved draft is restored
        // below.
        updateCommentCount(0);
        binding.etInput.setText(null);
        binding.tvSubmit.setOnClickListener(this::onClick);
        binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int count = editable.length();
                // Counts chars in the editable. At or past the cap, the tip shows and the counter
                // is pinned: with maxLength 500, a 500-char text shows the tip and reads 500/500.
                if (count >= maxLength) {
                    count = maxLength;
                    ToastUtils.showTip(getContext(), "最多只能输入" + maxLength + "个字");
                }
                updateCommentCount(TextUtils.isEmpty(editable) ? 0 : count);
                // Saving on every change is what lets an unsent comment reappear the next time a
                // dialog opens.
                NewsApplication.setEditable(binding.etInput.getText());

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Submit is enabled exactly when the field holds at least one character.
                binding.tvSubmit.setEnabled(!(charSequence.length() == 0));
            }
        });
        if (!TextUtils.isEmpty(replierName)) {
            binding.etInput.setHint("回复：" + replierName);
        } else {
            ClickTracker.setComment_long_word(binding.etInput);
        }
        Editable editable = NewsApplication.getEditable();
        // A restored draft enables submit directly, because it is set before any typing, and the
        // cursor moves to its end.
        if (!TextUtils.isEmpty(editable)) {
            binding.etInput.setText(editable);
            binding.etInput.setSelection(editable.length());
            binding.tvSubmit.setEnabled(true);
        }
    }

    public void initEmojiJson(String data) {
        // An empty string leaves emojiPanelView unchanged, so on a first load the emoji button
        // ends up hidden.
        if (!TextUtils.isEmpty(data)) {
            emojiPanelView = EmojiUtils.Companion.initEmojiPanel(getContext(), data, (text, drawableId, itemView, first, second) -> {
                EmojiUtils.Companion.insertEmojiIntoEdittext(binding.etInput, text, drawableId, second);
                return null;
            }, view -> {
                EmojiUtils.Companion.delEmoji(binding.etInput);
                return null;
            });
        }

        binding.imgOpenEmoji.setVisibility((emojiPanelView == null) ? View.GONE : View.VISIBLE);

        if (emojiPanelView != null) {
            int width = DensityUtil.getScreenWidth(getContext());
            // The panel is fixed at screen width by 320dp, converted to pixels for the current
            // density.
            int panelHeight = DensityUtil.dip2px(getContext(), 320);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, panelHeight);
            emojiPanelView.setLayoutParams(params);
            EmojiUtils.Companion.onOpenEmojiImageView(binding.imgOpenEmoji, binding.etInput, emojiPanelView, binding.flEmojiContain, null);

            binding.etInput.setOnClickListener(view -> {
                binding.imgOpenEmoji.setSelected(false);
                binding.flEmojiContain.removeAllViews();
                EmojiUtils.Companion.showKeyboard(binding.etInput);
            });

        }
    }


    private void submitReply() {
        binding.tvSubmit.setEnabled(false);
        AddReplyRequest request = new AddReplyRequest();
        request.content = content;
        // Empty ids become null, so an empty string and an absent id reach the request in the same
        // form.
        request.postId = TextUtils.isEmpty(postId) ? null : postId;
        request.replyId = TextUtils.isEmpty(replyId) ? null : replyId;
        request.relationReplyId = TextUtils.isEmpty(relationReplyId) ? null : relationReplyId;
        CreateTaskFactory.createTask(new NetCallBack() {
            // Request code 0 here and in fail matches the 0 passed as the last argument to
            // createTask.
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            public void success(BaseResponse map) {
                statusCallback.onCommentResult(true, CommentWindowDialog.this);
                ToastUtils.showToast(getActivity(), "评论成功");
                binding.tvSubmit.setEnabled(true);
                dismiss();
                // On success the shared draft is cleared along with the field, so the next dialog
                // opens empty.
                NewsApplication.clearEditable();
                if (binding.etInput.getText() != null) {
                    binding.etInput.getText().clear();
                }
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            public void fail(String msg, int code) {
                // On failure the NewsApplication draft is left alone, so reopening the dialog
                // restores the text that failed to send.
                ToastUtils.showToast(getActivity(), msg);
                statusCallback.onCommentResult(false, CommentWindowDialog.this);
                binding.tvSubmit.setEnabled(true);
                dismiss();
            }
        }, NetApiInstance.INSTANCE.getNetApi().editReply(request), 0);

    }

    public CommentWindowDialog setCommentStatusCallback(CommentStatusCallback callback) {
        this.statusCallback = callback;
        return this;
    }


    /**
     * 初始化WINDOW
     */
    private void initWindow() {
        // Does nothing until the fragment has a dialog, which lets it be called from more than one
        // lifecycle point.
        if (getDialog() == null) return;
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed and closes the dialog with state loss allowed, so it works even
                // after state is saved; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss();
                    return true;
                } else {
                    return false;
                }
            }
        });


        if (getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent background, bottom gravity and full width make the layout sit flush
            // along the lower edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
    }

    public void updateCommentCount(int count) {
        // Renders count over cap, for example 12/500.
        binding.tvCommentCount.setText(String.format(Locale.CHINA, "%d/%d", count, maxLength));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            // The emptiness check runs on the HTML from EmojiUtils, not on the raw text.
            content = EmojiUtils.Companion.getHtml(binding.etInput.getEditableText());
            if (content == null || content.length() == 0) {
                ToastUtils.showTip(getContext(), "评论不能为空");
                return;
            }

            binding.tvSubmit.setEnabled(false);
            submitReply();
        }
    }

    public interface CommentStatusCallback {
        void onCommentResult(boolean result, CommentWindowDialog dialog);
    }

    @Override
    public void dismiss() {
        // Util.onDialogDismiss runs first on the current dialog. The dismissal then allows state
        // loss, and any exception it throws is printed rather than passed on.
        Util.onDialogDismiss(getDialog());
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
