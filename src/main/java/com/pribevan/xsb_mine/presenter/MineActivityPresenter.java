/*
 * Loads the collected activities and removes one by clearing its favourite. Removal first shows a
 * confirm dialog and sends the request only on confirm, so nothing is sent on cancel or when the
 * activity is null.
 */
package com.pribevan.xsb_mine.presenter;

import android.app.Activity;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;

/**
 * My activities (the activities the user collected): the list (request code 0) and removing one
 * after the user confirms (1).
 */
public class MineActivityPresenter extends IBasePresenter<IBaseView> {
    /**
     * One service instance serves both requests.
     */
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);

    /**
     * lastPageId: the last activity's sort_number, null for the first page.
     */
    public void getMyActivityList(Long lastPageId) {
        // A null lastPageId asks for the first page.
        getHttpData(api.getActivityFavourites(new MinePageRequest(lastPageId)), 0);
    }

    public void deleteMyActivity(Activity activity, final String id) {
        if (activity == null) return;
        XSBDialog.create(activity, activity.getString(R.string.xsb_mine_activity_delete_confirm), null,
                activity.getString(R.string.xsb_mine_cancel), activity.getString(R.string.xsb_mine_delete))
                .setOnDialogClickListener((dialog, confirm) -> {
                    // The dialog is dismissed for either button before anything is sent.
                    dialog.dismiss();
                    // Removal reuses addFavourite with false, so its answer comes under code 1.
                    if (confirm) getHttpData(api.addFavourite(new MineFavouriteRequest(id, false)), 1);
                })
                .show();
    }
}
