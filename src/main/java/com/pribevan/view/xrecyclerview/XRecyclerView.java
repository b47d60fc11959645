/*
 * Wraps the caller's adapter in WrapAdapter, which shifts every position by headerCount() and
 * forwards change notifications with that shift. A drag at the top changes the refresh header's
 * height directly, and releasing past refreshHeight starts a refresh that calls onFlash. Scrolling
 * that comes to rest at the end calls loadMore. The caller ends each request with notifyComplete
 * on success or stopFlashOrLoad on failure, which resets the header or footer and clears the
 * loadingMore flag that blocks repeat loads.
 */
package com.pribevan.view.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新、头部 View 和上拉加载更多的 RecyclerView。
 * 条目顺序：刷新头（位置 0）、addHeaderView 加入的头部、外部 adapter 的数据、加载更多的底部。
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Negative view types keep the fixed rows apart from the inner adapter's types, which must not
     * be negative. Header i gets TYPE_HEADER_BASE - i, so the second header is -1001.
     */
    private static final int TYPE_REFRESH = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER_BASE = -1000;

    /**
     * Refresh header states: FLASH_PULL while dragged less than refreshHeight, FLASH_RELEASE
     * beyond it, and FLASH_FLASHING until flashComplete.
     */
    private static final int FLASH_IDLE = 0;
    private static final int FLASH_PULL = 1;
    private static final int FLASH_RELEASE = 2;
    private static final int FLASH_FLASHING = 3;

    /**
     * Footer states, each with its own text. Only FOOTER_LOADING shows the progress view, and only
     * FOOTER_ERROR makes a click on the footer retry.
     */
    private static final int FOOTER_IDLE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_ERROR = 3;

    private final List<View> headerViews = new ArrayList<>();
    private final View refreshView;
    private final View refreshContent;
    private final TextView refreshText;
    private final View footerView;
    private final TextView footerText;
    private final View footerProgress;
    /**
     * In pixels: the height the header settles at while refreshing, and also the pull distance
     * past which a release refreshes.
     */
    private final int refreshHeight;

    private Adapter innerAdapter;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private XRecyclerViewListener listener;

    private boolean flashEnable = true;
    private boolean loadMoreEnable = true;
    private boolean isHuiTan = true;
    private boolean hasMore = true;
    /**
     * Set when loadMore is sent and cleared by notifyComplete or by stopFlashOrLoad with MORE.
     * While set, startLoadMore does nothing.
     */
    private boolean loadingMore;
    private int flashState = FLASH_IDLE;
    private int footerState = FOOTER_IDLE;
    /**
     * -1 means no gesture is in progress. onTouchEvent sets it again from the first event it sees.
     */
    private float lastY = -1;
    private ValueAnimator heightAnimator;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // 没有 LayoutManager 时不能拿 RecyclerView 当父布局生成 LayoutParams
        FrameLayout lpParent = new FrameLayout(context);
        refreshView = inflater.inflate(R.layout.xsb_view_xrecyclerview_refresh, lpParent, false);
        refreshContent = refreshView.findViewById(R.id.xsb_view_refresh_content);
        refreshText = refreshView.findViewById(R.id.xsb_view_refresh_text);
        refreshHeight = getResources().getDimensionPixelSize(R.dimen.xsb_view_refresh_height);
        // The header starts at zero height, so it takes no room until it is pulled.
        setRefreshVisibleHeight(0);
        footerView = inflater.inflate(R.layout.xsb_view_xrecyclerview_footer, lpParent, false);
        footerText = footerView.findViewById(R.id.xsb_view_footer_text);
        footerProgress = footerView.findViewById(R.id.xsb_view_footer_progress);
        footerView.setOnClickListener(v -> {
            // 加载失败时点击底部重试
            if (footerState == FOOTER_ERROR) startLoadMore();
        });
        setFooterState(FOOTER_IDLE, null);
    }

    /**
     * onFlash is sent when a pull is released past refreshHeight or on startFlashing(true), and
     * loadMore when scrolling stops at the end. Each should be answered with notifyComplete or
     * stopFlashOrLoad.
     */
    public interface XRecyclerViewListener {
        void onFlash();

        void loadMore();
    }

    /**
     * Told when a panel opened over the list (the news home's -1 floor) has finished opening.
     */
    public interface XRecyclerViewOpenUnderFloorOpenedListener {
        void onOpened();
    }

    /**
     * The load-more footer.
     */
    public View getLoadMoreView() {
        return footerView;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setXRecyclerViewListener(XRecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops feeding the wrapper before the new one is attached, so changes
        // from the old adapter no longer reach the wrapper.
        if (innerAdapter != null) innerAdapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        innerAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // Seeds the count that footerChanged compares against.
        wrapAdapter.lastInnerCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(wrapAdapter.observer);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            // The previous lookup is kept and asked with the inner position. For example, with one
            // added header, wrapper position 5 asks for inner position 3. A lookup set on the grid
            // after this call replaces the wrapper, so set custom span sizes before
            // setLayoutManager.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 刷新头、头部和底部占满一行
                    return wrapAdapter.isInnerPosition(position)
                            ? inner.getSpanSize(position - wrapAdapter.headerCount()) : grid.getSpanCount();
                }
            });
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The whole list is refreshed because every inner position shifts by one.
        wrapAdapter.notifyDataSetChanged();
    }

    public List<View> getheaderViews() {
        // Returns the live list, and changes made through it do not notify the adapter.
        return headerViews;
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        wrapAdapter.notifyDataSetChanged();
    }

    public XRecyclerView setFlashEnable(boolean flashEnable) {
        this.flashEnable = flashEnable;
        return this;
    }

    public XRecyclerView setLoadMoreEnable(boolean loadMoreEnable) {
        // Only a real change refreshes the list, since the change adds or removes the footer row.
        if (this.loadMoreEnable != loadMoreEnable) {
            this.loadMoreEnable = loadMoreEnable;
            wrapAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 是否允许在顶部下拉回弹（不可刷新时也能拉动）
     */
    public XRecyclerView setIsHuiTan(boolean isHuiTan) {
        this.isHuiTan = isHuiTan;
        return this;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Also resets the footer text, so a stored error message is replaced.
        setFooterState(hasMore ? FOOTER_IDLE : FOOTER_NO_MORE, null);
    }

    /**
     * 显示刷新状态；notify 为 true 时同时回调 onFlash
     */
    public void startFlashing(boolean notify) {
        // Can be called without a drag. The header animates from its current height to
        // refreshHeight.
        flashState = FLASH_FLASHING;
        refreshText.setText(R.string.xsb_view_xRecyclerView_refreshing);
        animateRefreshHeight(refreshHeight);
        if (notify && listener != null) listener.onFlash();
    }

    /**
     * For a panel that shares the list's pull (the news home's -1 floor): whether the pull let go
     * next refreshes the list or springs back. A refresh on its way stays.
     */
    public void setPullRefreshes(boolean refresh) {
        // For example, refresh true with flashEnable false gives FLASH_IDLE, so the list springs
        // back on release.
        if (flashState != FLASH_FLASHING) flashState = refresh && flashEnable ? FLASH_RELEASE : FLASH_IDLE;
    }

    public void flashComplete() {
        flashState = FLASH_IDLE;
        refreshText.setText(R.string.xsb_view_xRecyclerView_refresh_pull);
        animateRefreshHeight(0);
    }

    public void stopFlashOrLoad(LoadType loadType) {
        stopFlashOrLoad(loadType, null);
    }

    /**
     * 请求失败：刷新失败收起刷新头；加载更多失败在底部显示 errorMsg，点击可重试
     */
    public void stopFlashOrLoad(LoadType loadType, String errorMsg) {
        if (loadType == LoadType.FLASH) {
            // A failed refresh only collapses the header, and the data and footer stay as they
            // were.
            flashComplete();
        } else if (loadType == LoadType.MORE) {
            loadingMore = false;
            setFooterState(FOOTER_ERROR, errorMsg);
        }
    }

    /**
     * 请求成功：首次加载和刷新替换数据，加载更多追加数据（adapter 为 BaseRecyclerAdapter 时）
     */
    @SuppressWarnings("unchecked")
    public void notifyComplete(LoadType loadType, List list, boolean hasMore) {
        // Only BaseRecyclerAdapter data is changed here. Any other adapter is only told to redraw,
        // so it must already hold the new data.
        if (innerAdapter instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) innerAdapter;
            List data = adapter.getData();
            // MORE with no data list falls through to replacing the data. An empty or null MORE
            // page leaves the data unchanged but still updates hasMore.
            if (loadType == LoadType.MORE && data != null) {
                if (list != null && !list.isEmpty()) {
                    int start = data.size();
                    // The insert notice passes through the wrapper's observer, shifted by
                    // headerCount(). For example, 20 old and 10 new items notify inner positions
                    // 20 to 29.
                    data.addAll(list);
                    adapter.notifyItemRangeInserted(start, list.size());
                }
            } else {
                // The adapter receives a copy rather than the caller's list, and null becomes an
                // empty list.
                adapter.setData(list == null ? new ArrayList() : new ArrayList(list));
            }
        } else if (innerAdapter != null) {
            innerAdapter.notifyDataSetChanged();
        }
        if (loadType == LoadType.FLASH) flashComplete();
        // Cleared for every load type. hasMore then chooses the idle or the no-more footer text.
        loadingMore = false;
        setHasMore(hasMore);
    }

    private void startLoadMore() {
        // Does nothing while a load or refresh is running, with load more off, when hasMore is
        // false, or without a listener.
        if (listener == null || !loadMoreEnable || !hasMore || loadingMore || flashState == FLASH_FLASHING)
            return;
        loadingMore = true;
        setFooterState(FOOTER_LOADING, null);
        listener.loadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only checked once scrolling comes to rest, and never with an empty inner list.
        if (state != SCROLL_STATE_IDLE || innerAdapter == null || innerAdapter.getItemCount() == 0) return;
        LayoutManager lm = getLayoutManager();
        // The last visible position counts the footer, so reaching the footer, or the last item
        // when there is no footer, starts a load. Only LinearLayoutManager and its subclasses,
        // GridLayoutManager included, can trigger this.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Gives a starting y even to gestures whose ACTION_DOWN did not reach this method.
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen y, so the header growing under the finger does not distort the
                // distance.
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Pulling applies only at the top, only while refresh or isHuiTan allows it, and
                // not during a refresh.
                if (isOnTop() && (flashEnable || isHuiTan) && flashState != FLASH_FLASHING) {
                    int height = getRefreshVisibleHeight();
                    // Dragging down opens the header. Dragging up while it is open shrinks it
                    // first: dy -30 on a height of 50 gives 35.
                    if (dy > 0 || height > 0) {
                        // 下拉阻尼：移动距离的一半
                        setRefreshVisibleHeight(Math.max(0, height + (int) (dy / 2)));
                        if (flashEnable) {
                            // Crossing refreshHeight switches the state and the text. With
                            // isHuiTan alone, the header only stretches and no state or text
                            // changes.
                            boolean over = getRefreshVisibleHeight() > refreshHeight;
                            flashState = over ? FLASH_RELEASE : FLASH_PULL;
                            refreshText.setText(over ? R.string.xsb_view_xRecyclerView_refresh_release
                                    : R.string.xsb_view_xRecyclerView_refresh_pull);
                        }
                        // While the header is open, super is skipped, so the list does not scroll
                        // along with the pull.
                        if (getRefreshVisibleHeight() > 0) return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release past the threshold refreshes and notifies. Otherwise the header
                // springs back to zero, unless a refresh is already running.
                if (flashState == FLASH_RELEASE && flashEnable) {
                    startFlashing(true);
                } else if (flashState != FLASH_FLASHING) {
                    flashState = FLASH_IDLE;
                    animateRefreshHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * The refresh header (no height while collapsed) is laid out at the list's top.
     */
    private boolean isOnTop() {
        // refreshView has no parent when its row is not attached, and a top above the padding
        // means the list has scrolled.
        return refreshView.getParent() != null && refreshView.getTop() >= getPaddingTop();
    }

    private int getRefreshVisibleHeight() {
        // This height is always a pixel value, never a match or wrap constant, because the
        // constructor sets it to 0.
        ViewGroup.LayoutParams lp = refreshContent.getLayoutParams();
        return lp.height;
    }

    private void setRefreshVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = refreshContent.getLayoutParams();
        lp.height = height;
        refreshContent.setLayoutParams(lp);
    }

    private void animateRefreshHeight(int to) {
        // A running animation is cancelled so two never compete. The new one starts from the
        // current height, for example 120 to 0 over 300 ms.
        if (heightAnimator != null) heightAnimator.cancel();
        heightAnimator = ValueAnimator.ofInt(getRefreshVisibleHeight(), to).setDuration(300);
        heightAnimator.addUpdateListener(a -> setRefreshVisibleHeight((int) a.getAnimatedValue()));
        heightAnimator.start();
    }

    private void setFooterState(int state, String errorMsg) {
        footerState = state;
        footerProgress.setVisibility(state == FOOTER_LOADING ? VISIBLE : GONE);
        switch (state) {
            case FOOTER_LOADING:
                footerText.setText(R.string.xsb_view_xRecyclerView_loading);
                break;
            case FOOTER_NO_MORE:
                footerText.setText(R.string.xsb_view_xRecyclerView_load_more_no);
                break;
            case FOOTER_ERROR:
                // A message passed in replaces the default error text.
                if (errorMsg != null) footerText.setText(errorMsg);
                else footerText.setText(R.string.xsb_view_xRecyclerView_load_more_error);
                break;
            default:
                footerText.setText(R.string.xsb_view_xRecyclerView_load_more);
        }
    }

    /**
     * 把外部 adapter 包在刷新头、头部和底部之间
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The inner item count as the observer last saw it.
         */
        int lastInnerCount;

        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change refreshes everything, so only the count needs updating.
                lastInnerCount = innerAdapter.getItemCount();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // Inner positions move by headerCount(). With no added headers, inner 0 becomes
                // wrapper position 1.
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // When the data goes between empty and non-empty, the footer appears or disappears
                // as well. A plain range insert would leave the positions wrong, so the whole list
                // is refreshed.
                if (footerChanged()) notifyDataSetChanged();
                else notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (footerChanged()) notifyDataSetChanged();
                else notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are passed on as a full refresh.
                notifyDataSetChanged();
            }
        };

        /**
         * 底部只在数据不为空时出现；数据条数跨过 0 时整体刷新
         */
        private boolean footerChanged() {
            int count = innerAdapter.getItemCount();
            boolean changed = (lastInnerCount == 0) != (count == 0);
            lastInnerCount = count;
            return changed;
        }

        int headerCount() {
            // The refresh header always takes position 0, so this is never below 1.
            return 1 + headerViews.size();
        }

        private boolean hasFooter() {
            // The footer shows only while load more is on and the inner adapter has at least one
            // item.
            return loadMoreEnable && innerAdapter != null && innerAdapter.getItemCount() > 0;
        }

        boolean isInnerPosition(int position) {
            // For example, with one header and 5 items, positions 2 to 6 are inner, 0 and 1 are
            // fixed rows, and 7 is the footer.
            return position >= headerCount() && position < headerCount() + innerAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + innerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            // The header at position p is headerViews index p - 1.
            if (position < headerCount()) return TYPE_HEADER_BASE - (position - 1);
            if (isInnerPosition(position)) return innerAdapter.getItemViewType(position - headerCount());
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            // Fixed rows have no id.
            return isInnerPosition(position) ? innerAdapter.getItemId(position - headerCount()) : NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_REFRESH) fixed = refreshView;
            else if (viewType == TYPE_FOOTER) fixed = footerView;
            else if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < headerViews.size())
                fixed = headerViews.get(TYPE_HEADER_BASE - viewType);
            // Any type that is not a fixed row goes to the inner adapter, which creates its own
            // holder.
            if (fixed == null) return innerAdapter.onCreateViewHolder(parent, viewType);
            // 同一个 View 再次建 holder 前先从旧的父布局移除
            if (fixed.getParent() instanceof ViewGroup) ((ViewGroup) fixed.getParent()).removeView(fixed);
            // A view with no layout params gets full width and wrap_content height.
            if (fixed.getLayoutParams() == null)
                fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewHolder holder = new ViewHolder(fixed) {
            };
            // Each fixed view exists only once, so its holder is kept out of the recycled pool.
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Fixed rows need no binding. Inner rows get the inner position and any payloads.
            if (isInnerPosition(position))
                innerAdapter.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isInnerPosition(position))
                innerAdapter.onBindViewHolder(holder, position - headerCount());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            int type = holder.getItemViewType();
            // Fixed types are -1, -2 and TYPE_HEADER_BASE or below, so only inner holders reach
            // the inner adapter.
            if (type != TYPE_REFRESH && type != TYPE_FOOTER && type > TYPE_HEADER_BASE)
                innerAdapter.onViewRecycled(holder);
        }
    }
}
