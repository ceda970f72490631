package app.ui.wallet;

import app.util2.SmsCountDownTimer;

public final class PwdStateListener implements SmsCountDownTimer.FinishListener {

    /**
     * Keeps no state, so one shared instance serves every timer and ignores the flag.
     */
    public static final PwdStateListener INSTANCE = new PwdStateListener();

    @Override
    public final void onCountdownFinished(boolean finished) {
        // Nothing to do here.
    }
}
