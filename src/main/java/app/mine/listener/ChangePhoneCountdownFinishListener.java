/*
 * Supplies SmsCountDownTimer with an end-of-countdown callback for the phone-change flow; the
 * boolean it receives is ignored.
 */
package app.mine.listener;

import app.util2.SmsCountDownTimer;

public final class ChangePhoneCountdownFinishListener implements SmsCountDownTimer.FinishListener {

  /**
   * One shared instance serves every countdown, since the listener holds no state of its own.
   */
  public static final ChangePhoneCountdownFinishListener instance = new ChangePhoneCountdownFinishListener();

  @Override
  public final void onCountdownFinished(boolean b) {
    // Nothing to do here.
  }
}
