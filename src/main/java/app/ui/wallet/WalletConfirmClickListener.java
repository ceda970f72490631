package app.ui.wallet;

import android.view.View;

import app.util.AppUtils2;

import com.galrinor.play.activity.wallet.PwdActivity;
import com.galrinor.play.activity.wallet.WalletActivity;

public final class WalletConfirmClickListener implements View.OnClickListener {

    public final WalletActivity activity;

    /**
     * Assumes activity.dialog and its Dialog already exist; the dialog is dismissed before AppUtils2.startActivity2 runs
     * with PwdActivity.
     */
    public WalletConfirmClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dialog.dismiss();
        AppUtils2.startActivity2(activity, PwdActivity.class, null);
    }
}
