/*
 * Takes an XRecyclerView with a plain string adapter through a full paging cycle. The steps are:
 * first load, load more at the end, a failed page and its retry from the footer, the last page, a
 * refresh that replaces the data, and pull to refresh. The listener only counts calls, in flashes
 * and loads, so each step checks how many requests the list made. Every scroll ends with a direct
 * idle-state call, and pull sends a touch gesture.
 */
package com.pribevan.view.xrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.binding.LayoutRecyclerViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The list paging rule: load more only at the end while there is more, retry after a failure, refresh replaces. */
@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {
    /**
     * Counts of onFlash and loadMore calls. JUnit makes a new test instance per test, so they
     * start at zero.
     */
    private int flashes;
    private int loads;

    @Test
    public void loadMoreAndRefreshStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before inflation, so the inflated views are created with it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LayoutRecyclerViewBinding binding = LayoutRecyclerViewBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        XRecyclerView rv = binding.rvData;
        BaseRecyclerAdapter<String, BaseRecycleViewHolder> adapter =
                new BaseRecyclerAdapter<String, BaseRecycleViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void setViewData(BaseRecycleViewHolder holder, String data, int position) {
                        ((TextView) holder.itemView).setText(data);
                    }
                };
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                flashes++;
            }

            @Override
            public void loadMore() {
                loads++;
            }
        });

        // The true flag says more pages exist, which allows the load more that follows.
        rv.notifyComplete(LoadType.LOAD, items("a", 20), true);
        assertEquals(20, adapter.getItemCount());
        scrollTo(rv, 0); // stopping at the top loads nothing
        assertEquals(0, loads);
        scrollToEnd(rv);
        assertEquals(1, loads);
        // While a page loads, the footer shows the loading text; this is why the next scroll to
        // the end makes no second request.
        assertEquals("正在加载…", footerText(rv));
        scrollToEnd(rv); // already loading: no second request
        assertEquals(1, loads);

        // A failed page keeps the 20 items and puts the message in the footer, which becomes a
        // retry button.
        rv.stopFlashOrLoad(LoadType.MORE, "网络不给力");
        assertEquals("网络不给力", footerText(rv));
        footer(rv).performClick(); // tap the failed footer to retry
        assertEquals(2, loads);

        // false marks the last page: 20 + 5 = 25 items, the last one b4, and the footer reports no
        // more.
        rv.notifyComplete(LoadType.MORE, items("b", 5), false);
        assertEquals(25, adapter.getItemCount());
        assertEquals("b4", adapter.getData().get(24));
        assertEquals("没有更多了", footerText(rv));
        scrollToEnd(rv); // nothing more on the server
        assertEquals(2, loads);

        // Starting a refresh calls onFlash once.
        rv.startFlashing(true);
        assertEquals(1, flashes);
        // A refresh replaces rather than appends: 25 items become 3. Since more is true again,
        // reaching the end loads once more, taking loads from 2 to 3.
        rv.notifyComplete(LoadType.FLASH, items("c", 3), true);
        assertEquals(3, adapter.getItemCount());
        assertEquals("c0", adapter.getData().get(0));
        scrollToEnd(rv);
        assertEquals(3, loads);

        // at the top, a pull that leaves the header short of its height springs back; one past
        // it refreshes
        scrollTo(rv, 0);
        pull(rv, 100);
        // The one second of idling lets the short pull settle before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, flashes);
        pull(rv, 300);
        assertEquals(2, flashes);
    }

    /**
     * A finger laid on an item and drawn down: the item takes the touch until the list takes
     * over the drag (past the touch slop), then distance px more, then lifted.
     */
    public static void pull(View list, float distance) {
        // Down lands at y 100 on an item. Two 30 px moves carry the finger past the touch slop,
        // then the last move adds distance; for example, distance 300 ends the gesture at y 460.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 130, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 160, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 10, 160 + distance, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 10, 160 + distance, 0));
    }

    /**
     * Makes n strings of prefix plus index: items("b", 5) gives b0 to b4.
     */
    private static List<String> items(String prefix, int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(prefix + i);
        return list;
    }

    private static void scrollToEnd(XRecyclerView rv) {
        // rv.getAdapter() also counts the footer row, unlike the adapter.getItemCount() checked in
        // the test, so its last position is the footer.
        scrollTo(rv, rv.getAdapter().getItemCount() - 1);
    }

    private static void scrollTo(XRecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle-state callback is called directly after the scroll settles. Only through this
        // call does a scroll in this test count as a stop.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static android.view.View footer(XRecyclerView rv) {
        // Layout runs first, because findViewHolderForAdapterPosition gives null for a row that is
        // not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
    }

    private static String footerText(XRecyclerView rv) {
        return ((TextView) footer(rv).findViewById(com.pribevan.view.R.id.xsb_view_footer_text)).getText().toString();
    }
}
