package com.pribevan.mvp.netcallback;

/**
 * A receiver of its own for CreateTaskFactory.createTask: subclasses hold the @MvpNetResult
 * methods of one request, apart from any screen.
 */
public abstract class NetCallBack {
}
