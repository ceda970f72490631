/*
 * Click listener that dismisses the dialog held by its ActionSheetBuilder; build attaches it to
 * the cancel row, after the dialog exists.
 */
package app.ui.dialog;

import android.view.View;

public final class ActionSheetCancelListener implements View.OnClickListener {
    public final ActionSheetBuilder sheet;

    public ActionSheetCancelListener(ActionSheetBuilder sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ActionSheetBuilder builder = this.sheet;
        builder.dialog.dismiss();
    }
}
