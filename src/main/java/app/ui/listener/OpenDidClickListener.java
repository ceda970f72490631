/*
 * Click listener on the main tip dialog that dismisses it and then starts DidActivity with no
 * extras.
 */
package app.ui.listener;

import android.view.View;

import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.did.DidActivity;

public final class OpenDidClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      mainActivity.tipDialog.dialog.dismiss();
      // Passing null means no Bundle is sent to the new activity.
      app.util.AppUtils2.startActivity2(mainActivity, DidActivity.class, null);
   }

   public OpenDidClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
