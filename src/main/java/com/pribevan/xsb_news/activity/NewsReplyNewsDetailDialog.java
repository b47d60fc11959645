/*
 * A bottom-anchored comment input dialog. The caller sets a request Intent, then onCreate binds
 * the views and initView reads the comment type and target ids from it, builds the matching
 * request, restores the draft kept in NewsApplication, and opens the keyboard and emoji panel. A
 * text watcher caps the text at maxInputLength, shows the count, enables submit once
 * minInputLength is reached, and saves every edit back as the shared draft. Submitting converts
 * the text to HTML and sends one of four API calls, chosen by commentType, as net request 1. The
 * annotated result methods then re-enable the button and, on success, clear the draft, set
 * resultCode and resultIntent and dismiss.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.community.presenter.CommunityVideoFragmentPresenter;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.QkCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.MsgResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.Locale;

/**
 * 新闻回复输入dialog
 */

public class NewsReplyNewsDetailDialog extends AppCompatDialog {
    /**
     * Extra key under which commentSuccess stores the returned comment in resultIntent.
     */
    public final static String COMMENT_BEAN_KEY = "key_comment_bean";
    @BindView(R2.id.rtv_textCount)
    RoundTextView rtv_textCount;
    @BindView(R2.id.et_content)
    EditText et_content;
    @BindView(R2.id.rtv_hasInput_textCount)
    RoundTextView rtv_hasInput_textCount;
    @BindView(R2.id.rtv_submit)
    RoundTextView rtv_submit;
    @BindView(R2.id.imgOpenEmoji)
    ImageView imgOpenEmoji;
    @BindView(R2.id.flEmojiContain)
    FrameLayout flEmojiContain;
    View emojiPanelView;
    public GetNewsCommentRequest newsCommentRequest;//请求
    public CommunityCommentRequest communityCommentRequest;
    /**
     * Default only: updateTextCount overwrites both limits before the text watcher that reads them
     * is installed.
     */
    int maxInputLength=200;
    /**
     * Read from the "TYPE_KEY" extra. 1 selects the community request, 6 and 7 the Qk post and
     * reply calls, and anything else the news comment request.
     */
    int commentType;
    String videoRelId;//视频id
    int minInputLength=5;
    Intent requestIntent;//传递数据用，标题、id等
    /**
     * Stays RESULT_CANCELED unless a success handler runs, so a caller reading it after dismiss
     * can tell a posted comment from a cancel.
     */
    int resultCode=Activity.RESULT_CANCELED;
    Intent resultIntent=new Intent();//返回的数据
    /**
     * Built only for types 6 and 7, otherwise it stays null.
     */
    private QkCommentRequest qkCommentRequest;
    /**
     * Its measured height bounds the area where releasing a touch closes the dialog.
     */
    @BindView(R2.id.v_viewDrag)
    View dialogView;//点击该控件外缘返回

    // 返回触摸点是否位于拖动区域底边以上
    private Boolean isTouchInside(MotionEvent motionEvent){
        // With a 120 px drag view, a release at y = 80 returns true and one at y = 200 returns
        // false. With no view bound the height is 0, so only y ≤ 0 counts.
        float dialog_y = motionEvent.getY();
        int height = dialogView==null?0:dialogView.getMeasuredHeight();
        if (dialog_y <= 0 || dialog_y <= height) {
            return true;
        }
        return false;
    }

    /**
     * Focusable and focusable-in-touch-mode are set first because requestFocus has no effect on a
     * view that cannot take focus.
     */
    public static void showInputFocus(final Activity activity, final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        EmojiUtils.Companion.showKeyboard(editText);
    }

    /**
     * Unwraps one ContextWrapper layer and returns null when the base context is not an
     * AppCompatActivity, so callers such as the network fallback in loadEmojiPanel may get null.
     */
    public Activity getActivity() {
        return (getContext() instanceof ContextWrapper
                && ((ContextWrapper) getContext()).getBaseContext() instanceof AppCompatActivity) ?
                ((AppCompatActivity) ((ContextWrapper) getContext()).getBaseContext()) : null;
    }

    /**
     * Failure handler for request code 1, the code onClick passes to createTask. It re-enables
     * submit so the user can retry, and keeps the draft.
     */
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void commentFail(String message, int code) {
        setSubmitEnabled(true);
        ToastUtils.showError(getContext(), message);
    }

