/*
 * Supplies SmsCountDownTimer with an end-of-countdown callback for the login screen; the boolean
 * passed in is not examined, and the call changes no state.
 */
package app.login.handlers;

import app.util2.SmsCountDownTimer;

import com.galrinor.play.activity.login.LoginActivity;

/**
 * Singleton with no state, so one instance serves every countdown; finishing only reads
 * LoginActivity.TAG.
 */
public final class LoginCountdownFinishListener implements SmsCountDownTimer.FinishListener {
    public static final LoginCountdownFinishListener instance = new LoginCountdownFinishListener();
    @Override
    public final void onCountdownFinished(boolean z) {
        String tag = LoginActivity.TAG;
    }
}
