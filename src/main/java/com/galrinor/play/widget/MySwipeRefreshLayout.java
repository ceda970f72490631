/*
 * A SwipeRefreshLayout that shares drags with an optional ViewPager2. A move that first passes the
 * touch slop mostly sideways goes to the pager for the rest of the gesture. Other moves switch
 * pager input off and go through the normal refresh intercept. DOWN, UP and CANCEL switch pager
 * input back on, and canChildScrollUp is replaced by the swipeEnabled flag.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galrinor.play.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * When true, the layout treats its child as able to scroll up, so a downward pull never starts
     * a refresh; the default false allows the pull however far the child is scrolled.
     */
    public boolean swipeEnabled = false;
    public float downY,downX;
    public boolean horizontalDrag;
    public int touchSlop;
    public ViewPager2 viewPager;

    public MySwipeRefreshLayout(Context context) {
        super(context);
        setColorSchemeColors(getResources().getColor(R.color.blue));
        // The spinner comes to rest 250 px down and is not scaled.
        setProgressViewEndTarget(false, 250);
        // The platform's scaled touch slop, in pixels, used to judge whether a move is sideways.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(getResources().getColor(R.color.blue));
        setProgressViewEndTarget(false, 250);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean canChildScrollUp() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                horizontalDrag = false;
                if (viewPager != null){
                    viewPager.setUserInputEnabled(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                float endX = ev.getX();
                float disX = Math.abs(endX - downX);
                float disY = Math.abs(endY - downY);
                if (viewPager != null) {
                    // Until the direction is decided, horizontalDrag is false, so pager input
                    // stays off during vertical moves; once it turns true the pager gets the
                    // input.
                    viewPager.setUserInputEnabled(horizontalDrag);
                }
                if (horizontalDrag){
                    return false;
                }
                // With a slop of 16, dx 30 and dy 10 count as horizontal; dx 10 and dy 40 do not,
                // and the base class may start the refresh drag. Once set, horizontalDrag stays
                // true until UP or CANCEL.
                if (disX > touchSlop && disX > disY) {
                    // 滑动意图利于水平方向，默认处理给 viewpager
                    horizontalDrag = true;
                    if (viewPager != null) {
                        viewPager.setUserInputEnabled(true);
                    }
                    // 返回 false 不拦截此消息，viewpager 可收到 move 消息。
                    return false;
                }
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets for the next gesture, so a finished sideways drag does not keep pager
                // input forced for the next touch.
                horizontalDrag = false;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(true);
                }
                break;

            default:

        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Passing true blocks pull-to-refresh through canChildScrollUp; it does not call setEnabled.
     */
    public void setMyEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setViewPager(ViewPager2 view){
        this.viewPager = view;
    }

}
