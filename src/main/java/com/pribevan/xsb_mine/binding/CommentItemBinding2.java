/*
 * Binds the comment list item layout and exposes its sixteen child views as typed public fields.
 * These cover the commenter, the comment body with its like and more controls, a quoted parent
 * comment, a related article row and a divider. Adapter code calls inflate, which ends in bind, or
 * calls bind directly on an existing item view, then reads the fields instead of repeating
 * findViewById. bind walks the ids in a fixed order and stops at the first one the layout lacks,
 * throwing NullPointerException naming that id. An instance with a null field is never created.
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
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

/**
  * "我的"评论item布局 3.4.0版本
  */
public final class CommentItemBinding2 implements ViewBinding {
    /**
     * Same object as the view passed to bind. It is held with its LinearLayout type so getRoot
     * needs no cast.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * 用户头像
     */
    @NonNull
    public final CircleImageView civHeader;

    /**
     * 点赞
     */
    @NonNull
    public final ImgTextLayout itlZan;

    /**
     * 文章图标
     */
    @NonNull
    public final CircleImageView ivArticle;

    /**
     * 相关文章
     */
    @NonNull
    public final LinearLayout llArticle;

    /**
     * 父级评论
     */
    @NonNull
    public final LinearLayout llParentComment;

    /**
     * 用户信息
     */
    @NonNull
    public final LinearLayout llUser;

    /**
     * 评论内容
     */
    @NonNull
    public final LinearLayout rlvContent;

    /**
     * 评论内容
     */
    @NonNull
    public final AlignCornerTextView rtvContent;

    /**
     * 更多
     */
    @NonNull
    public final RoundTextView rtvMore;

    /**
     * 父级评论内容
     */
    @NonNull
    public final AlignCornerTextView rtvParentContent;

    /**
     * 父级评论名称
     */
    @NonNull
    public final AlignCornerTextView rtvParentName;

    /**
     * 评论时间
     */
    @NonNull
    public final RoundTextView rtvTime;

    /**
     * 用户名
     */
    @NonNull
    public final RoundTextView rtvUserName;

    /**
     * 文章名称
     */
    @NonNull
    public final AlignCornerTextView tvArticle;

    /**
     * 回复我
     */
    @NonNull
    public final RoundTextView tvReplyToYou;

    /**
     * 分割线
     */
    @NonNull
    public final View vDivider;

    /**
     * Private so instances only come from bind, which has already checked every argument against
     * null. Arguments follow the same order as the lookups in bind.
     */
    private CommentItemBinding2(
                                 @NonNull LinearLayout root,
                                 @NonNull CircleImageView civHeader,
                                 @NonNull ImgTextLayout itlZan,
                                 @NonNull CircleImageView ivArticle,
                                 @NonNull LinearLayout llArticle,
                                 @NonNull LinearLayout llParentComment,
                                 @NonNull LinearLayout llUser,
                                 @NonNull LinearLayout rlvContent,
                                 @NonNull AlignCornerTextView rtvContent,
                                 @NonNull RoundTextView rtvMore,
                                 @NonNull AlignCornerTextView rtvParentContent,
                                 @NonNull AlignCornerTextView rtvParentName,
                                 @NonNull RoundTextView rtvTime,
                                 @NonNull RoundTextView rtvUserName,
                                 @NonNull AlignCornerTextView tvArticle,
                                 @NonNull RoundTextView tvReplyToYou,
                                 @NonNull View vDivider) {
        this.root = root;
        this.civHeader = civHeader;
        this.itlZan = itlZan;
        this.ivArticle = ivArticle;
        this.llArticle = llArticle;
        this.llParentComment = llParentComment;
        this.llUser = llUser;
        this.rlvContent = rlvContent;
        this.rtvContent = rtvContent;
        this.rtvMore = rtvMore;
        this.rtvParentContent = rtvParentContent;
        this.rtvParentName = rtvParentName;
        this.rtvTime = rtvTime;
        this.rtvUserName = rtvUserName;
        this.tvArticle = tvArticle;
        this.tvReplyToYou = tvReplyToYou;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root stays detached and gets no container layout params,
        // so the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
            // Attach stays false so inflate returns the item root rather than parent. Passing
            // parent still gives the root its layout params.
            View root = inflater.inflate(R.layout.xsb_mine_adapter_comment_item_3_4_0, parent, false);
        if (attachToParent) {
                // Reached only with attachToParent true, which requires a non-null parent.
                parent.addView(root);
            }
            return bind(root);
    }

