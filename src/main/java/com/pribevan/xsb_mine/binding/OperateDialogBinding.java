/*
 * Binds the dialog_operate layout, a ConstraintLayout holding three RoundTextView actions for
 * cancel, copy and delete. Callers reach these actions through fields instead of searching the
 * tree. inflate funnels into bind, which checks the three ids in order and throws
 * NullPointerException naming the first missing one.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class OperateDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundTextView cancel;

    @NonNull
    public final RoundTextView copy;

    @NonNull
    public final RoundTextView delete;

    private OperateDialogBinding(
                                  @NonNull ConstraintLayout root,
                                  @NonNull RoundTextView cancel,
                                  @NonNull RoundTextView copy,
                                  @NonNull RoundTextView delete) {
        this.root = root;
        this.cancel = cancel;
        this.copy = copy;
        this.delete = delete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root is detached and gets no container layout params, so
        // the caller places it, for instance as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
            // The inflater never attaches, so bind receives the dialog root rather than parent.
            // parent only supplies layout params.
            View root = inflater.inflate(R.layout.dialog_operate, parent, false);
        if (attachToParent) {
                // attachToParent true requires a non-null parent.
                parent.addView(root);
            }
            return bind(root);
    }

    @NonNull
    public static OperateDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the lookup, so a break reports the first missing id in
        // the order cancel, copy, delete.
        missingId: {
            id = R.id.operate_item_cancel;
            RoundTextView cancel = (RoundTextView) rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.operate_item_copy;
            RoundTextView copy = (RoundTextView) rootView.findViewById(id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.operate_item_delete;
            RoundTextView delete = (RoundTextView) rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout to match getRoot's type, or this cast throws
            // ClassCastException.
            return new OperateDialogBinding((ConstraintLayout) rootView, cancel, copy, delete);
        }
        // The failed id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
