/*
 * Abstract data-binding base for the live_bottom_task_detail_dialog_layout layout: it holds six
 * view references and a bindable Right value, while a subclass supplies setRight. Every static
 * bind and inflate method passes this layout id to ViewDataBinding and casts the result to this
 * type. The overloads without a component use DataBindingUtil.getDefaultComponent(), and the
 * deprecated ones take the component directly.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.Right;

public abstract class LiveBottomTaskDetailDialogLayoutBinding extends ViewDataBinding {
        @Bindable
        protected Right mRight;
    public abstract void setRight(@Nullable Right Right);
    @Nullable
    public Right getRight() {
        return mRight;
    }
    /**
     * The view arguments arrive in field order, and _localFieldCount tells the base class how many
     * observable fields it tracks.
     */
    protected LiveBottomTaskDetailDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageFilterView imageView
        , android.widget.ImageView imgClose
        , com.pribevan.view.LoadingView loadView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.pribevan.view.RoundTextView roundTextView
        , android.widget.TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.imgClose = imgClose;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.roundTextView = roundTextView;
        this.textView = textView;
    }
    @NonNull
    public final ImageFilterView imageView;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final com.pribevan.view.LoadingView loadView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.pribevan.view.RoundTextView roundTextView;
    @NonNull
    public final android.widget.TextView textView;

    /**
     * Uses the default component. The view must come from this layout for the cast to this type to
     * succeed.
     */
    public static LiveBottomTaskDetailDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveBottomTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload, which calls
        // ViewDataBinding.inflateInternal with this layout id.
        return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveBottomTaskDetailDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (LiveBottomTaskDetailDialogLayoutBinding)ViewDataBinding.bind(component, view, R.layout.live_bottom_task_detail_dialog_layout);
    }

    @Deprecated
    @NonNull
    public static LiveBottomTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LiveBottomTaskDetailDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_bottom_task_detail_dialog_layout, root, attachToRoot, component);
    }

    @NonNull
    public static LiveBottomTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveBottomTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the root is inflated standalone; the caller adds
        // it to a container.
        return (LiveBottomTaskDetailDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_bottom_task_detail_dialog_layout, null, false, component);
    }
}
