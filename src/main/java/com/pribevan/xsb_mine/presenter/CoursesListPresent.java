/*
 * Requests the user's courses under request code 0, sending the current offset.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.request.MyStudyRequest;

/**
 * Loads the user's courses (request code 0) from page offset.
 */
public class CoursesListPresent extends IBasePresenter<IBaseView> {
    /**
     * Not advanced here; callers set it before each getCoursesList call.
     */
    public int offset;

    public void getCoursesList() {
        getHttpData(CreateTaskFactory.createService(MineApi.class).getMyCourses(new MyStudyRequest(offset)), 0);
    }
}
