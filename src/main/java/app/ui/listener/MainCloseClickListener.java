/*
 * Click listener that only dismisses the main activity's tip dialog. It reads tipDialog at click
 * time, so the dialog current then is closed.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.galrinor.play.activity.MainActivity;

public final class MainCloseClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.activity.tipDialog.dialog;
      dialog.dismiss();
   }

   public MainCloseClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
