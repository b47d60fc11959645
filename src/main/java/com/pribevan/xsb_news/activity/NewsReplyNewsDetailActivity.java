/*
 * Screen for writing a comment on an article or a community video. initView reads the type, loads
 * the length limits, shows the title, builds the request through initView(false), raises the
 * keyboard and loads the emoji panel. Typing is capped at maxInputLength, enables submit once the
 * text reaches minInputLength and saves the text as the app-wide draft. That draft is restored on
 * open and cleared only after a successful post. submit converts the input with its emoji and
 * posts it through the request that matches type, using request code 1.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;

import java.util.Locale;

/**
 * 发表评论 as a screen (route NewsReplyNewsDetailActivity; extras id, STRING_KEY title, TYPE_KEY 1
 * for a community video): the article card, the input with its counter and emoji panel, and
 * submit (request code 1). The comment as stored comes back as the result (key_comment_bean).
 */
public class NewsReplyNewsDetailActivity extends BaseActivity<NewsCommentPresenter> {
    EditText et_content;
    TextView rtv_submit, rtv_textCount, rtv_hasInput_textCount;
    ImageView imgOpenEmoji;
    FrameLayout flEmojiContain;
    /**
     * 1: a community video's comment; otherwise an article's.
     */
    int type;
    /**
     * Defaults that apply only until initCommentLength replaces both from integer resources.
     */
    int maxInputLength = 200;
    int minInputLength = 5;
    GetNewsCommentRequest newsCommentRequest;
    CommunityCommentRequest communityCommentRequest;

    /**
     * Focuses the field and asks the window to show the soft keyboard; with a null activity only
     * focus is requested.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void layoutAnnInitBind() {
        super.layoutAnnInitBind();
        et_content = findViewById(R.id.et_content);
        rtv_submit = findViewById(R.id.rtv_submit);
        rtv_textCount = findViewById(R.id.rtv_textCount);
        rtv_hasInput_textCount = findViewById(R.id.rtv_hasInput_textCount);
        imgOpenEmoji = findViewById(R.id.imgOpenEmoji);
        flEmojiContain = findViewById(R.id.flEmojiContain);
    }

    @Override
    public void initView(NewsCommentPresenter presenter) {
        setView_bg();
        // Must be read before initView(false), which chooses the request type from it.
        type = JumpUtils.getInt("TYPE_KEY", getIntent());
        // Writes to rtv_textCount, which layoutAnnInitBind looks up.
        initCommentLength();
        ((TextView) findViewById(R.id.rtv_title)).setText(JumpUtils.getString("STRING_KEY", getIntent()));
        // false means no parent, so the comment goes to the article or video itself.
        initView(false);
        showSoftInputFromWindow(this, et_content);
        initEmoji();
    }

    /**
     * The screen lies over the page below it, dimmed.
     */
    public void setView_bg() {
        getWindow().setBackgroundDrawableResource(R.color.news_reply_window_bg);
    }

    public void initCommentLength() {
        maxInputLength = getResources().getInteger(R.integer.maxInputLength);
        minInputLength = getResources().getInteger(R.integer.minInputLength);
        // Shows the limit as "/200" for the default, next to the live count in
        // rtv_hasInput_textCount; the fixed locale keeps the digit formatting the same on every
        // device.
        rtv_textCount.setText(String.format(Locale.CHINA, "/%d", maxInputLength));
    }

