package androidx.databinding;

import android.view.View;

/**
 * The app's data-binding layouts and their binding classes (what the data binding compiler
 * generates for an app; written by hand here). A layout is listed here once its *BindingImpl class
 * is in the build: its root tag in getLayoutId, its binding in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
