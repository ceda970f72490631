package app.ui.wallet;

import android.view.View;

import com.galrinor.play.activity.wallet.WalletActivity;

public final class WalletDismissListener implements View.OnClickListener {

    public final WalletActivity activity;

    public WalletDismissListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only dismisses; activity.dialog and its dialog must already exist, or this throws.
        activity.dialog.dialog.dismiss();
    }
}
