/*
 * Key listener for a LoadingDialog that is not cancelable. The back key (code 4) dismisses the
 * dialog, finishes its activity and reports the event as handled; every other key returns false.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

public final class LoadingKeyListener implements DialogInterface.OnKeyListener {
    public final LoadingDialog dialog;

    public LoadingKeyListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        LoadingDialog loadingDialog = this.dialog;
        if (keyCode != 4) {
            handled = false;
        } else {
            Log.i("aaa", "KEYCODE_BACK");
            loadingDialog.dismiss();
            loadingDialog.activity.finish();
            handled = true;
        }

        return handled;
    }
}
