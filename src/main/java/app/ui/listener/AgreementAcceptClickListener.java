/*
 * Handles the tap that accepts the agreement on the splash screen. It stores "agreement" as false
 * in preferences store 0, closes the consent dialog, and continues into the splash animation.
 */
package app.ui.listener;

import android.view.View;

import app.util2.PrefsManager;
import com.galrinor.play.activity.SplashActivity;

public final class AgreementAcceptClickListener implements View.OnClickListener {
   public final SplashActivity activity;

   @Override
   public final void onClick(View view) {
      SplashActivity splashActivity = this.activity;
      // SplashCheckTask reads this key with a default of true and shows the dialog only while it
      // is true. Writing false here means later launches skip the dialog.
      PrefsManager.getInstance(0).put("agreement", Boolean.FALSE);
      splashActivity.helper.dismiss();
      // These two steps match the branch SplashCheckTask takes when agreement was already
      // accepted.
      app.util.AppUtils2.fetchDeviceId();
      splashActivity.startSplashAnimation();
   }

   public AgreementAcceptClickListener(SplashActivity activity) {
      super();
      this.activity = activity;
   }
}
