/*
 * Click handler for the sheet's cancel row; it holds the dialog it closes and never reads the
 * listener field.
 */
package app.ui.dialog;

import android.view.View;

public final class PhotoPickDialogCancelListener implements View.OnClickListener{

    public final PhotoPickDialog dialog;

    public PhotoPickDialogCancelListener(PhotoPickDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses without notifying the listener.
     */
    @Override
    public void onClick(View v) {
        PhotoPickDialog pickDialog = this.dialog;
        pickDialog.dismiss();
    }
}
