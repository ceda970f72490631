/*
 * Closes the password setup dialog held by the BankActivity and does nothing else; setPwdDialog
 * and its dialog must already exist, or this throws.
 */
package app.ui.wallet;

import android.view.View;

import com.galrinor.play.activity.wallet.BankActivity;

public final class BankDismissListener implements View.OnClickListener {

    public final BankActivity activity;

    public BankDismissListener(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setPwdDialog.dialog.dismiss();
    }
}
