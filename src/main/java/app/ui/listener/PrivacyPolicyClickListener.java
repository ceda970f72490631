/*
 * Opens the privacy-policy page from the splash consent dialog. It builds a Bundle with a page
 * address under "url" and a display title under "title", then starts WebViewActivity with it.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.galrinor.play.activity.SplashActivity;
import com.galrinor.play.activity.WebViewActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
   public final SplashActivity activity;

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      // WebViewActivity reads these two keys; the agreement_type query parameter selects the
      // privacy document.
      bundle.putString("url", "https://h5.app.example/agreement.html?agreement_type=privacy_agreement");
      bundle.putString("title", "隐私政策");
      app.util.AppUtils2.startActivity2(this.activity, WebViewActivity.class, bundle);
   }

   public PrivacyPolicyClickListener(SplashActivity activity) {
      super();
      this.activity = activity;
   }
}
