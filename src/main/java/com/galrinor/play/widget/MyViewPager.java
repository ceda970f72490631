/*
 * A ViewPager that takes over a touch gesture once its horizontal travel from the press point
 * exceeds its vertical travel, so horizontal drags page even over children that would keep them;
 * other moves fall back to the normal ViewPager check.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    /**
     * 按下时的位置（x,y坐标）
     */
    public int downX, downY;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 按下
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Raw screen coordinates are used so that child scrolling cannot shift them; for
                // example a press at (100,100) moving to (130,110) gives 30 > 10 and is
                // intercepted.
                int moveX = (int) ev.getRawX();
                int moveY = (int) ev.getRawY();
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY))//滑动的距离>滑动的高度，就滑动ViewPager
                    return true;
                break;
            }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
