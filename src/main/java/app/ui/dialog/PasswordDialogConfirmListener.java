/*
 * Submit handler that reads the input through TextHelper. Empty input is marked with
 * TextHelper.markEmpty and the dialog stays open. Otherwise the text goes to the main activity's
 * editAdStatus and the dialog closes.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import app.text.view.helper.TextHelper;

public final class PasswordDialogConfirmListener implements View.OnClickListener {
    public final PasswordDialog dialog;

    public PasswordDialogConfirmListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PasswordDialog passwordDialog = this.dialog;
        String code= TextHelper.getText(passwordDialog.passwordInput);

        // The dismiss below runs only after editAdStatus returns.
        if (TextUtils.isEmpty(code)){
            TextHelper.markEmpty(passwordDialog.passwordInput);
        }else {
            passwordDialog.callback.activity.editAdStatus(code);
            passwordDialog.dismiss();
        }
    }
}
