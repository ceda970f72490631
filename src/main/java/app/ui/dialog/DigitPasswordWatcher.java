/*
 * Text watcher that passes single digit entries to an AmountConfirmDialog. After each edit, if the
 * whole text is exactly one digit character, that digit goes to AmountConfirmDialog.appendDigit
 * for the target dialog; any other text is ignored.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class DigitPasswordWatcher implements TextWatcher {

    public final AmountConfirmDialog target;

    public DigitPasswordWatcher(AmountConfirmDialog target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Empty text is skipped here. The switch matches the entire string, so only the
        // one-character texts "0" to "9" reach appendDigit.
        if (!TextUtils.isEmpty(s.toString())){
            String value=s.toString();
            // Example: the text "7" calls appendDigit(target, 7), while "12", "a" or " 7" fall to
            // the default branch and do nothing.
            switch (value){
                case "1":
                    AmountConfirmDialog.appendDigit(this.target,1);
                    break;
                case "2":
                    AmountConfirmDialog.appendDigit(this.target,2);
                    break;
                case "3":
                    AmountConfirmDialog.appendDigit(this.target,3);
                    break;
                case "4":
                    AmountConfirmDialog.appendDigit(this.target,4);
                    break;
                case "5":
                    AmountConfirmDialog.appendDigit(this.target,5);
                    break;
                case "6":
                    AmountConfirmDialog.appendDigit(this.target,6);
                    break;
                case "7":
                    AmountConfirmDialog.appendDigit(this.target,7);
                    break;
                case "8":
                    AmountConfirmDialog.appendDigit(this.target,8);
                    break;
                case "9":
                    AmountConfirmDialog.appendDigit(this.target,9);
                    break;
                case "0":
                    AmountConfirmDialog.appendDigit(this.target,0);
                    break;
                default:
                    break;
            }

        }

    }
}
