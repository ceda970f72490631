/*
 * Acts as SmartSwipeBack's activity filter, deciding for each activity whether the swipe-back
 * gesture is enabled on it.
 */
package app.config;

import android.app.Activity;

import com.billy.android.swipe.SmartSwipeBack;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.SplashActivity;

public final class DefaultConfig implements SmartSwipeBack.ActivitySwipeBackFilter {

    /**
     * Holds no state, so this one shared instance serves wherever the filter is registered.
     */
    public static final DefaultConfig INSTANCE = new DefaultConfig();

    // Every screen but the main screen and the splash can be closed by swiping back from the
    // left edge.
    @Override
    public boolean onFilter(Activity activity) {
        return !(activity instanceof MainActivity) && !(activity instanceof SplashActivity);
    }

}
