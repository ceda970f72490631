/*
 * Click listener that only dismisses MainActivity's tip dialog. The dialog is looked up from
 * tipDialog when the click happens, not when the listener is built.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.galrinor.play.activity.MainActivity;

public final class MainDismissClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.activity.tipDialog.dialog;
      dialog.dismiss();
   }

   public MainDismissClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
