/*
 * Supplies a countdown-finished callback that does nothing, exposed as one shared instance.
 */
package app.ui.wallet;

import app.util2.SmsCountDownTimer;

public final class PwdCountdownFinishListener implements SmsCountDownTimer.FinishListener {

    /**
     * Keeps no state, so one shared instance serves every timer and ignores the flag.
     */
    public static final PwdCountdownFinishListener INSTANCE = new PwdCountdownFinishListener();

    @Override
    public final void onCountdownFinished(boolean finished) {
        // Nothing to do here.
    }
}
