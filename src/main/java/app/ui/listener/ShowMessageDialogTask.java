package app.ui.listener;

import android.view.View;

import app.event.RefreshEvent;
import app.ui.dialog.ActionSheetBuilder;
import com.galrinor.play.activity.MainActivity;

/**
 * Shows a one-button message dialog on the main activity with the text carried by a RefreshEvent.
 * It builds an ActionSheetBuilder, hides its title and cancel button, and wires the confirm button
 * to DialogDismissClickListener.
 */
public final class ShowMessageDialogTask implements Runnable {
   public final MainActivity activity;
   public final RefreshEvent message;

   @Override
   public final void run() {
      RefreshEvent message = this.message;

      // A dialog shown on a finishing activity has no window to attach to, so the task stops here.
      if (this.activity.isFinishing()) {
          return;
      }

      try
      {
          ActionSheetBuilder builder = new ActionSheetBuilder(this.activity);
          // build must run first, because the view and dialog fields used below come from it.
          builder.build();
          builder.titleView.setVisibility(8);
          builder.cancelButton.setVisibility(8);
          builder.messageView.setText(message.message);
          View.OnClickListener listener = new DialogDismissClickListener(builder);
          builder.confirmButton.setOnClickListener(listener);
          builder.dialog.show();
      } catch(Exception ignored) {
      }
   }

   public ShowMessageDialogTask(MainActivity activity, RefreshEvent message) {
      super();
      this.activity = activity;
      this.message = message;
   }
}
