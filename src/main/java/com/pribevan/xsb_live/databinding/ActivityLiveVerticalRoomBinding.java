/*
 * Holds direct references to every view of the vertical live room screen so callers never repeat
 * lookups themselves. Either inflate overload builds the tree from the activity_live_vertical_room
 * layout and passes it to bind. bind resolves each required id in a fixed order, wraps the three
 * included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. The first id that cannot be found stops construction with a NullPointerException
 * naming that id, so an instance exists only when every view was found. getRoot returns the
 * top-level ConstraintLayout that must be shown by a window or parent.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.InputView;
import com.pribevan.xsb_live.widget.likeView.LiveLikeView;

/**
 * All fields are final and set once in the private constructor, so a binding always reflects the
 * one view tree it was bound to; binding a different tree means creating a new instance.
 */
public final class ActivityLiveVerticalRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bmHistory;

  @NonNull
  public final ImageView bmLike;

  @NonNull
  public final ImageView bmShare;

  @NonNull
  public final ImageView bmShoping;

  /**
   * These three fields hold nested binding objects, not views; the views inside the included
   * sub-layouts are reached through them.
   */
  @NonNull
  public final ActivityLiveRoomCountdownViewBinding includeCountdown;

  @NonNull
  public final ActivityLiveRoomTabViewBinding includeTabView;

  @NonNull
  public final ActivityLiveRoomTopViewBinding includeTop;

  @NonNull
  public final ImageFilterView liveBg;

  @NonNull
  public final LiveLikeView liveView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final BannerViewPager right1;

  @NonNull
  public final BannerViewPager right2;

  @NonNull
  public final BannerViewPager right3;

  @NonNull
  public final InputView sendMsg;

  /**
   * space is declared as an ImageView, unlike space2 through space6, which are Space widgets that
   * draw nothing and only occupy room in the layout.
   */
  @NonNull
  public final ImageView space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space space6;

  @NonNull
  public final ImageView spaceFull;

  @NonNull
  public final ImageView verticalCover;

  /**
   * videoPlayer and videoPlayerFull are two separate VideoPlayerView instances, each looked up by
   * its own id, so the layout must contain both.
   */
  @NonNull
  public final VideoPlayerView videoPlayer;

  @NonNull
  public final VideoPlayerView videoPlayerFull;

  @NonNull
  public final TextView welcomeView;

  private ActivityLiveVerticalRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bmHistory, @NonNull ImageView bmLike, @NonNull ImageView bmShare,
      @NonNull ImageView bmShoping, @NonNull ActivityLiveRoomCountdownViewBinding includeCountdown,
      @NonNull ActivityLiveRoomTabViewBinding includeTabView,
      @NonNull ActivityLiveRoomTopViewBinding includeTop, @NonNull ImageFilterView liveBg,
      @NonNull LiveLikeView liveView, @NonNull LoadingView loadingView,
      @NonNull BannerViewPager right1, @NonNull BannerViewPager right2,
      @NonNull BannerViewPager right3, @NonNull InputView sendMsg, @NonNull ImageView space,
      @NonNull Space space2, @NonNull Space space3, @NonNull Space space4, @NonNull Space space5,
      @NonNull Space space6, @NonNull ImageView spaceFull, @NonNull ImageView verticalCover,
      @NonNull VideoPlayerView videoPlayer, @NonNull VideoPlayerView videoPlayerFull,
      @NonNull TextView welcomeView) {
    this.rootView = rootView;
    this.bmHistory = bmHistory;
    this.bmLike = bmLike;
    this.bmShare = bmShare;
    this.bmShoping = bmShoping;
    this.includeCountdown = includeCountdown;
    this.includeTabView = includeTabView;
    this.includeTop = includeTop;
    this.liveBg = liveBg;
    this.liveView = liveView;
    this.loadingView = loadingView;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.sendMsg = sendMsg;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.spaceFull = spaceFull;
    this.verticalCover = verticalCover;
    this.videoPlayer = videoPlayer;
    this.videoPlayerFull = videoPlayerFull;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as ConstraintLayout; pass it to
    // setContentView or add it to a parent to show the screen.
    return rootView;
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout parameters declared on the root element are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a given parent only supplies layout parameters, and
    // attaching happens separately below so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_live_vertical_room, parent, false);
    // Requesting an attach requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the
    // earliest; if both bm_like and sendMsg are missing, the message reports bm_like and sendMsg
    // is never checked.
    missingId: {
      id = R.id.bm_history;
      ImageView bmHistory = rootView.findViewById(id);
      if (bmHistory == null) {
        break missingId;
      }

      id = R.id.bm_like;
      ImageView bmLike = rootView.findViewById(id);
      if (bmLike == null) {
        break missingId;
      }

      id = R.id.bm_share;
      ImageView bmShare = rootView.findViewById(id);
      if (bmShare == null) {
        break missingId;
      }

      id = R.id.bm_shoping;
      ImageView bmShoping = rootView.findViewById(id);
      if (bmShoping == null) {
        break missingId;
      }

      id = R.id.includeCountdown;
      // The include's id resolves to the root of the included layout; only that root is checked
      // here, and the nested binding's own bind then resolves the views inside it.
      View includeCountdown = rootView.findViewById(id);
      if (includeCountdown == null) {
        break missingId;
      }
      ActivityLiveRoomCountdownViewBinding binding_includeCountdown = ActivityLiveRoomCountdownViewBinding.bind(includeCountdown);

      id = R.id.includeTabView;
      View includeTabView = rootView.findViewById(id);
      if (includeTabView == null) {
        break missingId;
      }
      ActivityLiveRoomTabViewBinding binding_includeTabView = ActivityLiveRoomTabViewBinding.bind(includeTabView);

      id = R.id.includeTop;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      ActivityLiveRoomTopViewBinding binding_includeTop = ActivityLiveRoomTopViewBinding.bind(includeTop);

      id = R.id.liveBg;
      ImageFilterView liveBg = rootView.findViewById(id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.liveView;
      LiveLikeView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.right1;
      BannerViewPager right1 = rootView.findViewById(id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right2;
      BannerViewPager right2 = rootView.findViewById(id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right3;
      BannerViewPager right3 = rootView.findViewById(id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      InputView sendMsg = rootView.findViewById(id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.space;
      ImageView space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = rootView.findViewById(id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = rootView.findViewById(id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space6;
      Space space6 = rootView.findViewById(id);
      if (space6 == null) {
        break missingId;
      }

      id = R.id.spaceFull;
      ImageView spaceFull = rootView.findViewById(id);
      if (spaceFull == null) {
        break missingId;
      }

      id = R.id.verticalCover;
      ImageView verticalCover = rootView.findViewById(id);
      if (verticalCover == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerFull;
      VideoPlayerView videoPlayerFull = rootView.findViewById(id);
      if (videoPlayerFull == null) {
        break missingId;
      }

      id = R.id.welcomeView;
      TextView welcomeView = rootView.findViewById(id);
      if (welcomeView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityLiveVerticalRoomBinding((ConstraintLayout) rootView, bmHistory, bmLike,
          bmShare, bmShoping, binding_includeCountdown, binding_includeTabView, binding_includeTop,
          liveBg, liveView, loadingView, right1, right2, right3, sendMsg, space, space2, space3,
          space4, space5, space6, spaceFull, verticalCover, videoPlayer, videoPlayerFull,
          welcomeView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/bm_like rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