    /**
     * Success handler for request code 1 with a CommentResponse. It clears the shared draft,
     * reports analytics for news comments, records RESULT_OK with the returned comment and
     * dismisses.
     */
    @MvpNetResult(netRequestCode = 1)
    public void commentSuccess(CommentResponse r) {
        NewsApplication.clearEditable();
        CommunityVideoFragmentPresenter.communityTaskToast(r);
        //--------------日志埋点----------
        if (commentType == 1 || commentType == 6 || commentType == 7) {//社区运动圈评论不需要
        } else {
            // Analytics run only for types other than 1, 6 and 7, and only for top-level comments
            // with an empty parent_id, so replies skip both reports.
            NewsBean newsBean = NewsCommentPresenter.getNewsDetailBean(getRequestIntent());
            if (TextUtils.isEmpty(newsCommentRequest.parent_id)) {
                // An "IS_COMMENT_TO_REPLAY" value of 1 labels the page as the comment page; any
                // other value labels it as news detail.
                int activityType = JumpUtils.getInt("IS_COMMENT_TO_REPLAY", getRequestIntent());
                if (newsCommentRequest != null) {
                    SWUtil.report(SWUtil.createEvent("news_comment")
                            .addParam("comment", newsCommentRequest.content)
                            .addParam("news_id", newsBean.id)
                            .addParam("page_type", activityType == 1 ? "评论页" : "新闻详情"));
                }
                LogUtils.log("---commentSuccess----->" + activityType);
                Analytics.createBuilder(XSBCoreApplication.getInstance(),
                        "A0023", "新闻详情页", false)
                        .setEventName("文章评论成功")
                        .setObjectId(newsBean.mlf_id)
                        .setSelfObjectId(newsBean.id)
                        .setChannelId(newsBean.channel_id)
                        .setChannelName(newsBean.channel_name)
                        .setObjectShortName(newsBean.doc_title)
                        .setUrl(newsBean.url)
                        .setObjectType("C01")
                        .build()
                        .send();
            }
        }

        //-----------日志end----------------------
        setSubmitEnabled(true);
        // A NewsDetailActivity using the new style gets no toast here; any other host, including a
        // null activity, always gets it.
        if (getActivity() instanceof NewsDetailActivity) {
            if (!((NewsDetailActivity) getActivity()).useNewStyle()) showSuccessToast();
        } else {
            showSuccessToast();
        }
        // Result fields are set before dismiss, so a dismiss listener already sees RESULT_OK and
        // the comment extra.
        resultCode = Activity.RESULT_OK;
        if (r != null)
            resultIntent.putExtra(COMMENT_BEAN_KEY, r.comment);
        dismiss();
    }

