/*
 * Loads the user's comments and acts on one. Deleting shows a confirm dialog first and sends the
 * request only on confirm, choosing the endpoint by evaluation. Liking is sent at once under a
 * code of its own.
 */
package com.pribevan.xsb_mine.presenter;

import android.app.Activity;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;

/**
 * My comments: the list (request code 0), deleting one after the user confirms (2), liking one
 * (3, nobody waits for it).
 */
public class MineCommentPresenter extends IBasePresenter<IBaseView> {
    /**
     * One service instance serves all three requests.
     */
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);

    /**
     * sortNumber: the last comment's sort_number, null for the first page.
     */
    public void getMyCommentList(Long sortNumber) {
        // A null sortNumber asks for the first page.
        getHttpData(api.getCommentList(new MinePageRequest(sortNumber)), 0);
    }

    /**
     * Only the user's own comments (own) can be deleted; evaluation 0 is an article comment, any
     * other a forum reply.
     */
    public void delete(Activity activity, boolean own, final String id, final int evaluation) {
        // Others' comments and a missing activity return without showing a dialog.
        if (!own || activity == null) return;
        XSBDialog.create(activity, activity.getString(R.string.xsb_mine_comment_delete_confirm), null,
                activity.getString(R.string.xsb_mine_cancel), activity.getString(R.string.xsb_mine_delete))
                .setOnDialogClickListener((dialog, confirm) -> {
                    dialog.dismiss();
                    // Cancel sends nothing; the dialog is already dismissed either way.
                    if (!confirm) return;
                    DeleteCommentRequest request = new DeleteCommentRequest(id);
                    // evaluation picks the endpoint, e.g. 0 goes to deleteComment, while 1 or -1
                    // go to deleteReply; both answer under code 2.
                    getHttpData(evaluation == 0 ? api.deleteComment(request) : api.deleteReply(request), 2);
                })
                .show();
    }

    public void zan(String commentId) {
        // No confirmation and no local state; the request is sent at once.
        getHttpData(api.likeComment(new ZanCommentRequest(commentId)), 3);
    }
}
