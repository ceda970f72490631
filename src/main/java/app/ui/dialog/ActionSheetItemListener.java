/*
 * Click listener that dismisses the ActionSheetBuilder's dialog; build attaches it to the item
 * row, so a tap there only closes the sheet.
 */
package app.ui.dialog;

import android.view.View;

public final class ActionSheetItemListener implements View.OnClickListener {
    public final ActionSheetBuilder sheet;

    public ActionSheetItemListener(ActionSheetBuilder sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ActionSheetBuilder builder = this.sheet;
        builder.dialog.dismiss();
    }
}
