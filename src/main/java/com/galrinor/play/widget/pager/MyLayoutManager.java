/*
 * A vertical-capable LinearLayoutManager that records the requested delta of each vertical scroll
 * and registers itself for child attach and detach callbacks on its RecyclerView. It also drives
 * an ItemOffsetsDecoration: on attach it hands over the RecyclerView and a spacing and attaches
 * it, and each time scrolling settles to idle it calls snapTo with this manager.
 */
package com.galrinor.play.widget.pager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.ItemOffsetsDecoration;
import app.util.AppUtils2;

public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public ItemOffsetsDecoration snapHelper = new ItemOffsetsDecoration();
    /**
     * The last dy passed to scrollVerticallyBy; it is positive when content scrolls toward later
     * items.
     */
    public int scrollOffset;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (scrollOffset > 0) {
             //向下滚动

        } else {
             //向上滚动

        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
         //当一个孩子的Viewremove后回调
        if (scrollOffset > 0) {
             //向下滚动

        } else {
             //向上滚动

        }
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically();
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        // Removing before adding keeps a repeated attach from registering this listener twice.
        recyclerView.removeOnChildAttachStateChangeListener(this);
        recyclerView.addOnChildAttachStateChangeListener(this);
        snapHelper.recyclerView = recyclerView;
        // Falls back to the getPixelDimension value only while no spacing was assigned before attaching.
        if (snapHelper.spacing==0){
            snapHelper.spacing = AppUtils2.getPixelDimension(2131166641);
        }
        // The decoration is attached before the superclass call, after its RecyclerView and
        // spacing are set.
        snapHelper.attachToRecyclerView(recyclerView);
        super.onAttachedToWindow(recyclerView);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Snapping only on IDLE runs once, after a drag or fling has fully stopped, rather
            // than during movement.
            snapHelper.snapTo(this);
        }

        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested amount, not the distance the superclass actually scrolls, which can
        // be smaller at the list ends.
        scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
