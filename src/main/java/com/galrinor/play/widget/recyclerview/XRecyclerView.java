/*
 * Pull-to-refresh and load-more list built on RecyclerView. setAdapter wraps the caller's adapter
 * in WrapAdapter and registers a DataObserver on the inner adapter. The observer forwards changes
 * to the wrapper and reports emptiness through HasRowsCallback. onTouchEvent moves the header
 * through NORMAL, RELEASE_TO_REFRESH, REFRESHING and DONE. Callers must end a refresh with
 * refreshComplete() and a page load with loadMoreComplete(), setNoMore() or setErrorState(),
 * because isLoadingData blocks further onLoadMore calls until then.
 */
package com.galrinor.play.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.refresh.FooterHeightUpdater;
import app.ui.refresh.HeaderResetTask;

/**
 * The app's pull-to-refresh list. Its adapter is wrapped so that row 0 is the ArrowRefreshHeader
 * and the last row is the footer (a LoadingMoreFooter unless setFootView says otherwise); the
 * wrapped rows sit at adapter positions 1..n. Pulling the header down past its height and letting
 * go calls LoadingListener.onRefresh(); an idle scroll that shows the footer calls onLoadMore()
 * unless paging has ended (setNoMore(true)).
 */
public class XRecyclerView extends RecyclerView {

    /** Told after every change of the wrapped data whether the list holds any rows. */
    public interface HasRowsCallback {
        void setHasRows(boolean hasRows);
    }

    /**
     * View types of the two fixed rows. The wrapped adapter must not use 10000 or 10001 itself, or
     * onCreateViewHolder would build those rows from the header or footer view.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Halves the finger travel: a 120 px move grows the header by 60 px.
     */
    private static final float DRAG_RATE = 2f;
    /**
     * The states are ordered, and code uses "< STATE_REFRESHING" to mean NORMAL or
     * RELEASE_TO_REFRESH, that is, not yet refreshing.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    /** headerViews.get(0) is the pull-to-refresh header. */
    public List<View> headerViews = new ArrayList<>();
    public View footView;
    /** Whether FooterHeightUpdater has sized the footer page to this list. */
    public boolean footerHeightSet = false;

