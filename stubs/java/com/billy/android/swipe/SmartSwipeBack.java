// Stand-in for SmartSwipe (com.billy.android:smart-swipe, not served by the registry): installs a working swipe-back gesture on the activities a filter accepts.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swipe-back for whole activities. {@link #activitySlidingBack} registers lifecycle callbacks;
 * once an accepted activity has its content, the content is moved into a
 * {@link SmartSwipeWrapper} that lets the user drag the screen away from its left edge to finish
 * it.
 */
public class SmartSwipeBack {

    /** Decides which activities get swipe-back. */
    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    /**
     * @param edgeSize      width in px of the edge strip a swipe may start in
     * @param shadowColor   ARGB colour of the shadow drawn along the moving screen's edge
     * @param scrimColor    ARGB dimming over the uncovered area (fades out as the swipe goes on)
     * @param shadowSize    shadow width in px
     * @param slidingFactor share (0..1, exclusive) of the width a released swipe must pass
     *                      to close the screen; other values use 0.5
     * @param direction     edge to swipe from; only the left edge (1), the one the app passes, is
     *                      handled
     */
    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter, int edgeSize,
                                           int shadowColor, int scrimColor, int shadowSize, float slidingFactor,
                                           int direction) {
        application.registerActivityLifecycleCallbacks(new Installer(filter, edgeSize, shadowColor, scrimColor,
                shadowSize, slidingFactor));
    }

    static final class Installer implements Application.ActivityLifecycleCallbacks {
        final ActivitySwipeBackFilter filter;
        final int edgeSize, shadowColor, scrimColor, shadowSize;
        final float slidingFactor;

        Installer(ActivitySwipeBackFilter filter, int edgeSize, int shadowColor, int scrimColor, int shadowSize,
                  float slidingFactor) {
            this.filter = filter;
            this.edgeSize = edgeSize;
            this.shadowColor = shadowColor;
            this.scrimColor = scrimColor;
            this.shadowSize = shadowSize;
            this.slidingFactor = slidingFactor;
        }

        void wrap(Activity activity) {
            if (filter != null && !filter.onFilter(activity)) {
                return;
            }
            try {
                View decor = activity.getWindow().getDecorView();
                if (!(decor instanceof ViewGroup)) {
                    return;
                }
                ViewGroup decorGroup = (ViewGroup) decor;
                if (decorGroup.getChildCount() == 0 || decorGroup.getChildAt(0) instanceof SmartSwipeWrapper) {
                    return;
                }
                View content = decorGroup.getChildAt(0);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                decorGroup.removeView(content);
                SmartSwipeWrapper wrapper = new SmartSwipeWrapper(activity);
                wrapper.setup(edgeSize, shadowColor, scrimColor, shadowSize, slidingFactor);
                wrapper.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                decorGroup.addView(wrapper, 0, params != null ? params
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (RuntimeException e) {
                Log.w("SmartSwipeBack", "swipe-back not installed on " + activity, e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            wrap(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
