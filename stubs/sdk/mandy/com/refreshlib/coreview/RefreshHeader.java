package mandy.com.refreshlib.coreview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for mandy refreshlib's refresh header base (not served): the view RefreshLayout shows
 * above its content while refreshing, inflated from a layout.
 */
public class RefreshHeader {
    private final int layout;

    public RefreshHeader(int layout) {
        this.layout = layout;
    }

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
