/*
 * Declares the data-binding class for fragment_text_image_live_item, which, unlike the plain view
 * bindings above, extends ViewDataBinding and carries a PageGraphicBean variable. setPageGraphic
 * is abstract and must be implemented by a subclass; getPageGraphic only returns the protected
 * field, which is null by default. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout, and both bind overloads end in ViewDataBinding's bind. Each uses the default
 * binding component unless a component is passed in.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean;

public abstract class FragmentTextImageLiveItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imageButton;

  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView textView10;

  @NonNull
  public final RoundTextView textView11;

  @NonNull
  public final RoundTextView textView7;

  @NonNull
  public final View textView8;

  @NonNull
  public final View textView82;

  @NonNull
  public final RoundTextView textView9;

  @Bindable
  protected PageGraphicBean mPageGraphic;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view fields
   * are assigned only after the superclass constructor returns.
   */
  protected FragmentTextImageLiveItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView imageButton, ImageView radioButton,
      RecyclerView recyclerView, RoundTextView textView10, RoundTextView textView11,
      RoundTextView textView7, View textView8, View textView82, RoundTextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.radioButton = radioButton;
    this.recyclerView = recyclerView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView82 = textView82;
    this.textView9 = textView9;
  }

  /**
   * Performs no lookup or copying; it reads back whatever mPageGraphic currently holds.
   */
  @Nullable
  public PageGraphicBean getPageGraphic() {
    return mPageGraphic;
  }

  public abstract void setPageGraphic(@Nullable PageGraphicBean pageGraphic);

  @NonNull
  public static FragmentTextImageLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component-taking overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTextImageLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextImageLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_text_image_live_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTextImageLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Here attaching is delegated to inflateInternal through attachToParent, whereas the plain
    // view bindings always inflate detached and call addView themselves.
    return ViewDataBinding.<FragmentTextImageLiveItemBinding>inflateInternal(inflater, R.layout.fragment_text_image_live_item, parent, attachToParent, component);
  }

  public static FragmentTextImageLiveItemBinding bind(@NonNull View view) {
    // Uses the default component, so callers normally need only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextImageLiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; ViewDataBinding's bind is given
    // this layout id to choose the binding to create.
    return (FragmentTextImageLiveItemBinding)bind(component, view, R.layout.fragment_text_image_live_item);
  }
}
