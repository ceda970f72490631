/*
 * Turns a RecyclerView into an auto-scroller: while polling and autoScroll are both true,
 * ScrollRunnable scrolls by scrollStep pixels and reposts itself every 30 ms. A touch down stops
 * the loop. Up, cancel or an outside touch restarts it, but only if autoScroll is already set.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    public boolean polling;//正在轮播
    public boolean autoScroll;//轮播RecyclerView
    public int scrollStep = 2;//每次滑动的距离
    /**
     * A single shared task instance lets removeCallbacks clear any pending tick before a new one
     * is posted.
     */
    public ScrollRunnable scrollTask = new ScrollRunnable(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    polling = false;
                    removeCallbacks(scrollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (autoScroll) {
                    // Removing the pending tick first keeps only one repost chain alive; two
                    // chains would scroll at double speed.
                    if (polling) {
                        polling = false;
                        removeCallbacks(scrollTask);
                    }
                    autoScroll = true;
                    polling = true;
                    postDelayed(scrollTask, 30L);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public class ScrollRunnable implements Runnable {
        public final WeakReference<AutoPollRecyclerView> viewRef;


        public ScrollRunnable(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView s = viewRef.get();
            if (s != null && s.polling && s.autoScroll) {
                // The step is applied on both axes, and RecyclerView ignores the axis its layout
                // manager cannot scroll; a step of 2 every 30 ms moves about 66 px per second.
                s.scrollBy(scrollStep, scrollStep);
                s.postDelayed(s.scrollTask, 30L);
            }
        }
    }

    public void setScrollNum(int scrollNum) {
        this.scrollStep = scrollNum;
    }
}
