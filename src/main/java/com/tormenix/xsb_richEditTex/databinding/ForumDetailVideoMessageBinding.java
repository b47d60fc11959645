/*
 * Gives typed access to the views of the forum_detail_video_message layout under a
 * ConstraintLayout root, plus a nested binding for an included layout. Both inflate methods end in
 * bind. bind finds each child once by id and calls the private constructor only when all of them
 * are present. Otherwise it throws, naming the first missing id.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.MaxHeightNestedScrollView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class ForumDetailVideoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlignCornerTextView acTvTitle;

  @NonNull
  public final AlignCornerTextView acTvTitleHide;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * This is a binding for the included layout rather than a raw view, so the views inside it are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeLayoutForumTitleBinding includeUser;

  @NonNull
  public final RoundTextView rtvClose;

  @NonNull
  public final RoundTextView rtvMore;

  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final RoundTextView tvContent;

  @NonNull
  public final RoundTextView tvContentHide;

  private ForumDetailVideoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlignCornerTextView acTvTitle, @NonNull AlignCornerTextView acTvTitleHide,
      @NonNull ConstraintLayout clContent, @NonNull IncludeLayoutForumTitleBinding includeUser,
      @NonNull RoundTextView rtvClose, @NonNull RoundTextView rtvMore,
      @NonNull MaxHeightNestedScrollView scrollView, @NonNull RoundTextView tvContent,
      @NonNull RoundTextView tvContentHide) {
    this.rootView = rootView;
    this.acTvTitle = acTvTitle;
    this.acTvTitleHide = acTvTitleHide;
    this.clContent = clContent;
    this.includeUser = includeUser;
    this.rtvClose = rtvClose;
    this.rtvMore = rtvMore;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvContentHide = tvContentHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached, so the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_detail_video_message, parent, false);
    // Attaching is done by hand here, not by the inflater, so parent must be non-null whenever
    // attachToParent is true or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailVideoMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing. For
    // example, if acTvTitle is found but acTvTitleHide is not, the break leaves id at
    // R.id.acTvTitleHide. Only the first miss is reported.
    missingId: {
      id = R.id.acTvTitle;
      AlignCornerTextView acTvTitle = rootView.findViewById(id);
      if (acTvTitle == null) {
        break missingId;
      }

      id = R.id.acTvTitleHide;
      AlignCornerTextView acTvTitleHide = rootView.findViewById(id);
      if (acTvTitleHide == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.includeUser;
      View includeUser = rootView.findViewById(id);
      if (includeUser == null) {
        break missingId;
      }
      // The nested bind runs before rtvClose and the later ids are checked, so any exception it
      // raises ends this bind early.
      IncludeLayoutForumTitleBinding binding_includeUser = IncludeLayoutForumTitleBinding.bind(includeUser);

      id = R.id.rtvClose;
      RoundTextView rtvClose = rootView.findViewById(id);
      if (rtvClose == null) {
        break missingId;
      }

      id = R.id.rtvMore;
      RoundTextView rtvMore = rootView.findViewById(id);
      if (rtvMore == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RoundTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentHide;
      RoundTextView tvContentHide = rootView.findViewById(id);
      if (tvContentHide == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ForumDetailVideoMessageBinding((ConstraintLayout) rootView, acTvTitle,
          acTvTitleHide, clContent, binding_includeUser, rtvClose, rtvMore, scrollView, tvContent,
          tvContentHide);
    }
    // getResourceName yields the package-qualified form ending in, for example, id/acTvTitleHide,
    // so the message points at the exact layout id to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
