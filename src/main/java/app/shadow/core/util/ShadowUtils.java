/*
 * Single entry point that installs swipe-back across the app from one ShadowConfig.
 */
package app.shadow.core.util;

import android.app.Application;

import com.billy.android.swipe.SmartSwipeBack;

import app.config.DefaultConfig;

public class ShadowUtils {

    /**
     * Installs swipe-back with the given shadow style on every screen the filter accepts.
     */
    public static void apply(Application application, ShadowConfig config, DefaultConfig filter) {
        // Arguments go in the order edge size, shadow colour, scrim colour, shadow size, factor,
        // direction, unlike the ShadowConfig constructor.
        SmartSwipeBack.activitySlidingBack(application, filter, config.edgeSize, config.shadowColor,
                config.scrimColor, config.shadowSize, config.slidingFactor, config.direction);
    }
}
