/*
 * Gives screens one presenter base: requests run through CreateTaskFactory with the view as
 * receiver, so answers return to the view, and onDestroy cancels that view's requests and drops
 * the reference.
 */
package com.pribevan.mvp.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Base presenter: holds its view in {@link #v} from creation until onDestroy, and runs requests
 * whose answers go to the view's @MvpNetResult methods.
 */
public class IBasePresenter<V extends IBaseView> {
    /**
     * Set by ClassUtils.getPresenter right after the view creates it; null before that and after
     * onDestroy.
     */
    public V v;

    /**
     * Runs task; its answer goes to the view's @MvpNetResult(netRequestCode = code) methods.
     */
    public void getHttpData(BaseTask task, int code) {
        CreateTaskFactory.createTask(v, task, code);
    }

    /**
     * As getHttpData(task, code); extra is passed to the result methods after their own
     * arguments.
     */
    public void getHttpData(BaseTask task, Object extra, int code) {
        CreateTaskFactory.createTask(v, extra, task, code);
    }

    /**
     * Cancels the view's running requests and lets the view go.
     */
    public void onDestroy() {
        if (v != null) CreateTaskFactory.removeApiCall(v);
        v = null;
    }
}
