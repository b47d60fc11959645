/*
 * setList records the positions of the title rows, and both directions go through that list:
 * scrollRecyclerView maps a tab to a title position, and the listener from bindRecyclerView maps
 * the first visible row back to a tab through onPagerChange, which also records currentPos. Only
 * scrolls that start with a user drag move the tab, so a jump made by scrollRecyclerView never
 * feeds back.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_service.bean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The category strip over the service grid: tab i is the i-th title row of the grid's list. A tab
 * scrolls the grid to its title; scrolling the grid by hand selects the tab of the title above
 * the first visible row.
 */
public class ServiceTabLayout extends ViewPagerTabLayout {
    private final List<Integer> titlePositions = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * dragging stays true through a fling, since only the idle state clears it, so the tab keeps
     * following until the grid stops.
     */
    private boolean dragging;
    private int currentPos;

    public ServiceTabLayout(Context context) {
        super(context);
    }

    public ServiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) dragging = true;
                else if (newState == RecyclerView.SCROLL_STATE_IDLE) dragging = false;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!dragging || !(rv.getLayoutManager() instanceof LinearLayoutManager)) return;
                int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                int tab = -1;
                // Example: titles at 0, 5 and 12 with first visible row 7 give tab 1; the loop
                // stops at the first title below the row.
                for (int i = 0; i < titlePositions.size() && titlePositions.get(i) <= first; i++) tab = i;
                // A first row above every title, or -1 when no row is shown, leaves the tab as it
                // is.
                if (tab >= 0) onPagerChange(tab);
            }
        });
    }

    /**
     * The grid's list, to find the title rows in it.
     */
    public void setList(List<ServiceBean> list) {
        // Needs the same list the grid shows, after every change, or tabs point at stale
        // positions.
        titlePositions.clear();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).isHeader) titlePositions.add(i);
        }
    }

    /**
     * Scrolls the grid so that tab's title is offset pixels below its top.
     */
    public void scrollRecyclerView(int tab, int offset) {
        if (recyclerView == null || tab < 0 || tab >= titlePositions.size()) return;
        // The jump is immediate, and as it is no drag, the scroll listener leaves the tab alone.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(titlePositions.get(tab), offset);
        }
    }

    @Override
    public void onPagerChange(int position) {
        super.onPagerChange(position);
        // currentPos follows every onPagerChange call, including those made while dragging the
        // grid.
        currentPos = position;
    }

    public int getCurrentPos() {
        return currentPos;
    }
}