    @NonNull
    public static CommentItemBinding2 bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup failed.
        int id;
        // Each step sets id, fetches the view and breaks out on null. The first missing view ends
        // the block, so if two ids are absent, only the earlier one in this order is reported.
        missingId: {
            id = R.id.civ_header;
            // Each cast assumes the layout declares the id on a view of the named type. A mismatch
            // fails here with ClassCastException rather than later in adapter code.
            CircleImageView civHeader = (CircleImageView) rootView.findViewById(id);
            if (civHeader == null) {
                break missingId;
            }

            id = R.id.itl_zan;
            ImgTextLayout itlZan = (ImgTextLayout) rootView.findViewById(id);
            if (itlZan == null) {
                break missingId;
            }

            id = R.id.iv_article;
            CircleImageView ivArticle = (CircleImageView) rootView.findViewById(id);
            if (ivArticle == null) {
                break missingId;
            }

            id = R.id.ll_article;
            LinearLayout llArticle = (LinearLayout) rootView.findViewById(id);
            if (llArticle == null) {
                break missingId;
            }

            id = R.id.ll_parentComment;
            LinearLayout llParentComment = (LinearLayout) rootView.findViewById(id);
            if (llParentComment == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayout llUser = (LinearLayout) rootView.findViewById(id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.rlv_content;
            LinearLayout rlvContent = (LinearLayout) rootView.findViewById(id);
            if (rlvContent == null) {
                break missingId;
            }

            id = R.id.rtv_content;
            AlignCornerTextView rtvContent = (AlignCornerTextView) rootView.findViewById(id);
            if (rtvContent == null) {
                break missingId;
            }

            id = R.id.rtv_more;
            RoundTextView rtvMore = (RoundTextView) rootView.findViewById(id);
            if (rtvMore == null) {
                break missingId;
            }

            // findViewById searches the whole item tree below rootView, so nested views such as
            // the parent comment texts are found without going through llParentComment.
            id = R.id.rtv_parentContent;
            AlignCornerTextView rtvParentContent = (AlignCornerTextView) rootView.findViewById(id);
            if (rtvParentContent == null) {
                break missingId;
            }

            id = R.id.rtv_parentName;
            AlignCornerTextView rtvParentName = (AlignCornerTextView) rootView.findViewById(id);
            if (rtvParentName == null) {
                break missingId;
            }

            id = R.id.rtv_time;
            RoundTextView rtvTime = (RoundTextView) rootView.findViewById(id);
            if (rtvTime == null) {
                break missingId;
            }

            id = R.id.rtv_userName;
            RoundTextView rtvUserName = (RoundTextView) rootView.findViewById(id);
            if (rtvUserName == null) {
                break missingId;
            }

            id = R.id.tv_article;
            AlignCornerTextView tvArticle = (AlignCornerTextView) rootView.findViewById(id);
            if (tvArticle == null) {
                break missingId;
            }

            id = R.id.tv_reply_to_you;
            RoundTextView tvReplyToYou = (RoundTextView) rootView.findViewById(id);
            if (tvReplyToYou == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // The divider is kept as a plain View with no cast, so any view type under v_divider
            // is accepted.
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root itself must be a
            // LinearLayout.
            return new CommentItemBinding2((LinearLayout) rootView, civHeader, itlZan, ivArticle, llArticle,
                    llParentComment, llUser, rlvContent, rtvContent, rtvMore, rtvParentContent, rtvParentName,
                    rtvTime, rtvUserName, tvArticle, tvReplyToYou, vDivider);
        }
        // getResourceName turns the failed numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
