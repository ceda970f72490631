/*
 * Registers one watcher on every field and recomputes whether the button is enabled after each
 * edit and once at construction.
 */
package app.util2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Enables the button only while every given field holds text, and keeps it so as the fields
 * are edited.
 */
public class ButtonEnabler implements TextWatcher {

    public final TextView button;
    public final EditText[] fields;

    public ButtonEnabler(TextView button, EditText... fields) {
        this.button = button;
        this.fields = fields;
        for (EditText field : fields) {
            field.addTextChangedListener(this);
        }
        // No edit has happened yet, so this sets the starting state.
        update();
    }

    public void update() {
        boolean allFilled = true;
        for (EditText field : fields) {
            // trim makes whitespace-only text count as empty; the first empty field ends the loop.
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                allFilled = false;
                break;
            }
        }
        // With no fields the loop never runs, so allFilled stays true and the button is enabled.
        button.setEnabled(allFilled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
