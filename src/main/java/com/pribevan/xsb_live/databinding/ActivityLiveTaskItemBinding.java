/*
 * Declares the data binding holder for a task row: typed fields for the row's views, plus a
 * bindable TaskBean that a subclass turns into text and visibility. The static inflate and bind
 * overloads all go through the data binding library and use the default binding component unless
 * one is passed. Each returns the layout's binding cast to this type. setTask is abstract so that
 * storing a task can also schedule a rebind, while getTask only reads the stored value.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean;

public abstract class ActivityLiveTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierTv3;

  @NonNull
  public final TextView keyword;

  @NonNull
  public final TextView space;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final RoundTextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView watched;

  /**
   * mTask is null until setTask runs. The subclass rebinds only after setTask marks it dirty, so
   * assigning this field directly would not refresh the views.
   */
  @Bindable
  protected TaskBean mTask;

  protected ActivityLiveTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTv3, TextView keyword, TextView space, TextView textView13,
      TextView textView14, RoundTextView textView15, TextView textView16, TextView textView17,
      TextView textView18, TextView textView2, TextView textView3, TextView watched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTv3 = barrierTv3;
    this.keyword = keyword;
    this.space = space;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.watched = watched;
  }

  public abstract void setTask(@Nullable TaskBean task);

  @Nullable
  public TaskBean getTask() {
    return mTask;
  }

  @NonNull
  public static ActivityLiveTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, supplying the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; inflateInternal returns the binding that
    // belongs to this layout id.
    return ViewDataBinding.<ActivityLiveTaskItemBinding>inflateInternal(inflater, R.layout.activity_live_task_item, null, false, component);
  }

  @NonNull
  public static ActivityLiveTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every overload that takes a parent ends here, so the same layout id decides which binding
    // comes back.
    return ViewDataBinding.<ActivityLiveTaskItemBinding>inflateInternal(inflater, R.layout.activity_live_task_item, parent, attachToParent, component);
  }

  public static ActivityLiveTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding creates the binding for an already inflated view of this
    // layout. The cast is needed because that method returns the base type.
    return (ActivityLiveTaskItemBinding)bind(component, view, R.layout.activity_live_task_item);
  }
}
