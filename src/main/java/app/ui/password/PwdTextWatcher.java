/*
 * Forwards a digit typed into a field to a MyPwdView. Only afterTextChanged acts: when the whole
 * text is exactly one of the digits 0 to 9, it calls MyPwdView.advance with that digit as an int.
 * beforeTextChanged and onTextChanged do nothing.
 */
package app.ui.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.galrinor.play.widget.pwd.MyPwdView;

public class PwdTextWatcher implements TextWatcher {

    public final MyPwdView pwdView;

    public PwdTextWatcher(MyPwdView pwdView) {
        this.pwdView = pwdView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is ignored.
        if (!TextUtils.isEmpty(s.toString())) {
            // The switch compares the entire string, so only text that is exactly one digit
            // reaches a case. For example, "7" leads to advance(pwdView, 7). Text such as "12", a
            // letter or a space matches no case and is ignored.
            switch (s.toString()) {
                case "1":
                    MyPwdView.advance(pwdView, 1);

                    break;

                case "2":
                    MyPwdView.advance(pwdView, 2);
                    break;

                case "3":
                    MyPwdView.advance(pwdView, 3);
                    break;

                case "4":
                    MyPwdView.advance(pwdView, 4);
                    break;

                case "5":
                    MyPwdView.advance(pwdView, 5);
                    break;

                case "6":
                    MyPwdView.advance(pwdView, 6);
                    break;

                case "7":
                    MyPwdView.advance(pwdView, 7);
                    break;

                case "8":
                    MyPwdView.advance(pwdView, 8);
                    break;

                case "9":
                    MyPwdView.advance(pwdView, 9);
                    break;

                // Zero is checked last but maps the same way, to advance(pwdView, 0).
                case "0":
                    MyPwdView.advance(pwdView, 0);
                    break;
            }
        }
    }
}
