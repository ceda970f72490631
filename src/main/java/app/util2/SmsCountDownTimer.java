/*
 * Runs the countdown on a verification-code button. While running it keeps the TextView disabled
 * and shows the seconds left; when done it restores the default text, re-enables the view and
 * tells the listener. The caller starts it with start().
 */
package app.util2;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;

public class SmsCountDownTimer extends CountDownTimer {

    public TextView textView;
    //默认显示文本
    public String defaultText;

    public SmsCountDownTimer.FinishListener listener;

    public SmsCountDownTimer(TextView textView, long millisInFuture, long countDownInterval, FinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.listener = listener;
        defaultText = MyApplication.appContext.getString(R.string.get_verification_code);
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(defaultText);
        // The listener must be non-null, or finishing throws.
        listener.onCountdownFinished(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59999 ms shows as 59.
        textView.setText(MyApplication.appContext.getString(R.string.resend, millisUntilFinished / 1000));
        textView.setEnabled(false);
    }


    public interface FinishListener {
        void onCountdownFinished(boolean finish);
    }
}
