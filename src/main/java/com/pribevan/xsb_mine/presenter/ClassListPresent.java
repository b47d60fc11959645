/*
 * Requests the user's classes from MineApi in one call under request code 0, with no paging state.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.api.MineApi;

/**
 * Loads the user's classes (request code 0), all in one answer.
 */
public class ClassListPresent extends IBasePresenter<IBaseView> {

    public void getClassesList() {
        // A new service is created on every call.
        getHttpData(CreateTaskFactory.createService(MineApi.class).getMyClasses(), 0);
    }
}
