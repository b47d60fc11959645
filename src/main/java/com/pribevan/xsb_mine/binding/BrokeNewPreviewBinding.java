/*
 * Wraps the inflated preview layout so callers get typed references to its pager, two counter text
 * views and a bottom control view without repeated lookups. Each inflate overload inflates the
 * layout and hands the root to bind. bind finds each required child by id in a fixed order and
 * builds the immutable holder, and getRoot returns the LinearLayout root. A missing child aborts
 * binding with a NullPointerException naming that id, so no instance ever holds a null field.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class BrokeNewPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RoundTextView pagerIndex;

  @NonNull
  public final RoundTextView pagerTotal;

  @NonNull
  public final View bottomVideoControl;

  private BrokeNewPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ViewPager viewPager,
      @NonNull RoundTextView pagerIndex, @NonNull RoundTextView pagerTotal,
      @NonNull View bottomVideoControl) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.pagerIndex = pagerIndex;
    this.pagerTotal = pagerTotal;
    this.bottomVideoControl = bottomVideoControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokeNewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokeNewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // separately so that the inflated root, not the parent, is what gets bound. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.xsb_mine_activity_broke_new_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokeNewPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-id error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.mvp_viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.rtv_pagerIndex;
      RoundTextView pagerIndex = rootView.findViewById(id);
      if (pagerIndex == null) {
        break missingId;
      }

      id = R.id.rtv_pagerTotal;
      RoundTextView pagerTotal = rootView.findViewById(id);
      if (pagerTotal == null) {
        break missingId;
      }

      id = R.id.view_BottomVideoControl;
      View bottomVideoControl = rootView.findViewById(id);
      if (bottomVideoControl == null) {
        break missingId;
      }

      // The same root fills both rootView and contentLayout, so getRoot() and contentLayout are
      // one object.
      return new BrokeNewPreviewBinding(root, root, viewPager, pagerIndex, pagerTotal,
          bottomVideoControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
