/*
 * A ViewPager whose touch handling is driven by one flag. Both touch hooks return scrollable
 * without calling the ViewPager implementations, so with the default false it neither intercepts
 * nor consumes touches, and pages change only from code.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlidingViewPager extends ViewPager {
    public boolean scrollable = false;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning true takes every gesture from the children, starting at ACTION_DOWN.
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return scrollable;
    }

    /**
     * 设置是否允许滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
