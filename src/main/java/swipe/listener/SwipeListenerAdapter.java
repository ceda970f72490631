package swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;

import swipe.SwipeItem;

/**
 * No-op implementation of every SwipeListener callback. A subclass can override only the stages it
 * cares about and leave the rest empty. Each method here does nothing and ignores its arguments,
 * so unoverridden events have no effect.
 */
public class SwipeListenerAdapter implements SwipeListener {

    @Override
    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation, boolean flag,
                             float swipeProgress) {

    }

    @Override
    public void onSwiping(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation, int moveDistance,
                          float moveProgress) {

    }

    @Override
    public void onSwipeEnd(SmartSwipeWrapper wrapper, SwipeItem direction) {

    }

    @Override
    public void onSwipeOpen(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation) {

    }

    @Override
    public void onSwipeClose(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation) {

    }

    @Override
    public void onSwipeFling(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation, float vx, float vxDp,
                             float vy) {

    }


    @Override
    public void onSwipeCancel(SmartSwipeWrapper wrapper, SwipeItem direction) {

    }

    @Override
    public void onSwipeReset(SmartSwipeWrapper wrapper, SwipeItem direction, int orientation) {

    }


}
