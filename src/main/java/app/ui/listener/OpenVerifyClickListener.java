/*
 * Click listener that dismisses MainActivity's tip dialog and then opens AuthenticationActivity.
 * Its target is the same as OpenAuthenticationClickListener's.
 */
package app.ui.listener;

import android.view.View;

import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.mine.AuthenticationActivity;

public final class OpenVerifyClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      mainActivity.tipDialog.dialog.dismiss();
      app.util.AppUtils2.startActivity2(mainActivity, AuthenticationActivity.class, null);
   }

   public OpenVerifyClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
