/*
 * Fills the layout's image and text from the Right set on it, batching work through dirty flags.
 * setRight and invalidateAll set bits and ask for a rebind; executeBindings later takes and clears
 * the flags under the lock and redraws both views. Views with an id come from sViewsWithIds, and
 * the image and text views fill bindings slots 1 and 2.
 */
package com.pribevan.xsb_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pribevan.xsb_live.BR;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.Right;
import com.pribevan.xsb_live.mvvm.view.adapter.BindingAdapters;

/**
 * Binds live_bottom_task_detail_dialog_layout to an operation item: its picture and its name.
 */
public class LiveBottomTaskDetailDialogLayoutBindingImpl extends LiveBottomTaskDetailDialogLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots of the bindings array, matching the casts below: 3 close image, 4
        // loading view, 5 list, 6 round text.
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.loadView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.roundTextView, 6);
    }

    /**
     * Everything counts as dirty until the constructor's invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveBottomTaskDetailDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size: the root at 0 plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LiveBottomTaskDetailDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1],
                (android.widget.ImageView) bindings[3], (com.pribevan.view.LoadingView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[5], (com.pribevan.view.RoundTextView) bindings[6],
                (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        imageView.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means rebind everything; it overwrites a pending 0x1, and executeBindings acts
            // on either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 5 is taken; any other id returns false, and a value that isn't a Right makes the
        // cast throw.
        if (BR.e != variableId) return false;
        setRight((Right) variable);
        return true;
    }

    @Override
    public void setRight(@Nullable Right right) {
        // The field is written outside the lock; only the flags are guarded.
        mRight = right;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.e);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observed fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With neither bit set there is nothing to redraw, as on a second call right after the
        // first.
        if ((dirtyFlags & 0x3L) == 0) return;
        Right right = mRight;
        // A null Right clears both views: the image gets a null source and the text a null string.
        BindingAdapters.loadImage(imageView, right == null ? null : right.getImg(), false, false, 0.0f, false, null);
        TextViewBindingAdapter.setText(textView, right == null ? null : right.getName());
    }
}
