/*
 * Counts started activities in MyApplication through lifecycle callbacks; the other five callbacks
 * are left empty.
 */
package app.play.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galrinor.play.application.MyApplication;

/**
 * Counts the started activities in MyApplication.pendingCount, so 0 means the app is in the
 * background.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final MyApplication application;

    public ActivityLifecycleTracker(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Android starts the next activity before stopping the previous one, so switching screens
        // never touches 0: A started gives 1, B started 2, A stopped 1.
        application.pendingCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Must be registered before the first activity starts, or that activity's stop drives the
        // count below its true value.
        application.pendingCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
