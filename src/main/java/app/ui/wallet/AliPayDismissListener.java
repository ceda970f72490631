/*
 * Closes the password setup dialog held by the AliPayActivity and does nothing else; setPwdDialog
 * and its dialog must already exist, or this throws.
 */
package app.ui.wallet;

import android.view.View;

import com.galrinor.play.activity.wallet.AliPayActivity;

public final class AliPayDismissListener implements View.OnClickListener {
    public final AliPayActivity activity;

    public AliPayDismissListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setPwdDialog.dialog.dismiss();
    }
}
