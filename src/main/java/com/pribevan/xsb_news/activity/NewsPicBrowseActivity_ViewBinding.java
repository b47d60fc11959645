/*
 * Binds and releases the save button of NewsPicBrowseActivity on top of the parent photo screen's
 * bindings. The one-argument constructor binds against the window's decor view. unbind clears this
 * class's field before handing over to the parent, and throws if the bindings were already
 * cleared.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

public class NewsPicBrowseActivity_ViewBinding extends NewsDetailPhotoActivity_ViewBinding {
    private NewsPicBrowseActivity activity;

    @UiThread
    public NewsPicBrowseActivity_ViewBinding(NewsPicBrowseActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NewsPicBrowseActivity_ViewBinding(NewsPicBrowseActivity activity, View resource) {
        super(activity, resource);
        this.activity = activity;
        // The parent constructor has already bound its own fields; a layout without img_save makes
        // this required lookup fail.
        activity.img_save = Utils.findRequiredViewAsType(resource, R.id.img_save, "field 'img_save'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsPicBrowseActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.img_save = null;
        super.unbind();
    }
}
