/*
 * Makes the app bar's coordinator behavior halt a fling from a nested scrolling child once the bar
 * is fully expanded or fully collapsed. Both nested-scroll callbacks first let the parent behavior
 * move the bar, then pass the vertical delta to stopNestedFlingAtEdge, which checks the new
 * offset.
 */
package com.galrinor.play.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Pre-scroll passes the full dy, because the child has not consumed anything yet.
        stopNestedFlingAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // After the child scrolls only the leftover matters; a leftover of zero never stops the
        // fling.
        stopNestedFlingAtEdge(dyUnconsumed, appBarLayout, target, type);
    }

    // Stops a non-touch (fling) nested scroll once the app bar reaches its top or bottom edge.
    public final void stopNestedFlingAtEdge(int dy, AppBarLayout abl, View target, int type) {
        // Touch drags are never stopped, only flings (TYPE_NON_TOUCH).
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int curOffset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed. With a
            // 300 px range, dy > 0 at offset -300 stops the fling, as does dy < 0 at offset 0.
            if ((dy < 0 && curOffset == 0) || (dy > 0 && curOffset == -abl.getTotalScrollRange())) {
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }
    }
}
