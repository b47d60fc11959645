/*
 * Handles the answer of the delete confirmation for one system notice. The dialog is closed for
 * either button, and only on confirm does it log an event and ask the presenter to delete the
 * notice.
 */
package com.pribevan.xsb_mine.fragment;

import com.pribevan.view.dialog.XSBDialog;

class DeleteConfirmListener implements XSBDialog.OnDialogClickListener {
    final OperateActionListener operateListener;

    DeleteConfirmListener(OperateActionListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public void onClick(XSBDialog dialog, boolean confirm) {
        dialog.dismiss();
        if (confirm) {//确定
            operateListener.longClickListener.presenter.swMaiMaEvent("“消息中心”→长按点击删除（Android）", "AppTabClick", "A0032", "消息中心页", "长按删除");
            // The id comes from the wrapper captured when the menu opened; the row is not removed
            // here but by the fragment's deleteMessageSuccess.
            operateListener.longClickListener.presenter.deleteMessage(operateListener.wrapper.account_notice_dto.id);
        }
    }
}
