/*
 * Maps data-binding layouts to the constructors of their binding classes, filled once in a static
 * block when the class loads. add records each layout twice: its root tag to its layout id in
 * LAYOUTS, and that layout id to its constructor in BINDERS. Lookups resolve a tag to an id with
 * getLayoutId, then build the binding for a view with getDataBinder. An id or tag that was never
 * added gives null or 0.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.pribevan.xsb_main.R;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The app's data-binding layouts and their binding classes (what the data binding compiler
 * generates for an app; written by hand here). A layout is listed here once its *BindingImpl class
 * is in the build: its root tag and its binding, one add line each.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new SparseArray<>();

    static {
        add(R.layout.activity_live_room_tab_view_item, "layout/activity_live_room_tab_view_item_0", com.pribevan.xsb_live.databinding.ActivityLiveRoomTabViewItemBindingImpl::new);
        add(R.layout.activity_live_task_item, "layout/activity_live_task_item_0", com.pribevan.xsb_live.databinding.ActivityLiveTaskItemBindingImpl::new);
        add(R.layout.fragment_text_image_live_item, "layout/fragment_text_image_live_item_0", com.pribevan.xsb_live.databinding.FragmentTextImageLiveItemBindingImpl::new);
        add(R.layout.live_bottom_task_detail_dialog_layout, "layout/live_bottom_task_detail_dialog_layout_0", com.pribevan.xsb_live.databinding.LiveBottomTaskDetailDialogLayoutBindingImpl::new);
    }

    /**
     * A second add with the same tag or id replaces the earlier entry in that map.
     */
    private static void add(int layoutId, String tag, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        LAYOUTS.put(tag, layoutId);
        BINDERS.put(layoutId, binder);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        // Each call builds a new binding object for the view; nothing is cached.
        return binder == null ? null : binder.apply(component, view);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
