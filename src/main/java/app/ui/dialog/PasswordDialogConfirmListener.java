package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import d.b.a.a.a_2;

public final class PasswordDialogConfirmListener implements View.OnClickListener {
    public final PasswordDialog dialog;

    public PasswordDialogConfirmListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * An empty entry keeps the dialog open. Otherwise the code goes to the activity first, then
     * the dialog closes.
     */
    @Override
    public final void onClick(View view) {
        PasswordDialog passwordDialog = this.dialog;
        String code= a_2.t(passwordDialog.passwordInput);

        if (TextUtils.isEmpty(code)){
            a_2.p(passwordDialog.passwordInput);
        }else {
            passwordDialog.callback.activity.submitPassword(code);
            passwordDialog.dismiss();
        }
    }
}
