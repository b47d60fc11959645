/*
 * Binds the xsb_mine_activity_message_center layout: a LinearLayout root with a LoadingView, a
 * RadioGroup, four RadioButtons and four XRecyclerViews, whose suffixes match the buttons
 * (association, hot, notice, reply). inflate builds the view tree, attaches it if asked and hands
 * it to bind. bind resolves all ten children by ID before it builds the holder. All fields are
 * final and set once, so callers can use the public view references directly for the life of the
 * binding.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MineActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RadioButton rbAssociation;

  @NonNull
  public final RadioButton rbHot;

  @NonNull
  public final RadioButton rbNotice;

  @NonNull
  public final RadioButton rbReply;

  @NonNull
  public final RadioGroup rgBtn;

  @NonNull
  public final XRecyclerView rvAssociation;

  @NonNull
  public final XRecyclerView rvHot;

  @NonNull
  public final XRecyclerView rvNotice;

  @NonNull
  public final XRecyclerView rvReply;

  /**
   * Private, so the only way to get an instance is through bind, after all ten lookups have
   * returned non-null views.
   */
  private MineActivityMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView lvLoading, @NonNull RadioButton rbAssociation,
      @NonNull RadioButton rbHot, @NonNull RadioButton rbNotice, @NonNull RadioButton rbReply,
      @NonNull RadioGroup rgBtn, @NonNull XRecyclerView rvAssociation, @NonNull XRecyclerView rvHot,
      @NonNull XRecyclerView rvNotice, @NonNull XRecyclerView rvReply) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.rbAssociation = rbAssociation;
    this.rbHot = rbHot;
    this.rbNotice = rbNotice;
    this.rbReply = rbReply;
    this.rgBtn = rgBtn;
    this.rvAssociation = rvAssociation;
    this.rvHot = rvHot;
    this.rvNotice = rvNotice;
    this.rvReply = rvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params; attaching is done separately below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.xsb_mine_activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityMessageCenterBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup. When a lookup returns null, the break jumps past the
    // return with id still set, so the message names the first missing view in lookup order.
    // Example: if rb_hot and rv_reply are both absent, lv_loading and rb_association pass, the
    // break fires at rb_hot, and only rb_hot is reported.
    int id;
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rb_association;
      RadioButton rbAssociation = rootView.findViewById(id);
      if (rbAssociation == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      RadioButton rbHot = rootView.findViewById(id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rb_notice;
      RadioButton rbNotice = rootView.findViewById(id);
      if (rbNotice == null) {
        break missingId;
      }

      id = R.id.rb_reply;
      RadioButton rbReply = rootView.findViewById(id);
      if (rbReply == null) {
        break missingId;
      }

      id = R.id.rg_btn;
      RadioGroup rgBtn = rootView.findViewById(id);
      if (rgBtn == null) {
        break missingId;
      }

      id = R.id.rv_association;
      XRecyclerView rvAssociation = rootView.findViewById(id);
      if (rvAssociation == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      XRecyclerView rvHot = rootView.findViewById(id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      XRecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      XRecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      // The cast assumes that the layout's top element is a LinearLayout; a root of any other type
      // fails here with ClassCastException rather than with the missing-view exception.
      return new MineActivityMessageCenterBinding((LinearLayout) rootView, lvLoading,
          rbAssociation, rbHot, rbNotice, rbReply, rgBtn, rvAssociation, rvHot, rvNotice, rvReply);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its full
    // resource name, so the message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
