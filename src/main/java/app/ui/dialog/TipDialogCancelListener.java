package app.ui.dialog;

import android.view.View;

public final class TipDialogCancelListener implements View.OnClickListener{

    public final PhotoPickDialog dialog;

    public TipDialogCancelListener(PhotoPickDialog dialog) {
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
