/*
 * Wraps LottieXRecyclerView so screens can drive paging through short calls. Each call acts on the
 * inner list or on the parent's loading state. xRecyclerView is set once in every constructor and
 * always points at the same list as recyclerView.
 */
package com.galrinor.play.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The LottieXRecyclerView widget under the name most screens use, with the paging actions they
 * call: showLoadMore(), loadComplete() (= finishLoading()) and reset().
 */
public class ZLoadingXRecyclerView extends LottieXRecyclerView {

    /** The inner list (the same one as recyclerView); callers clear it at teardown. */
    public XRecyclerView xRecyclerView;

    public ZLoadingXRecyclerView(Context context) {
        super(context);
        bindAliases();
    }

    public ZLoadingXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindAliases();
    }

    public ZLoadingXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindAliases();
    }

    private void bindAliases() {
        // This is a copy of the reference. If recyclerView were later replaced, xRecyclerView
        // would still point at the old list.
        xRecyclerView = recyclerView;
    }

    /** false keeps the list from saving and restoring its scroll state across recreation. */
    public void setNeedRecovery(boolean needRecovery) {
        // setSaveEnabled(false) stops the list from taking part in the view-state save, so its
        // position is not restored after the screen is recreated.
        recyclerView.setSaveEnabled(needRecovery);
    }

    /** The footer is ready to load the next page when the list is scrolled to its end. */
    public void showLoadMore() {
        recyclerView.setNoMore(false);
    }

    /** Ends the current refresh or load and shows the list in place of the loading layout. */
    public void loadComplete() {
        finishLoading();
    }

    /**
     * Opens paging again before page 1 reloads. The list stays shown: no loading layout, since a
     * search with an empty keyword sends nothing whose answer would end it.
     */
    public void reset() {
        // hasRows is set before paging reopens so that no empty or loading state replaces the
        // current list. setNoMore(false) then lets the footer ask for the next page again.
        hasRows = true;
        recyclerView.setNoMore(false);
    }
}