    public Intent getRequestIntent() {
        return requestIntent;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    /**
     * The cancel flags set here are applied again by initWindow on every start.
     */
    public NewsReplyNewsDetailDialog(Context context) {
        super(context, R.style.dialog_show_input);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 输入字数刷新
     */
    public void updateTextCount() {
        // Types 6 and 7 cap input at 100 characters; all others take the limit from the
        // maxInputLength integer resource.
        if (commentType == 6 || commentType == 7) maxInputLength = 100;
        else maxInputLength = getContext().getResources().getInteger(R.integer.maxInputLength);
        minInputLength = getContext().getResources().getInteger(R.integer.minInputLength);
        rtv_textCount.setText(String.format(Locale.CHINA, "/%d", maxInputLength));
    }

    /**
     * 加载对应的默认panel
     */
    public void loadEmojiPanel() {
        // Uses locally stored emoji JSON when present. Otherwise it fetches the JSON and builds
        // the panel when the callback delivers it.
        String json = EmojiUtils.Companion.hasEmoji(getContext());
        if (!TextUtils.isEmpty(json)) {
            setupEmojiPanel(json);
        } else {
            EmojiUtils.Companion.getNetJson(getActivity(), json1 -> {
                setupEmojiPanel(json1);
                return null;
            });
        }
    }
    /**
     * While the panel is attached, a tap on the text field is handed to the emoji button's click
     * handler wired in setupEmojiPanel. Otherwise the tap only clears the button's selected state
     * and empties the container.
     */
    View.OnClickListener listenerSoftInputField = v -> {
        if (NewsReplyNewsDetailDialog.this.emojiPanelView.getParent() != null)
            NewsReplyNewsDetailDialog.this.imgOpenEmoji.performClick();
        else {
            NewsReplyNewsDetailDialog.this.imgOpenEmoji.setSelected(false);
            NewsReplyNewsDetailDialog.this.flEmojiContain.removeAllViews();
        }
    };

    /**
     * 配置视图
     */
    public void setupEmojiPanel(String json) {
        // With empty JSON, emojiPanelView keeps its earlier value (null on first use), which hides
        // the emoji button below. Picking an emoji inserts it into et_content, and the delete
        // callback removes one from it.
        if (!TextUtils.isEmpty(json)) {
            emojiPanelView = EmojiUtils.Companion.initEmojiPanel(getContext(),
                    json,  (is_image, content, url_img, width, height)->{EmojiUtils.Companion.insertEmojiIntoEdittext(et_content, is_image, content, height); return null;}, v->{EmojiUtils.Companion.delEmoji(et_content); return null;});
        }
        Utils.setVisibilityIfChanged(imgOpenEmoji, emojiPanelView == null ? View.GONE : View.VISIBLE);
        if (emojiPanelView != null) {
            // The panel spans the screen width and is 320 dp tall, for example 960 px at 3x
            // density.
            FrameLayout.LayoutParams
                    emojiPanelView_LayoutParam = new FrameLayout.LayoutParams(
                    DensityUtil.getScreenWidth(getContext()),
                    DensityUtil.dip2px(getContext(), 320));
            emojiPanelView.setLayoutParams(emojiPanelView_LayoutParam);
            EmojiUtils.Companion.onOpenEmojiImageView(imgOpenEmoji, et_content, emojiPanelView, flEmojiContain, null);
            et_content.setOnClickListener(listenerSoftInputField);//点击输入切换软键盘显示
        }
    }

    /**
     * 初始化参数
     */
    public void initView() {
        // Order matters: commentType and videoRelId must be read before updateTextCount and
        // initRequest, which branch on them.
        commentType = JumpUtils.getInt("TYPE_KEY", getRequestIntent());
        videoRelId = JumpUtils.getString("video_rel_id", getRequestIntent());
        updateTextCount();
        initRequest(false);
        ClickTracker.setComment_long_word(et_content);//输入复制长按处理
        // The keyboard is requested now through the current activity and again 20 ms later by the
        // runnable posted on this thread's looper.
        NewsReplyNewsDetailActivity.showSoftInputFromWindow(AppManager.getAppManager().currentActivity(), et_content);
        loadEmojiPanel();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LogUtils.log("-----postDelayed------->");
                EmojiUtils.Companion.showKeyboard(et_content);
            }
        }, 20);
    }

    /**
     * 配置dialog样式
     */
    public void initWindow(Window dialogWindow) {
        // Runs from onStart, so on each show the window is pinned to the bottom edge at full
        // width.
        if (dialogWindow != null) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * 初始化请求参数
     *
     * @param hasParentId 是否是回复别人，true 是
     */
    public void initRequest(boolean hasParentId) {
        // Builds a fresh request from the "id" extra. initView passes false, so parent_id and
        // reply_comment_id are set only when a caller passes true.
        if (commentType == 1) {
            communityCommentRequest = new CommunityCommentRequest(JumpUtils.getString("id", getRequestIntent()));
        } else {
            newsCommentRequest = new GetNewsCommentRequest(JumpUtils.getString("id", getRequestIntent()));
        }
        if (hasParentId) {//回复某人评论设置parent_id参数
            if (commentType == 1) {
                communityCommentRequest.reply_comment_id = JumpUtils.getString("parent_id", getRequestIntent());
            } else {
                newsCommentRequest.parent_id = JumpUtils.getString("parent_id", getRequestIntent());
            }
        }
        // For types 6 and 7, commentId comes from "parent_id" whatever hasParentId is, and h5Id
        // comes from "id".
        if (commentType == 6 || commentType == 7) {
            qkCommentRequest = new QkCommentRequest();
            qkCommentRequest.commentId = JumpUtils.getString("parent_id", getRequestIntent());
            qkCommentRequest.h5Id = JumpUtils.getString("id", getRequestIntent());
        }
        if (!TextUtils.isEmpty(videoRelId)) {
            newsCommentRequest.video_rel_id = videoRelId;
        }
        // Each call to initRequest adds another watcher to et_content.
        et_content.addTextChangedListener(new SimpleOnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // A 250-character paste with a limit of 200 is cut to 200 and the cursor moved to
                // the end. setText re-enters this watcher with 200 characters, which takes the
                // else branch and updates the count and submit state.
                if (s.length() > maxInputLength) {
                    et_content.setText(s.toString().substring(0, maxInputLength));
                    et_content.setSelection(maxInputLength);//设置 光标放置有效范围内
                } else {
                    String content = s.toString();
                    rtv_submit.setEnabled(isInputValid(content));
                    int length = content.length();
                    rtv_hasInput_textCount.setText(String.valueOf(length));
                    rtv_hasInput_textCount.setTextColor(getContext().getResources()
                            .getColor(length == maxInputLength ? R.color.color_normal_theme : R.color.color_text_color_support));
                }

                // Every change is stored as NewsApplication's shared draft, so abandoned text
                // reappears the next time the dialog opens; only the success handlers clear it.
                NewsApplication.setEditable(et_content.getText());

            }
        });
        // The draft is restored after the watcher is attached, so setText also refreshes the
        // count. The explicit setEnabled repeats the length check.
        Editable inputStr = NewsApplication.getEditable();
        if (!TextUtils.isEmpty(inputStr)) {
            et_content.setText(inputStr);
            et_content.setSelection(et_content.getText().length());
            rtv_submit.setEnabled(isInputValid(inputStr.toString()));
        }
    }

    /**
     * Null counts as length 0. With a minimum of 5, "abcd" is invalid and "abcde" is valid.
     */
    public boolean isInputValid(String input) {
        int length = input == null ? 0 : input.length();
        return length >= minInputLength;
    }

    /**
     * Another success handler for request code 1, taking a MsgResponse. A non-empty server msg
     * replaces the default text from getSuccessMessage.
     */
    @MvpNetResult(netRequestCode = 1)
    public void liveCommentSuccess(MsgResponse r) {
        NewsApplication.clearEditable();
        setSubmitEnabled(true);
        resultCode = Activity.RESULT_OK;
        String hint = getSuccessMessage();
        if (r != null && !TextUtils.isEmpty(r.getMsg())) {//-->则提示文案用接口文案
            hint = r.getMsg();
        }
        ToastUtils.showSuccess(getContext(), hint);
        dismiss();
    }

    /**
     * Non-community types need channel_article_id on the news request; without it the user sees an
     * error toast and nothing is sent.
     */
    @OnClick(R2.id.rtv_submit)
    public void onClick(View view) {
        if (commentType != 1 && TextUtils.isEmpty(newsCommentRequest.channel_article_id)) {
            ToastUtils.showError(getContext(), "稿件不存在");
            return;
        }
        // Submit stays disabled while the request is in flight, and each result handler re-enables
        // it.
        setSubmitEnabled(false);
        if (commentType == 1) {
            communityCommentRequest.content = EmojiUtils.Companion.getHtml(et_content.getEditableText());//转换为带标签的html文本
        } else {
            newsCommentRequest.content = EmojiUtils.Companion.getHtml(et_content.getEditableText());//转换为带标签的html文本
        }
        BaseTask task = null;
        // Types 6 and 7 send the HTML as msg on the Qk request, using postQkComment for type 6 and
        // replyQkComment for type 7.
        if (commentType == 6) {
            qkCommentRequest.msg = EmojiUtils.Companion.getHtml(et_content.getEditableText());
            task = NewsApplication.getApi().postQkComment(qkCommentRequest);
        } else if (commentType == 7) {
            qkCommentRequest.msg = EmojiUtils.Companion.getHtml(et_content.getEditableText());
            task = NewsApplication.getApi().replyQkComment(qkCommentRequest);
        } else {
            task = (commentType == 1) ?
                    NewsApplication.getApi().postCommunityComment(communityCommentRequest) :
                    NewsApplication.getApi().createNewsComment(newsCommentRequest);
        }
        // Request code 1 routes the result to the @MvpNetResult methods declared with
        // netRequestCode = 1.
        CreateTaskFactory.createTask(this, task, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_replay_comment_dialog);
        // Binding must happen before initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initWindow(getWindow());
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // An event reaches here only when no view in the dialog consumed it. A release over the
        // drag area dismisses the dialog; anything else goes to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && isTouchInside(event)) {
            // 当点击的范围在拖动区域以上，关闭dialog
            dismiss();
            //返回true，该事件已经被消耗
            return true;
        }
        //否则不消耗该事件，继续向下传递
        return super.onTouchEvent(event);
    }

    /**
     * Must be called before the dialog is shown, because onCreate calls initView, which reads the
     * type, ids and parent id from this Intent.
     */
    public void setRequestIntent(Intent requestIntent) {
        this.requestIntent = requestIntent;
    }

    /**
     * The label switches between the submit and submitting strings together with the enabled
     * state.
     */
    public void setSubmitEnabled(boolean enabled) {
        rtv_submit.setEnabled(enabled);
        rtv_submit.setText(enabled ? R.string.news_submit : R.string.news_submiting);
    }

    public void showSuccessToast() {
        ToastUtils.showSuccess(getContext(), "评论成功");
    }

    /**
     * Fallback success text for liveCommentSuccess; being protected, subclasses can change it.
     */
    protected String getSuccessMessage() {
        return "评论成功";
    }
}