    public ArrowRefreshHeader refreshHeader;
    public boolean pullRefreshEnabled = true;
    public boolean useWrapAdapter = true;
    /**
     * True from the onLoadMore trigger until a completion call; while set, onScrollStateChanged
     * will not fire again.
     */
    public boolean isLoadingData = false;
    /**
     * Set by setNoMore(true) and cleared by setNoMore(false) or by a pull refresh.
     */
    public boolean isNoMore = false;
    public LoadingListener loadingListener;
    public HasRowsCallback hasRowsCallback;
    public WrapAdapter wrapAdapter;
    /**
     * -1 means no gesture is in progress; any action other than down or move resets it.
     */
    private float lastY = -1;
    /**
     * A single observer instance, so setAdapter can unregister it from the old inner adapter
     * before registering it on the new one.
     */
    private final AdapterDataObserver dataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header is created once and reused by every wrapper, with headerViews holding it at
        // index 0.
        refreshHeader = new ArrowRefreshHeader(context);
        headerViews.add(refreshHeader);
        LoadingMoreFooter footer = new LoadingMoreFooter(context);
        // Default footer. setFootView may replace it; after that getLoadingFooter() returns null
        // and the footer-state methods only hide the view or do nothing.
        footView = footer;
    }

    public LoadingMoreFooter getLoadingFooter() {
        // Returns null once a custom view that is not a LoadingMoreFooter has been set.
        return footView instanceof LoadingMoreFooter ? (LoadingMoreFooter) footView : null;
    }

    // ---- configuration -------------------------------------------------------------------

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** May be null, which stops the has-rows reports. */
    public void setInterface(HasRowsCallback callback) {
        hasRowsCallback = callback;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Whether setAdapter wraps the adapter with the header and footer rows; set it first. */
    public void setUseWrapAdapter(boolean useWrapAdapter) {
        this.useWrapAdapter = useWrapAdapter;
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    public void setRefreshProgress(View progressView) {
        refreshHeader.setProgressView(progressView);
    }

    public void setFootView(View footer) {
        footView = footer;
        // The new footer must be resized by FooterHeightUpdater on the next layout.
        // notifyDataSetChanged rebuilds the rows so that onCreateViewHolder picks up the new view.
        footerHeightSet = false;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The footer's retry click (its text is clickable in the no-more, no-data and error states). */
    public void setListener(View.OnClickListener listener) {
        LoadingMoreFooter footer = getLoadingFooter();
        if (footer != null) {
            footer.setListener(listener);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the previous inner adapter first, so a replaced adapter no longer
        // drives this list.
        Adapter old = wrapAdapter != null ? wrapAdapter.adapter : null;
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        // A null or unwrapped adapter leaves pull refresh and load-more inactive, because the
        // header is never attached and wrapAdapter stays null.
        if (adapter == null || !useWrapAdapter) {
            wrapAdapter = null;
            super.setAdapter(adapter);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // Observes the inner adapter, not the wrapper, so the caller's own notify calls reach
        // DataObserver.
        adapter.registerAdapterDataObserver(dataObserver);
        // Reports the initial has-rows state to the callback at once, before any data change.
        dataObserver.onChanged();
    }

    // ---- states ----------------------------------------------------------------------------

    /** Ends the pull refresh: the header shows "done", then collapses (HeaderResetTask). */
    public void refreshComplete() {
        if (refreshHeader.getState() == STATE_REFRESHING) {
            refreshHeader.setState(STATE_DONE);
            postDelayed(new HeaderResetTask(refreshHeader), 200);
        } else if (refreshHeader.getVisibleHeight() > 0) {
            refreshHeader.animateVisibleHeight(0);
            refreshHeader.setState(STATE_NORMAL);
        }
    }

    /** Ends the footer's loading state. */
    public void loadMoreComplete() {
        isLoadingData = false;
        resetFooterState();
    }

    /** Puts the footer back to rest: the no-more row once paging has ended, else hidden. */
    public void resetFooterState() {
        LoadingMoreFooter footer = getLoadingFooter();
        if (footer != null) {
            footer.setState(isNoMore ? 3 : 0);
        } else if (footView != null) {
            // A custom footer has no states, so it is simply hidden.
            footView.setVisibility(GONE);
        }
    }

    /** noMore true ends paging and shows the no-more row; false allows loading more again. */
    public void setNoMore(boolean noMore) {
        // Clearing isLoadingData lets setNoMore(false) allow the next onLoadMore straight away.
        isLoadingData = false;
        isNoMore = noMore;
        resetFooterState();
    }

    /**
     * Shows msg (an error or an empty-result text) in the footer: as the small clickable row
     * while the list has rows (hasRows), as the full page otherwise.
     */
    public void setErrorState(boolean hasRows, String msg) {
        isLoadingData = false;
        LoadingMoreFooter footer = getLoadingFooter();
        if (footer == null) {
            return;
        }
        // A null or empty msg keeps the footer's previous failure text.
        if (msg != null && msg.length() > 0) {
            footer.setLoadFailureStr(msg);
        }
        footer.setNoNetwork(true);
        footer.setState(hasRows ? 6 : 5);
    }

    // ---- pull to refresh -------------------------------------------------------------------

    private boolean isOnTop() {
        // Row 0's view has a parent only while RecyclerView holds it as a child, so a parent means
        // the top of the list is laid out.
        return refreshHeader.getParent() != null;
    }

    private int headerFullHeight() {
        // Measures once, with the list width and unbounded height, then caches the result; 0 or
        // less means not yet measured. getWidth() can be 0 before layout, hence the max with 1.
        if (refreshHeader.measuredHeight <= 0) {
            refreshHeader.headerView.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            refreshHeader.measuredHeight = refreshHeader.headerView.getMeasuredHeight();
        }
        return refreshHeader.measuredHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Handles gestures whose ACTION_DOWN went to a child view: the first MOVE seen then starts
        // from its own position with a delta of 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen Y, and each MOVE adds only its step since the previous event.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulling needs a listener and no refresh in progress. It also needs either a
                // header that is already showing, so upward moves shrink it, or a downward move
                // while the list cannot scroll further up.
                if (pullRefreshEnabled && loadingListener != null && isOnTop()
                        && refreshHeader.getState() < STATE_REFRESHING
                        && (refreshHeader.getVisibleHeight() > 0 || (deltaY > 0 && !canScrollVertically(-1)))) {
                    // Example: visible height 40 with deltaY +30 becomes 40 + 15 = 55.
                    refreshHeader.setVisibleHeight(refreshHeader.getVisibleHeight() + (int) (deltaY / DRAG_RATE));
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // Passing the measured full height switches to release; a full height of
                        // 150 needs more than 300 px of finger travel from zero.
                        refreshHeader.setState(refreshHeader.getVisibleHeight() > headerFullHeight()
                                ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                        // The list does not scroll while the header is being pulled.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture.
                lastY = -1;
                if (pullRefreshEnabled && isOnTop()) {
                    if (refreshHeader.getState() == STATE_RELEASE_TO_REFRESH && loadingListener != null) {
                        // Makes sure measuredHeight is cached before the header enters REFRESHING.
                        headerFullHeight();
                        refreshHeader.setState(STATE_REFRESHING);
                        // A refresh restarts paging, so no-more is cleared and the footer reset
                        // before onRefresh runs.
                        isNoMore = false;
                        resetFooterState();
                        loadingListener.onRefresh();
                    } else if (refreshHeader.getState() < STATE_REFRESHING && refreshHeader.getVisibleHeight() > 0) {
                        // Released before the threshold: the header animates shut and no refresh
                        // starts.
                        refreshHeader.animateVisibleHeight(0);
                    }
                }
                break;
        }
        // Still handed to RecyclerView, so normal scrolling and flings work whenever the header is
        // not being pulled.
        return super.onTouchEvent(ev);
    }

    // ---- load more -------------------------------------------------------------------------

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll can trigger load-more. It never fires during a load or refresh,
        // after paging has ended, or without a listener, wrapper or footer.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || isNoMore
                || wrapAdapter == null || footView == null || refreshHeader.getState() >= STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int last;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span, and the largest is used;
            // NO_POSITION (-1) entries lose to the starting 0.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            last = 0;
            for (int p : into) last = Math.max(last, p);
        } else {
            // Any other layout manager never triggers load-more.
            return;
        }
        // last is a wrapper position, and getItemCount() - 2 is the last wrapped row. With 20 rows
        // there are 22 positions, so loading starts once position 20 or the footer at 21 is
        // visible. An empty inner adapter never pages.
        if (layoutManager.getChildCount() > 0 && last >= wrapAdapter.getItemCount() - 2
                && wrapAdapter.adapter.getItemCount() > 0) {
            // Set before the callback, so a scroll during the request cannot fire a second load.
            isLoadingData = true;
            LoadingMoreFooter footer = getLoadingFooter();
            if (footer != null) {
                footer.setState(1);
            }
            loadingListener.onLoadMore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Sizes the footer's no-data page to the list once its height is known.
        if (!footerHeightSet && getHeight() > 0) {
            // Set first so later layouts do not post another updater; setFootView clears it again.
            footerHeightSet = true;
            post(new FooterHeightUpdater(this));
        }
    }

    // ---- adapter wrapping ------------------------------------------------------------------

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // A new layout manager brings its own span lookup, so the full-span wrapper is applied
        // again.
        applyFullSpanRows();
    }

    /** In a grid the header and footer rows take the whole width; wrapped rows keep their spans. */
    private void applyFullSpanRows() {
        if (wrapAdapter == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
        // Unwraps an existing FullSpanLookup so repeated calls do not nest wrappers; each nested
        // wrapper would shift positions by one more.
        GridLayoutManager.SpanSizeLookup inner = current instanceof FullSpanLookup ? ((FullSpanLookup) current).inner : current;
        grid.setSpanSizeLookup(new FullSpanLookup(grid, inner));
    }

    /**
     * Wraps the grid's own lookup and keeps it as inner, so applyFullSpanRows can unwrap it later.
     */
    private final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        FullSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            // Without a wrapper there are no fixed rows, so positions pass straight through.
            if (wrapAdapter == null) return inner.getSpanSize(position);
            // Header and footer take the full row. With 3 spans and 10 wrapped rows, positions 0
            // and 11 both get span 3.
            if (position == 0 || position == wrapAdapter.getItemCount() - 1) return grid.getSpanCount();
            // Shifts by one so the caller's lookup sees its own positions.
            return inner.getSpanSize(position - 1);
        }
    }


    /**
     * Listens on the caller's adapter and mirrors its notifications onto the wrapper.
     */
    private final class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // A full refresh also covers the fixed rows, while the has-rows flag counts only the
            // caller's rows.
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
                if (hasRowsCallback != null) {
                    hasRowsCallback.setHasRows(wrapAdapter.adapter.getItemCount() > 0);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserts, like removals, fall back to a full refresh instead of shifted range
            // notifications.
            onChanged();
        }

        // Callers pass list positions (header included, as their click positions are), so a
        // change is forwarded unshifted (DidRecordItemClickListener).
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are shifted by one for the header, and notifyItemMoved moves a single row, so
            // itemCount is not used.
            if (wrapAdapter != null) wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    }

    /**
     * Marks the header and footer holders, so lifecycle callbacks for them are not forwarded to
     * the caller's adapter.
     */
    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /** Row 0 = refresh header, rows 1..n = the wrapped adapter, last row = footer. */
    public final class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The caller's adapter, held as a raw type so any ViewHolder subclass passes through the
         * unchecked calls.
         */
        public final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isFooter(int position) {
            // With an empty inner adapter getItemCount() is 2, so position 1 is the footer.
            return position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (isFooter(position)) return TYPE_FOOTER;
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Fixed rows have no stable id.
            if (position == 0 || isFooter(position)) return NO_ID;
            return adapter.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
                // A null footView is replaced with an empty View, so the footer row still exists.
                View view = viewType == TYPE_REFRESH_HEADER ? refreshHeader : footView;
                if (view == null) {
                    view = new View(parent.getContext());
                }
                // The same header and footer objects are reused across holders, so a view still
                // attached elsewhere is detached first. Android throws IllegalStateException when
                // a view that already has a parent is added.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Gives the fixed row full-width, wrap-height RecyclerView.LayoutParams when it
                // has none of that type.
                if (!(view.getLayoutParams() instanceof LayoutParams)) {
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new FixedHolder(view);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed rows have nothing to bind; their views manage their own content.
            if (position == 0 || isFooter(position)) return;
            adapter.onBindViewHolder(holder, position - 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position == 0 || isFooter(position)) return;
            // An empty payload list means a full bind, so the two-argument form is called.
            if (payloads.isEmpty()) {
                adapter.onBindViewHolder(holder, position - 1);
            } else {
                adapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Applied here too, to cover a grid layout manager that was set before the adapter.
            applyFullSpanRows();
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof FixedHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // In a staggered grid, header and footer need full span set on their params when
                // they attach.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            // Skips fixed holders, so the caller's adapter only ever sees its own holders.
            if (!(holder instanceof FixedHolder)) adapter.onViewDetachedFromWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) adapter.onViewRecycled(holder);
        }
    }
}
