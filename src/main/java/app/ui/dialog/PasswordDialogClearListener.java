/*
 * Clicking clear sends an empty string to the main activity's editAdStatus and then dismisses the
 * password dialog, whatever the input holds.
 */
package app.ui.dialog;

import android.view.View;

public final class PasswordDialogClearListener implements View.OnClickListener {
    public final PasswordDialog dialog;

    public PasswordDialogClearListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PasswordDialog passwordDialog = this.dialog;
        passwordDialog.callback.activity.editAdStatus("");
        passwordDialog.dismiss();
    }
}
