/*
 * Concrete data binding for the tab item layout. It maps the root and its three children, holds a
 * LiveInfo, and writes it into the views when the framework runs executeBindings(). Changes are
 * recorded as bits in mDirtyFlags under the instance lock, and requestRebind() schedules a pass.
 * That pass reads and clears the flags, then loads the face image and shows or hides the two
 * spacers from the item's top and bottom flags.
 */
package com.pribevan.xsb_live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribevan.xsb_live.BR;
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo;
import com.pribevan.xsb_live.mvvm.view.adapter.BindingAdapters;

public class ActivityLiveRoomTabViewItemBindingImpl extends ActivityLiveRoomTabViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x2. Bit
     * 0x1 marks a new LiveInfo and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveRoomTabViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings gathers 4 views into an array. Index 0 is the root ConstraintLayout, 1 the
        // ImageFilterView, and 2 and 3 the spacers, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ActivityLiveRoomTabViewItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageFilterView) bindings[1], (Space) bindings[2],
                (Space) bindings[3]);
        // Tags on the mapped views are cleared, and the root is then tagged with this binding.
        this.imageView10.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.space.setTag(null);
        this.space2.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 passes the 0x3 mask in executeBindings(), so every view is refreshed on the
            // next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.c is accepted, and the value is cast to LiveInfo, so an object of another type
        // throws ClassCastException. Any other ID returns false.
        if (BR.c == variableId) {
            setLiveInfo((LiveInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveInfo(@Nullable LiveInfo LiveInfo) {
        // The field is set before the flag and the rebind request, so the scheduled pass reads the
        // new value. A null LiveInfo is allowed.
        this.mLiveInfo = LiveInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.c);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setLiveInfo() during this pass
        // marks a change for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cSpaceVISVisible = 0;
        int cSpace2VISVisible = 0;
        java.lang.String cFaceUrl = null;
        com.pribevan.xsb_live.mvvm.model.bean.LiveInfo liveInfo = mLiveInfo;

        // Views change only when bit 0x1 or 0x2 is set. With a null liveInfo, top and bottom stay
        // false and cFaceUrl stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean LiveInfoTop = false;
            boolean LiveInfoBottom = false;
            if (liveInfo != null) {
                // read LiveInfo.top
                LiveInfoTop = liveInfo.isTop();
                // read LiveInfo.bottom
                LiveInfoBottom = liveInfo.isBottom();
                // read LiveInfo.faceUrl
                cFaceUrl = liveInfo.getFaceUrl();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (LiveInfoTop) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (LiveInfoBottom) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read LiveInfo.top ? View.VISIBLE : View.GONE
            cSpaceVISVisible = ((LiveInfoTop) ? (android.view.View.VISIBLE)
                    : (android.view.View.GONE));
            // read LiveInfo.bottom ? View.VISIBLE : View.GONE
            cSpace2VISVisible = ((LiveInfoBottom) ? (android.view.View.VISIBLE)
                    : (android.view.View.GONE));
        }
        // For example, top true and bottom false leaves space VISIBLE and makes space2 GONE. The
        // image is loaded from cFaceUrl with the fixed options given here.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.imageView10,
                    cFaceUrl, false, false, 0.0f, false, null);
            this.space.setVisibility(cSpaceVISVisible);
            this.space2.setVisibility(cSpace2VISVisible);
        }
    }
}
