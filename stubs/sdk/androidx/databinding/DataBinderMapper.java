// Stand-in for androidx data binding's DataBinderMapper (not served by the registry): maps a layout
// to its generated binding class. The app's DataBinderMapperImpl (src/main/java) fills it in.
package androidx.databinding;

import android.view.View;

/**
 * Lacks the library's View-array getDataBinder and convertBrIdToString.
 */
public abstract class DataBinderMapper {

    /**
     * A new binding of the given layout over its already inflated root, or null if the layout has
     * no data binding.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * The layout id for a root tag such as "layout/activity_main_0", or 0 if unknown.
     */
    public abstract int getLayoutId(String tag);
}
