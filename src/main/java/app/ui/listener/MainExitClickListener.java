/*
 * Handles the exit action from the main activity's tip dialog. It closes the dialog, ends the
 * login flow through ActivityTracker, wipes preferences store 1, and broadcasts a RefreshEvent so
 * subscribers can update.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import app.city.picker.ActivityTracker;
import app.event.RefreshEvent;
import app.util2.PrefsManager;
import com.galrinor.play.activity.MainActivity;

public final class MainExitClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.activity.tipDialog.dialog;
      dialog.dismiss();
      ActivityTracker.getInstance().finishLoginFlow();
      // Only store 1 is cleared. The agreement flag lives in store 0 and survives this.
      PrefsManager.getInstance(1).clear();
      // The event is posted on the default EventBus with false, and any registered subscriber
      // receives it.
      org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(false));
   }

   public MainExitClickListener(MainActivity activity) {
      super();
      this.activity = activity;

   }
}
