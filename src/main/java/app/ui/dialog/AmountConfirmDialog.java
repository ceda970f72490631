/*
 * Drives a six-box PIN entry whose state is index and password, which must stay in step: password
 * always holds index digits. appendDigit and deleteDigit move index forward and back and repaint
 * box backgrounds, and the focus listener forces input into box index. reset, called from show and
 * on every dismiss, returns to the empty state. The callback fires only from appendDigit, after
 * the sixth digit.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.city.callback.SelectCallback;

import com.galrinor.play.R;

/**
 * Payment-password sheet. Six one-digit boxes feed appendDigit through DigitPasswordWatcher; once
 * the sixth digit is typed the sheet closes and callback.onItemSelected receives the password.
 */
public class AmountConfirmDialog extends Dialog {
    public static final int PASSWORD_LENGTH = 6;

    public final Activity activity;
    public final SelectCallback callback;
    public TextView tvTitle;
    public TextView tvInfo;
    public View itemLayout;
    public TextView tvLabel;
    public TextView tvValue;
    public ImageView btnClose;
    /**
     * Filled in the constructor in the order of the ids array, which fixes which box holds which
     * digit.
     */
    public EditText[] digits = new EditText[PASSWORD_LENGTH];
    /**
     * Number of digits typed so far (0 to 6).
     */
    public int index = 0;
    /**
     * Typed digits in order; a partial password is dropped whenever the sheet closes.
     */
    public StringBuilder password = new StringBuilder();

    public AmountConfirmDialog(Activity activity, SelectCallback callback) {
        super(activity, R.style.threshold_dialog);
        this.activity = activity;
        this.callback = callback;
        setContentView(R.layout.dialog_amount_confirm);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_anim);
            window.setGravity(Gravity.BOTTOM);
            // Keeps the soft keyboard up while the sheet is shown, since the boxes are the only
            // input.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        setCanceledOnTouchOutside(true);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvInfo = (TextView) findViewById(R.id.tv_content);
        itemLayout = findViewById(R.id.ll_item);
        tvLabel = (TextView) findViewById(R.id.tv_name);
        tvValue = (TextView) findViewById(R.id.tv_price);
        btnClose = (ImageView) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> dismiss());
        int[] ids = {R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6};
        DigitPasswordWatcher watcher = new DigitPasswordWatcher(this);
        // Only the key-down of DEL is handled and consumed, so the EditText's own delete never
        // runs; the key-up and other keys return false.
        View.OnKeyListener backspace = (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                deleteDigit();
                return true;
            }
            return false;
        };
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            digits[i] = (EditText) findViewById(ids[i]);
            digits[i].addTextChangedListener(watcher);
            digits[i].setOnKeyListener(backspace);
            // Typing always goes to the next empty box, whichever box was touched.
            digits[i].setOnFocusChangeListener((v, hasFocus) -> {
                // Math.min clamps index 6, reached after the last digit, to box 5.
                EditText current = digits[Math.min(index, PASSWORD_LENGTH - 1)];
                // Skipping v == current stops the refocus from triggering itself again.
                if (hasFocus && current != null && v != current) {
                    current.requestFocus();
                }
            });
        }
        // Any close, by the button, a tap outside or after the sixth digit, clears the boxes and
        // the password.
        setOnDismissListener(d -> reset());
    }

    /**
     * Sets the title (empty keeps "请输入支付密码") and an optional info line (hidden when empty).
     */
    public void setInfo(String title, String info) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "请输入支付密码" : title);
        tvInfo.setText(info);
        tvInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows what is being confirmed, for example "金额" and the amount.
     */
    public void setItem(String label, String value) {
        tvLabel.setText(label);
        // A label containing 金额 gets a currency prefix, so value "10.00" shows as "¥ 10.00"; a
        // null label shows the value as is.
        tvValue.setText(label != null && label.contains("金额") ? "¥ " + value : value);
        itemLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Reset before showing, so reopening the same instance starts empty.
        reset();
        super.show();
        digits[0].requestFocus();
    }

    /**
     * Takes one typed digit. The next box gets the focus; the sixth digit closes the sheet and
     * hands the password to the callback.
     */
    public static void appendDigit(AmountConfirmDialog dialog, int digit) {
        // Extra digits after the sixth are ignored.
        if (dialog.index >= PASSWORD_LENGTH) {
            return;
        }
        // Appends the int as text, so a single digit 0 to 9 adds one character; 12 would add two.
        dialog.password.append(digit);
        // The box just filled returns to the normal look, and the next box gets the focused look.
        dialog.digits[dialog.index].setBackgroundResource(R.drawable.box_white_normal);
        dialog.index++;
        if (dialog.index < PASSWORD_LENGTH) {
            dialog.digits[dialog.index].requestFocus();
            dialog.digits[dialog.index].setBackgroundResource(R.drawable.box_white_focused);
            return;
        }
        // Read before dismiss, because the dismiss listener resets the builder.
        String pwd = dialog.password.toString();
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onItemSelected(pwd);
        }
    }

    /**
     * Backspace: clears the last typed box and moves the focus back to it.
     */
    public void deleteDigit() {
        if (index == 0) {
            return;
        }
        // At index 6 there is no box 6 to repaint. From index 3: box 3 turns normal, index becomes
        // 2, the password keeps two digits, and box 2 is cleared and focused.
        if (index < PASSWORD_LENGTH) {
            digits[index].setBackgroundResource(R.drawable.box_white_normal);
        }
        index--;
        password.setLength(index);
        digits[index].setText("");
        digits[index].requestFocus();
        digits[index].setBackgroundResource(R.drawable.box_white_focused);
    }

    /**
     * Empties every box and the typed password.
     */
    public void reset() {
        index = 0;
        password.setLength(0);
        for (EditText digit : digits) {
            if (digit != null) {
                // setText also fires the shared text watcher, with empty text.
                digit.setText("");
                digit.setBackgroundResource(R.drawable.box_white_normal);
            }
        }
        // Only box 0 shows the focused look, matching index 0.
        if (digits[0] != null) {
            digits[0].setBackgroundResource(R.drawable.box_white_focused);
        }
    }
}
