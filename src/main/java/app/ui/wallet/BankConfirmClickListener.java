package app.ui.wallet;

import android.view.View;

import app.util.r;

import com.galrinor.play.activity.wallet.BankActivity;
import com.galrinor.play.activity.wallet.PwdActivity;

public final class BankConfirmClickListener implements View.OnClickListener {

    public final BankActivity activity;

    /**
     * Assumes setPwdDialog and its dialog already exist; the dialog is dismissed before r.Q runs
     * with PwdActivity.
     */
    public BankConfirmClickListener(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setPwdDialog.dialog.dismiss();
        r.Q(activity, PwdActivity.class, null);
    }
}
