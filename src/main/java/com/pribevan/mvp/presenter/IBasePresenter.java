package com.pribevan.mvp.presenter;

import com.pribevan.mvp.view.IBaseView;

/**
 * Base presenter: holds its view in {@link #v} from creation until onDestroy.
 */
public class IBasePresenter<V extends IBaseView> {
    public V v;

    public void onDestroy() {
        v = null;
    }
}
