package mandy.com.refreshlib.coreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import mandy.com.refreshlib.interfaces.DataStuffer;
import mandy.com.refreshlib.interfaces.LoadListener;

/**
 * Stand-in for mandy refreshlib's RefreshLayout (not served): a vertical layout whose header shows
 * while a refresh runs. autoRefresh shows it and asks the DataStuffer to refresh;
 * completeRefresh hides it and then tells the listener (no pull gesture, no animation).
 */
public class RefreshLayout extends LinearLayout {
    private DataStuffer dataStuffer;
    private View headerView;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * style: the header's look (kept by the real library; unused here).
     */
    public void addHeader(RefreshHeader header, int style) {
        if (headerView != null) removeView(headerView);
        headerView = header.createView(this);
        headerView.setVisibility(GONE);
        addView(headerView, 0);
    }

    public void addDataStuffer(DataStuffer dataStuffer) {
        this.dataStuffer = dataStuffer;
    }

    public void autoRefresh() {
        if (headerView != null) headerView.setVisibility(VISIBLE);
        if (dataStuffer != null) dataStuffer.refresh();
    }

    public void completeRefresh(LoadListener listener) {
        if (headerView != null) headerView.setVisibility(GONE);
        if (listener != null) listener.onComplete();
    }
}
