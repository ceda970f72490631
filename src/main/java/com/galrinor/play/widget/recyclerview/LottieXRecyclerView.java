/*
 * Wraps a refreshable, pageable list in a RelativeLayout that first shows a loading layout and
 * then switches to the list once a result arrives. init inflates the layout, hides the list, shows
 * the loading layout and then calls setParameter, which registers this view as the list's rows
 * callback and builds the pull-down indicator and the footer with its hints and images. Callers
 * report results through finishLoading, refreshComplete, loadMoreComplete, showNoMore or
 * setErrorNoMore. finishLoading, refreshComplete and setErrorNoMore end in showRecyclerView.
 * hasRows is set by the list through setHasRows and decides whether the footer is switched to its
 * no-data state.
 */
package com.galrinor.play.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galrinor.play.R;

import java.util.Objects;

/**
 * Implements the list's rows callback, so the inner list can report through setHasRows whether it
 * currently has rows.
 */
public class LottieXRecyclerView extends RelativeLayout implements XRecyclerView.HasRowsCallback {

    /**
     * Found in the inflated layout by init; nearly every list call on this wrapper is forwarded to
     * it.
     */
    public XRecyclerView recyclerView;
    public LinearLayout loadingLayout;
    /**
     * Whether the list holds any rows. Starts true, so the footer is not put into its no-data state
     * until setHasRows(false) arrives through the callback registered in setParameter.
     */
    public boolean hasRows = true;
    /**
     * Created in setParameter, which every constructor reaches through init, so it is non-null
     * after construction; it is also passed to the list as its foot view.
     */
    public LoadingMoreFooter footer;
    public com.wang.avi.AVLoadingIndicatorView refreshProgress;
    public NestedScrollView scrollView;
    /**
     * Touch-down position saved on ACTION_DOWN so that later ACTION_MOVE events can compare
     * horizontal and vertical travel.
     */
    public float downX = 0;
    public float downY = 0;
    public Context context;


    public LottieXRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LottieXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LottieXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setHasRows(boolean hasRows) {
        this.hasRows = hasRows;
    }

    /**
     * Any exception from hiding is caught and ignored; onDetachedFromWindow also calls this.
     */
    public void hideLoadingLayout() {
        try {
            loadingLayout.setVisibility(GONE);
        } catch (Exception e) {
        }

    }

