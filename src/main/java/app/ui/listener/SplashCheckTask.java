package app.ui.listener;

import app.city.picker.AppConfig;
import app.ui.dialog.ConfirmDialog;
import app.util2.PrefsManager;
import com.galrinor.play.activity.SplashActivity;

/**
 * Runs when the splash screen starts. If the stored "agreement" flag is still true (the default
 * when the key is unset), it shows the consent dialog with privacy, accept and user-agreement
 * actions. Otherwise it fetches the device id and starts the splash animation directly.
 */
public final class SplashCheckTask implements Runnable {
   public final SplashActivity activity;

   @Override
   public final void run() {
      SplashActivity splashActivity = this.activity;
      splashActivity.layoutRoot.getHeight();
      String tag = AppConfig.tag;
      Object agreement = PrefsManager.getInstance(0).get("agreement", Boolean.TRUE);
      if ((Boolean) agreement) {
          // The dialog is kept in splashActivity.helper, and AgreementAcceptClickListener later
          // dismisses it through that field.
          splashActivity.helper = new ConfirmDialog(splashActivity, new PrivacyPolicyClickListener(splashActivity), new AgreementAcceptClickListener(splashActivity), new UserAgreementClickListener(splashActivity));
          ConfirmDialog dialog = splashActivity.helper;
         dialog.show();
      } else {
          app.util.AppUtils2.fetchDeviceId();
          splashActivity.startSplashAnimation();
      }
   }

   public SplashCheckTask(SplashActivity activity) {
      super();
      this.activity = activity;
   }
}
