/*
 * Abstract data-binding base for the live room tab item layout. It exposes an ImageFilterView, two
 * Space views and the bound LiveInfo. The static inflate and bind methods go through
 * ViewDataBinding with this layout's resource ID, which returns a concrete subclass. The
 * non-deprecated overloads pass DataBindingUtil's default component. Storing a LiveInfo and
 * refreshing the views is left to the subclass's setLiveInfo.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo;

public abstract class ActivityLiveRoomTabViewItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageFilterView imageView10;
    @NonNull
    public final Space space;
    @NonNull
    public final Space space2;
    /**
     * Null until a subclass stores a LiveInfo, and getLiveInfo() returns it as stored.
     */
    @Bindable
    protected LiveInfo mLiveInfo;

    protected ActivityLiveRoomTabViewItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageFilterView imageView10, Space space, Space space2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView10 = imageView10;
        this.space = space;
        this.space2 = space2;
    }

    public abstract void setLiveInfo(@Nullable LiveInfo liveInfo);

    @Nullable
    public LiveInfo getLiveInfo() {
        return mLiveInfo;
    }

    @NonNull
    public static ActivityLiveRoomTabViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the deprecated overload with the default component, so both give the same result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveRoomTabViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveRoomTabViewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLiveRoomTabViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // Passes root and attachToRoot straight to inflateInternal instead of adding the view by
        // hand.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_room_tab_view_item,
                root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityLiveRoomTabViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_room_tab_view_item,
                null, false, _bindingComponent);
    }

    @Deprecated
    public static ActivityLiveRoomTabViewItemBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The cast assumes view is the root of activity_live_room_tab_view_item and is already
        // tied to this binding type.
        return (ActivityLiveRoomTabViewItemBinding) ViewDataBinding.bind(_bindingComponent, view,
                R.layout.activity_live_room_tab_view_item);
    }
}
