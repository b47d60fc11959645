/*
 * Shows a three-button dialog built from OperateDialogBinding. show creates the dialog, stores the
 * listener in a plain field and adds the dialog under a fixed tag; each button dismisses the
 * dialog first, then calls the listener if one is set.
 */
package com.pribevan.xsb_mine.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.xsb_mine.binding.OperateDialogBinding;

/**
 * The long-press menu of a message: copy, delete, cancel. Copy and delete close it and tell the
 * OperateListener.
 */
public class OperateDialog extends DialogFragment {
    /**
     * The listener is held only in memory and not in the arguments bundle, so a dialog recreated
     * by the system has it null; the null checks in the click handlers make copy or delete then
     * only close the dialog.
     */
    private OperateListener listener;

    public interface OperateListener {
        void copyContent();

        void showDeleteDialog();
    }

    public static void show(FragmentManager manager, OperateListener listener) {
        OperateDialog dialog = new OperateDialog();
        dialog.listener = listener;
        dialog.show(manager, "OperateDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OperateDialogBinding binding = OperateDialogBinding.inflate(inflater, container, false);
        binding.copy.setOnClickListener(v -> {
            // Dismissing before the callback lets the listener open another dialog, such as the
            // delete confirmation, without this one still on screen.
            dismiss();
            if (listener != null) listener.copyContent();
        });
        binding.delete.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.showDeleteDialog();
        });
        binding.cancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
