/*
 * Closes the login screen when the prompt dialog's cancel button is tapped: it dismisses the
 * dialog, clears the activity's pending-login flag, calls ActivityTracker.clearAll and finishes
 * the activity.
 */
package app.login.handlers;

import android.view.View;

import app.city.picker.ActivityTracker;

import com.galrinor.play.activity.login.LoginActivity;

public final class LoginCancelClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.promptDialog.dialog.dismiss();
        activity.loginPending = false;
        ActivityTracker.getInstance().clearAll();
        activity.finish();
    }
}
