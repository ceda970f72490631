/*
 * Click listener on the main tip dialog that closes the dialog and then opens
 * AuthenticationActivity with no extras.
 */
package app.ui.listener;

import android.view.View;

import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.mine.AuthenticationActivity;

public final class OpenAuthenticationClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      // The dialog is dismissed before the new activity starts, so it is not left showing over the
      // main screen.
      mainActivity.tipDialog.dialog.dismiss();
      app.util.AppUtils2.startActivity2(mainActivity, AuthenticationActivity.class, null);
   }

   public OpenAuthenticationClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
