package app.ui.wallet;

import android.view.View;

import app.util.AppUtils2;

import com.galrinor.play.activity.wallet.AliPayActivity;
import com.galrinor.play.activity.wallet.PwdActivity;

public final class AliPayConfirmClickListener implements View.OnClickListener {

    public final AliPayActivity activity;

    /**
     * Assumes setPwdDialog and its dialog already exist; the dialog is dismissed before AppUtils2.startActivity2 runs
     * with PwdActivity.
     */
    public AliPayConfirmClickListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setPwdDialog.dialog.dismiss();
        AppUtils2.startActivity2(activity, PwdActivity.class, null);
    }
}