    /**
     * The request (to the comment named by extra parent_id when hasParentId), the counter, the
     * submit button (enabled from minInputLength characters) and the app-wide draft.
     */
    public void initView(boolean hasParentId) {
        String id = JumpUtils.getString("id", getIntent());
        // Without hasParentId the parent stays null even if the extra is present.
        String parentId = hasParentId ? JumpUtils.getString("parent_id", getIntent()) : null;
        // Only one of the two requests is built; submit checks the same type, so the other request
        // is never used.
        if (type == 1) {
            communityCommentRequest = new CommunityCommentRequest(id);
            communityCommentRequest.reply_comment_id = parentId;
        } else {
            newsCommentRequest = new GetNewsCommentRequest(id);
            newsCommentRequest.parent_id = parentId;
            newsCommentRequest.video_rel_id = JumpUtils.getString("video_rel_id", getIntent());
        }
        // Stays disabled until the text reaches minInputLength.
        rtv_submit.setEnabled(false);
        rtv_submit.setOnClickListener(v -> submit());
        et_content.addTextChangedListener(new SimpleOnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Over-long text, such as 230 pasted characters with a limit of 200, is cut to 200
                // and the cursor put at the end. That setText runs this listener again with 200
                // characters, and that second run updates the button, count and draft, so this run
                // returns early.
                if (s.length() > maxInputLength) {
                    et_content.setText(s.toString().substring(0, maxInputLength));
                    et_content.setSelection(maxInputLength);
                    return;
                }
                rtv_submit.setEnabled(s.length() >= minInputLength);
                rtv_hasInput_textCount.setText(String.valueOf(s.length()));
                // Every change overwrites the shared draft, so leaving without posting keeps the
                // text for the next time the screen opens.
                NewsApplication.setEditable(et_content.getText());
            }
        });
        // The draft is restored after the listener is attached, so setText also updates the button
        // and the count.
        Editable draft = NewsApplication.getEditable();
        if (!TextUtils.isEmpty(draft)) {
            et_content.setText(draft);
            et_content.setSelection(et_content.length());
        }
    }

    void submit() {
        // Disabled while the request runs; commentFail re-enables it, and commentSuccess closes
        // the screen.
        rtv_submit.setEnabled(false);
        // Sends the input converted by EmojiUtils.getHtml, so emoji inserted from the panel are
        // carried in the content instead of as plain spans.
        String content = EmojiUtils.Companion.getHtml(et_content.getEditableText());
        BaseTask task;
        if (type == 1) {
            communityCommentRequest.content = content;
            task = NewsApplication.getApi().postCommunityComment(communityCommentRequest);
        } else {
            newsCommentRequest.content = content;
            task = NewsApplication.getApi().createNewsComment(newsCommentRequest);
        }
        // Request code 1 sends the outcome to commentSuccess or commentFail.
        CreateTaskFactory.createTask(this, task, 1);
    }

    /**
     * The emoji panel under the input (hidden when there are no emoji).
     */
    public void initEmoji() {
        // Non-empty local emoji JSON is used straight away; otherwise it is fetched, and
        // setupEmoji runs when the callback arrives.
        String json = EmojiUtils.Companion.hasEmoji(this);
        if (!TextUtils.isEmpty(json)) {
            setupEmoji(json);
        } else {
            EmojiUtils.Companion.getNetJson(this, json1 -> {
                setupEmoji(json1);
                return null;
            });
        }
    }

    void setupEmoji(String json) {
        // Empty JSON gives no panel, which hides the emoji toggle button.
        View panel = TextUtils.isEmpty(json) ? null : EmojiUtils.Companion.initEmojiPanel(this, json,
                (is_image, content, url_img, width, height) -> {
                    // Inserting and deleting emoji edit et_content, so the text watcher still
                    // applies the length cap, the button state and the draft.
                    EmojiUtils.Companion.insertEmojiIntoEdittext(et_content, is_image, content, height);
                    return null;
                }, v -> {
                    EmojiUtils.Companion.delEmoji(et_content);
                    return null;
                });
        Utils.setVisibilityIfChanged(imgOpenEmoji, panel == null ? View.GONE : View.VISIBLE);
        if (panel != null) EmojiUtils.Companion.onOpenEmojiImageView(imgOpenEmoji, et_content, panel, flEmojiContain, null);
    }

    public void showSuccessMsg() {
        ToastUtils.showSuccess(this, "评论成功");
    }

    @MvpNetResult(netRequestCode = 1)
    public void commentSuccess(BaseResponse response) {
        // The draft is cleared only here, once the server has accepted the comment.
        NewsApplication.clearEditable();
        showSuccessMsg();
        Intent data = new Intent();
        // The created comment is returned only when the response is a CommentResponse; otherwise
        // the result carries no comment.
        if (response instanceof CommentResponse) data.putExtra(NewsReplyNewsDetailDialog.COMMENT_BEAN_KEY, ((CommentResponse) response).comment);
        setResult(RESULT_OK, data);
        finish();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void commentFail(String msg, int code) {
        // The text and the draft are kept, so the user can submit again.
        rtv_submit.setEnabled(true);
        ToastUtils.showError(this, msg);
    }
}
