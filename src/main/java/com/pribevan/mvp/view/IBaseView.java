/*
 * Contract between a presenter and whatever shows its results: it gives the presenter a Context
 * and ways to show progress and errors. JumpUtils also accepts an IBaseView as a caller and reads
 * its context through getMyContext.
 */
package com.pribevan.mvp.view;

import android.content.Context;

import com.pribevan.mvp.presenter.IBasePresenter;

/**
 * What a presenter may ask of its screen (or of any other object that receives its results).
 */
public interface IBaseView {

    /**
     * The presenter this view works with; ClassUtils.getPresenter attaches the view to it.
     */
    <P extends IBasePresenter> P initPresenter();

    Context getMyContext();

    void showProgressDialog(String msg);

    void showProgressDialog(String msg, boolean cancelable);

    void disMissProgress();

    void disMissProgressError(String msg, int code);
}
