package app.ui.listener;

import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.SplashActivity;

/**
 * Ends the splash screen. It stops the animation on iv2, starts MainActivity, and finishes
 * SplashActivity so back navigation does not return to it.
 */
public final class SplashFinishTask implements Runnable {
   public final SplashActivity activity;

   @Override
   public final void run() {
       SplashActivity splashActivity = this.activity;
       splashActivity.iv2.clearAnimation();
       app.util.AppUtils2.startActivity2(splashActivity, MainActivity.class, null);
       splashActivity.finish();
   }

   public SplashFinishTask(SplashActivity activity) {
      super();
      this.activity = activity;
   }
}
