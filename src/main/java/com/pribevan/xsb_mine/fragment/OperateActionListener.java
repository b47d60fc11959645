/*
 * Carries out the two actions of the long-press menu for one notice: copying its text to the
 * clipboard, or opening a cancel and delete confirmation whose answer DeleteConfirmListener
 * handles. It reaches the fragment and presenter through the long-click listener that created it.
 */
package com.pribevan.xsb_mine.fragment;

import android.app.Activity;

import com.pribevan.mvp.utils.AppManager;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MessageWrapper;
import com.pribevan.xsb_mine.widget.OperateDialog;

class OperateActionListener implements OperateDialog.OperateListener {
    final MessageLongClickListener longClickListener;
    final MessageWrapper wrapper;

    OperateActionListener(MessageLongClickListener longClickListener, MessageWrapper wrapper) {
        this.longClickListener = longClickListener;
        this.wrapper = wrapper;
    }

    @Override
    public void copyContent() {
        // Falls back to the app's current activity when the fragment has none, so the copy and
        // toast still have a context.
        Activity activity = longClickListener.fragment.getActivity() == null ? AppManager.getAppManager().currentActivity() : longClickListener.fragment.getActivity();
        // Reads the fragment's mMessageData, which MessageLongClickListener set to the same
        // wrapper just before opening the menu.
        CommonExtKt.copyToClipBoard(activity, longClickListener.fragment.mMessageData.account_notice_dto.content);
        ToastUtils.show(activity, "复制成功");
    }

    @Override
    public void showDeleteDialog() {
        // Passing this listener lets the confirm handler reach the presenter and the notice id in
        // wrapper.
        XSBDialog.create(longClickListener.fragment.getActivity(), longClickListener.fragment.getString(R.string.xsb_mine_message_notice_delete), null, longClickListener.fragment.getString(R.string.xsb_mine_cancel),
                longClickListener
                        .fragment.getString(R.string.xsb_mine_delete))
                .setOnDialogClickListener(new DeleteConfirmListener(this))
                .show();
    }
}