    /**
     * Views must be looked up before setParameter, because that method registers the callback on
     * recyclerView and configures it; the list stays hidden behind the loading layout until
     * showRecyclerView runs.
     */
    public final void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.lottie_xrecyclerview, this);
        recyclerView = view.findViewById(R.id.recyclerview);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        scrollView = view.findViewById(R.id.fragmentScrollView);
        recyclerView.setVisibility(GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        setParameter(context);
    }

    public void finishLoading() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.resetFooterState();
        // This runs after the footer reset, so the no-data state is the last one applied to the
        // footer.
        if (!hasRows) {
            // Reads the list's own foot view rather than the footer field, so a foot view of any
            // other type is hidden instead of being switched to its no-data state.
            View mFootView = recyclerView.footView;
            if (mFootView instanceof LoadingMoreFooter) {
                // "no data" footer state
                ((LoadingMoreFooter) mFootView).setState(4);
            } else {
                mFootView.setVisibility(GONE);
            }
        }
        showRecyclerView();
    }

    /**
     * Shows the list and hides both the loading layout and the scroll view.
     */
    public final void showRecyclerView() {
        recyclerView.setVisibility(VISIBLE);
        try {
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        scrollView.setVisibility(GONE);
    }

    // Disables change animations of the item animator
    public void getItemAnimator() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The status comes from the footer built in setParameter.
     */
    public int getStatus() {
        return footer.getNowStatus();
    }

    public XRecyclerView getXRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDetachedFromWindow() {
        // Hides the loading layout and drops the indicator reference before the superclass detach
        // runs; requireNonNull throws NullPointerException if recyclerView has become null.
        hideLoadingLayout();
        if (refreshProgress != null) {
            refreshProgress = null;
        }
        Objects.requireNonNull(recyclerView);
        super.onDetachedFromWindow();
    }

    // Horizontal moves are not intercepted so children can handle them
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float ex = ev.getX();
        float ey = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ex;
                downY = ey;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a touch down at (100, 100) then a move to (160, 120) gives horizontal
                // travel 60 against vertical 20, so false is returned and the move is not
                // intercepted. A move to (110, 150), or one with equal travel, falls through to
                // the superclass.
                if (Math.abs(ex - downX) > Math.abs(ey - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Ends paging: the footer shows the no-more hint and scrolling no longer loads more. */
    public void showNoMore() {
        // setNoMore goes to the inner list; showNoData then overrides the footer only when the
        // list has no rows.
        recyclerView.setNoMore(true);
        showNoData();
    }

    /** An empty list shows the no-data page in the footer, as finishLoading does. */
    private void showNoData() {
        if (!hasRows) {
            footer.setState(4);
        }
    }

    public void loadMoreComplete() {
        recyclerView.loadMoreComplete();
        // Unlike refreshComplete, this leaves the visibility of the list and the loading layout
        // unchanged.
        showNoData();
    }

    public void refreshComplete() {
        recyclerView.refreshComplete();
        // The first answer (rows, no more, or an error) ends the loading layout.
        showRecyclerView();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setErrorNoMore(String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The current hasRows value is passed along with the message.
        recyclerView.setErrorState(hasRows, msg);
        showRecyclerView();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setListener(View.OnClickListener listener) {
        // Replaces the no-data text set in setParameter with the retry string, so a later no-data
        // footer shows that text alongside the click listener.
        footer.setNoDataTv(context.getString(R.string.retry));
        recyclerView.setListener(listener);
    }

    public void setLoadingListener(com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener listener) {
        recyclerView.setLoadingListener(listener);
    }

    public void setMinHeight(int minHeight) {
        footer.setMinHeight(minHeight);
    }

    public void setNoMoreHint(String hint) {
        footer.setNoMoreHint(hint);
    }

    /**
     * Builds a new indicator and a new footer on each call and hands both to the list; init calls
     * it once during construction.
     */
    public void setParameter(Context context) {
        recyclerView.setInterface(this);
        recyclerView.setArrowImageView(R.mipmap.ic_my_arrowup);
        refreshProgress = new com.wang.avi.AVLoadingIndicatorView(context);
        refreshProgress.setIndicator("LineSpinFadeLoaderIndicator");
        refreshProgress.setIndicatorColor(getResources().getColor(R.color.color_white));
        ViewGroup.LayoutParams layoutParams;
        // The indicator is square, with both sides set to the disTancePulldown dimension in
        // pixels.
        layoutParams = new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.disTancePulldown),
                getResources().getDimensionPixelOffset(R.dimen.disTancePulldown));
        refreshProgress.setLayoutParams(layoutParams);
        recyclerView.setRefreshProgress(refreshProgress);
        footer = new LoadingMoreFooter(context);
        footer.setLoadingDoneHint(context.getString(R.string.list_hadprompt));
        recyclerView.setFootView(footer);
        footer.setNoDataTv(context.getString(R.string.no_datahint));
        footer.setNoDataIv(R.mipmap.img_nodata);
        footer.setLoadFailurePic(R.mipmap.img_failure_loading);
        footer.setLoadFailureStr(getResources().getString(R.string.failure_loading));
        footer.setLoadingHint(getContext().getString(R.string.loading));
        footer.setNoMoreHint(getContext().getString(R.string.list_noprompt));
    }

    public void setPullRefreshEnabled(boolean enabled) {
        recyclerView.setPullRefreshEnabled(enabled);
    }

    /**
     * Passed straight to the inner list; this wrapper never reads the value back.
     */
    public void setUseWrapAdapter(boolean useWrapAdapter) {
        recyclerView.setUseWrapAdapter(useWrapAdapter);
    }

    public void setmTop(int top) {
        footer.setmTop(top);
    }
}
