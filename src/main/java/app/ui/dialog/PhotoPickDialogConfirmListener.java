/*
 * Click handler for the sheet's camera row, bound in PhotoPickDialog's constructor.
 */
package app.ui.dialog;

import android.view.View;

public final class PhotoPickDialogConfirmListener implements View.OnClickListener{

    public final PhotoPickDialog dialog;

    public PhotoPickDialogConfirmListener(PhotoPickDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The listener may be null; the dialog closes whether or not it ran.
     */
    @Override
    public void onClick(View v) {
        PhotoPickDialog pickDialog = this.dialog;
        if (pickDialog.listener!=null){
            pickDialog.listener.onConfirm();
        }

        // Dismissed after the listener returns, so the callback runs while the sheet is still
        // showing.
        pickDialog.dismiss();
    }
}
