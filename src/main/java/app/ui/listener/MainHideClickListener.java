/*
 * Click listener that only dismisses MainActivity's tip dialog. It resolves tipDialog at click
 * time.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.galrinor.play.activity.MainActivity;

public final class MainHideClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.activity.tipDialog.dialog;
      dialog.dismiss();
   }

   public MainHideClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
