/*
 * Shows a video post's author row, title and text, either folded into tvContent or unfolded into
 * scrollView with a close button. setOpen is the one place that switches these views. It runs at
 * construction, on taps of more, close and the backdrop, and again after new data, because the
 * more button depends on tvContent's laid-out line count. The backdrop, the author-fail view, the
 * verify flag and the fragment come from setters; setForumDetailData reads them when it is called,
 * so they must be set before it.
 */
package com.tormenix.xsb_richEditText.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.mvp.utils.JumpUtils;
import com.tormenix.xsb_richEditTex.databinding.ForumDetailVideoMessageBinding;
import com.tormenix.xsb_richEditTex.databinding.IncludeLayoutForumTitleBinding;
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment;
import com.tormenix.xsb_richEditText.models.ForumDetailData;

/**
 * 视频帖底部的作者、标题和正文：正文较长时可展开（rtvMore）/收起（rtvClose），展开时显示遮罩 viewTextOpenMoreBg。
 */
public class ForumVideoDetailMessageView extends FrameLayout {
    private final ForumDetailVideoMessageBinding binding;
    private View viewTextOpenMoreBg;
    private TextView tvAuthorFail;
    private boolean forumVerify;
    private Fragment fragment;
    /**
     * Mirrors the argument of the last setOpen call.
     */
    private boolean open;

    public ForumVideoDetailMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ForumDetailVideoMessageBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rtvMore.setOnClickListener(v -> setOpen(true));
        binding.rtvClose.setOnClickListener(v -> setOpen(false));
        // The view starts folded; tvContent has no layout yet, so the more button starts hidden.
        setOpen(false);
    }

    private void setOpen(boolean open) {
        this.open = open;
        binding.scrollView.setVisibility(open ? VISIBLE : GONE);
        binding.rtvClose.setVisibility(open ? VISIBLE : GONE);
        binding.tvContent.setVisibility(open ? GONE : VISIBLE);
        // The more button shows only while folded and only when the text runs past two lines;
        // three lines show it, two do not.
        binding.rtvMore.setVisibility(!open && isCanOperate() ? VISIBLE : GONE);
        // The backdrop may never be injected; without it, only the inline views change.
        if (viewTextOpenMoreBg != null) viewTextOpenMoreBg.setVisibility(open ? VISIBLE : GONE);
    }

    /**
     * 正文超过两行时才可展开
     */
    public boolean isCanOperate() {
        // This stays false until tvContent has been laid out, because TextView.getLayout returns
        // null before that.
        return binding.tvContent.getLayout() != null && binding.tvContent.getLayout().getLineCount() > 2;
    }

    public boolean isOpen() {
        return open;
    }

    public ForumDetailVideoMessageBinding getBinding() {
        return binding;
    }

    public IncludeLayoutForumTitleBinding getIncludeUser() {
        return binding.includeUser;
    }

    public void setViewTextOpenMoreBg(View viewTextOpenMoreBg) {
        this.viewTextOpenMoreBg = viewTextOpenMoreBg;
        // A tap on the backdrop folds the text again.
        viewTextOpenMoreBg.setOnClickListener(v -> setOpen(false));
    }

    public void setTvAuthorFail(TextView tvAuthorFail) {
        this.tvAuthorFail = tvAuthorFail;
    }

    public void setForumVerify(boolean forumVerify) {
        this.forumVerify = forumVerify;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setForumDetailData(ForumDetailData data) {
        if (data == null) return;
        ForumDetailContentView.Companion.setTitleStatus(binding.acTvTitle, tvAuthorFail, data, forumVerify);
        binding.tvContent.setText(data.getContent());
        binding.tvContentHide.setText(data.getContent());
        IncludeLayoutForumTitleBinding user = binding.includeUser;
        user.tvAuthor.setText(data.getCreatorUserName(forumVerify));
        // The header picture is cropped to a circle; both the name and the picture are asked for
        // with forumVerify.
        Glide.with(user.ivHeader).load(data.getCreatorHeader(forumVerify)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user.ivHeader);
        ForumDetailContentView.Companion.tvStateText(data, user);
        ForumDetailContentView.Companion.rewardAuthor(fragment, user.imgReward, data);
        // Header taps and the follow button are wired only when the post carries a user object;
        // otherwise those views keep whatever they had before.
        if (data.getApiSimpleUserVO() != null) {
            user.ivHeader.setOnClickListener(v -> JumpUtils.activityJump(getContext(), data.getApiSimpleUserVO().getLink()));
            ForumDetailContentView.Companion.initAttentionText(data.getApiSimpleUserVO(), forumVerify, user.tvAddNotice, fragment, BaseForumDetailFragment.ATTENTION_REQUEST_CODE);
        }
        // Posting defers the fold to the view's message queue, after tvContent has had a chance to
        // lay out the new text; called at once, isCanOperate could see no layout or the old line
        // count.
        binding.tvContent.post(() -> setOpen(false));
        if (TextUtils.isEmpty(data.getContent())) binding.tvContent.setVisibility(GONE);
    }
}
