package swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;

import swipe.SwipeItem;

/**
 * Callback contract for swipe gestures on a SmartSwipeWrapper. Each method receives the wrapper
 * and a SwipeItem and reports one stage of a gesture, such as start, progress, fling, open, close,
 * cancel or reset. Some stages also receive the orientation and movement values.
 */
public interface SwipeListener {

    void onSwipeStart(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation, boolean flag, float swipeProgress);

    void onSwiping(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation, int moveDistance, float moveProgress);

    void onSwipeEnd(SmartSwipeWrapper wrapper, SwipeItem direction);

    void onSwipeOpen(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation);

    void onSwipeClose(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation);

    void onSwipeFling(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation, float vx, float vxDp, float vy);

    void onSwipeCancel(SmartSwipeWrapper wrapper, SwipeItem direction);

    void onSwipeReset(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation);

}
