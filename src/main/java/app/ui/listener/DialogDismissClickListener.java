/*
 * Click listener that closes the dialog held by an ActionSheetBuilder. ShowMessageDialogTask
 * attaches it to the confirm button.
 */
package app.ui.listener;

import android.view.View;

import app.ui.dialog.ActionSheetBuilder;

public final class DialogDismissClickListener implements View.OnClickListener {
   public final ActionSheetBuilder dialog;

   @Override
   public final void onClick(View view) {
      ActionSheetBuilder builder = this.dialog;
      builder.dialog.dismiss();
   }

   public DialogDismissClickListener(ActionSheetBuilder dialog) {
      super();
      this.dialog = dialog;
   }
}
