/*
 * Reacts to a long press on a system notice by recording on the owning fragment which message and
 * row were pressed, then opening the operate menu. It holds the fragment and presenter so that
 * OperateActionListener and DeleteConfirmListener, which reach them through this object, can copy
 * the text or delete the notice.
 */
package com.pribevan.xsb_mine.fragment;

import com.pribevan.xsb_mine.adapter.MessageNoticeAdapter;
import com.pribevan.xsb_mine.bean.MessageWrapper;
import com.pribevan.xsb_mine.presenter.MineMessagePresenter;
import com.pribevan.xsb_mine.widget.OperateDialog;

class MessageLongClickListener implements MessageNoticeAdapter.OnMessageOperateListener {                //长按删除
    final MineMessageSystemNoticeFragment fragment;
    final MineMessagePresenter presenter;

    MessageLongClickListener(MineMessageSystemNoticeFragment fragment, MineMessagePresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onMessageOperate(MessageWrapper messageWrapper, int position) {
        // Stored on the fragment because copyContent reads mMessageData and deleteMessageSuccess
        // removes mMessageData at mMessagePosition; each new long press overwrites both.
        fragment.mMessageData = messageWrapper;
        fragment.mMessagePosition = position;
        OperateDialog.show(fragment.getChildFragmentManager(), new OperateActionListener(this, messageWrapper));
    }
}
