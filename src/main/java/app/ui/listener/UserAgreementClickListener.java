package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.galrinor.play.activity.SplashActivity;
import com.galrinor.play.activity.WebViewActivity;

/**
 * Opens the user-agreement page from the splash consent dialog. It passes a page address and a
 * title to WebViewActivity in a Bundle under the keys "url" and "title".
 */
public final class UserAgreementClickListener implements View.OnClickListener {
   public final SplashActivity activity;

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      // It uses the same page as the privacy link, but the agreement_type query parameter selects
      // the user agreement instead.
      bundle.putString("url", "https://h5.app.example/agreement.html?agreement_type=user_agreement");
      bundle.putString("title", "用户协议");
      app.util.AppUtils2.startActivity2(this.activity, WebViewActivity.class, bundle);
   }

   public UserAgreementClickListener(SplashActivity activity) {
      super();
      this.activity = activity;
   }
}
