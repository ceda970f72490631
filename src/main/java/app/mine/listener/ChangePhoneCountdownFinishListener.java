package app.mine.listener;

import com.galrinor.play.activity.mine.ChangePhoneActivity;

import app.util2.SmsCountDownTimer;

public final class ChangePhoneCountdownFinishListener implements SmsCountDownTimer.FinishListener {

  /**
   * One shared instance serves every countdown, since the listener holds no state of its own.
   */
  public static final ChangePhoneCountdownFinishListener instance = new ChangePhoneCountdownFinishListener();

  @Override
  public final void onCountdownFinished(boolean b) {
    // Only reads the static field; nothing else is done here
    int flag = ChangePhoneActivity.DEFAULT_STATE;
  }
}
