/*
 * A DrawerLayout that ignores touches while its drawer is fully closed. A listener, registered
 * only in the attribute constructor, records the latest slide offset, and both touch overrides use
 * that value to decide whether DrawerLayout handles the event. On open and close the listener also
 * switches the lock mode.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class MyDrawerLayout extends DrawerLayout {
    public float slideOffset = 0f;

    /**
     * This constructor registers no listener, so slideOffset stays 0 and both touch overrides
     * always return false.
     */
    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                MyDrawerLayout.this.slideOffset = slideOffset;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.v("drawerLayout", "我被打开了");
                // Unlocked while open; locking closed on close means the
                // user cannot swipe it open; only openDrawer can.
                MyDrawerLayout.this.setDrawerLockMode(LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.v("drawerLayout", "我被关闭了");
                MyDrawerLayout.this.setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The offset is 0 only when the drawer is fully closed; any partial or full opening lets
        // DrawerLayout handle the touch so the drawer can be dragged or tapped shut.
        if (slideOffset > 0) {
            return super.onInterceptTouchEvent(ev);
        } else {
            //关键代码
            //如果你想接受DrawerLayout事件以下代码就要注释掉
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (slideOffset > 0) {
            // Returns true whatever the base class returns, so the rest of the gesture keeps
            // arriving here while the drawer shows.
            super.onTouchEvent(ev);
            return true;
        } else {
            //关键代码
            //如果你想接受DrawerLayout事件以下代码就要注释掉
            return false;
        }
    }
}
