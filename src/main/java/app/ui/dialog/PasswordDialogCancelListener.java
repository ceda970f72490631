/*
 * Click listener for the password dialog's close icon; it dismisses the dialog and sends nothing
 * to the callback.
 */
package app.ui.dialog;

import android.view.View;

public final class PasswordDialogCancelListener implements View.OnClickListener {
    public final PasswordDialog dialog;

    public PasswordDialogCancelListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
