/*
 * Binds the forum comment item layout and exposes twelve typed child views: an image, two
 * container rows and nine text views. inflate funnels into bind, which resolves each id once so
 * holders read fields rather than searching the tree on every use. A layout missing any id throws
 * NullPointerException naming the first missing one. A root that is not a LinearLayout throws
 * ClassCastException.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

/**
 * Field names differ from the layout ids they come from, for example forumImage from img_forumImg
 * and commentLayout from ll_comment. When tracing a view back to the layout, search by id rather
 * than by field name.
 */
public final class ForumCommentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CircleImageView forumImage;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final LinearLayout forumLayout;

    /**
     * The only AlignCornerTextView here, while the other texts are RoundTextView. The layout must
     * match these types or bind fails on the cast.
     */
    @NonNull
    public final AlignCornerTextView contentText;

    @NonNull
    public final RoundTextView delText;

    @NonNull
    public final RoundTextView forumTitleText;

    @NonNull
    public final RoundTextView nameText;

    @NonNull
    public final RoundTextView replyContentText;

    @NonNull
    public final RoundTextView replyUserNameText;

    @NonNull
    public final RoundTextView statusText;

    @NonNull
    public final RoundTextView timeText;

    @NonNull
    public final RoundTextView typeText;

    /**
     * Private, so the only way to get an instance is through bind, after every view has been
     * found.
     */
    private ForumCommentItemBinding(
                                     @NonNull LinearLayout root,
                                     @NonNull CircleImageView forumImage,
                                     @NonNull LinearLayout commentLayout,
                                     @NonNull LinearLayout forumLayout,
                                     @NonNull AlignCornerTextView contentText,
                                     @NonNull RoundTextView delText,
                                     @NonNull RoundTextView forumTitleText,
                                     @NonNull RoundTextView nameText,
                                     @NonNull RoundTextView replyContentText,
                                     @NonNull RoundTextView replyUserNameText,
                                     @NonNull RoundTextView statusText,
                                     @NonNull RoundTextView timeText,
                                     @NonNull RoundTextView typeText) {
        this.root = root;
        this.forumImage = forumImage;
        this.commentLayout = commentLayout;
        this.forumLayout = forumLayout;
        this.contentText = contentText;
        this.delText = delText;
        this.forumTitleText = forumTitleText;
        this.nameText = nameText;
        this.replyContentText = replyContentText;
        this.replyUserNameText = replyUserNameText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ForumCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root is detached and carries no container layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
            // The inflater never attaches, so the returned view is the item root rather than
            // parent. parent only supplies layout params here.
            View root = inflater.inflate(R.layout.xsb_mine_item_forum_comment_layout, parent, false);
        if (attachToParent) {
                // Requires a non-null parent whenever attachToParent is true.
                parent.addView(root);
            }
            return bind(root);
    }

    @NonNull
    public static ForumCommentItemBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives a break and names the view that
        // was not found.
        int id;
        // Lookups run in the order below, and the first null ends the block. Two absent ids
        // therefore produce one exception, for the earlier id.
        missingId: {
            id = R.id.img_forumImg;
            CircleImageView forumImage = (CircleImageView) rootView.findViewById(id);
            if (forumImage == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout commentLayout = (LinearLayout) rootView.findViewById(id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.ll_forum;
            LinearLayout forumLayout = (LinearLayout) rootView.findViewById(id);
            if (forumLayout == null) {
                break missingId;
            }

            // CommentItemBinding2 also looks up rtv_content. Both work because each search starts
            // at its own rootView and covers only that item's tree.
            id = R.id.rtv_content;
            AlignCornerTextView contentText = (AlignCornerTextView) rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.rtv_del;
            RoundTextView delText = (RoundTextView) rootView.findViewById(id);
            if (delText == null) {
                break missingId;
            }

            id = R.id.rtv_forumTitle;
            RoundTextView forumTitleText = (RoundTextView) rootView.findViewById(id);
            if (forumTitleText == null) {
                break missingId;
            }

            id = R.id.rtv_name;
            RoundTextView nameText = (RoundTextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.rtv_replyContent;
            RoundTextView replyContentText = (RoundTextView) rootView.findViewById(id);
            if (replyContentText == null) {
                break missingId;
            }

            id = R.id.rtv_replyUserName;
            RoundTextView replyUserNameText = (RoundTextView) rootView.findViewById(id);
            if (replyUserNameText == null) {
                break missingId;
            }

            id = R.id.rtv_status;
            RoundTextView statusText = (RoundTextView) rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.rtv_time;
            RoundTextView timeText = (RoundTextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.rtv_type;
            RoundTextView typeText = (RoundTextView) rootView.findViewById(id);
            if (typeText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root must itself be a
            // LinearLayout.
            return new ForumCommentItemBinding((LinearLayout) rootView, forumImage, commentLayout,
                    forumLayout, contentText, delText, forumTitleText, nameText, replyContentText,
                    replyUserNameText, statusText, timeText, typeText);
        }
        // The numeric id is turned into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
