/*
 * Keeps the nickname clear icon in step with the field, setting it once on construction and again
 * after each edit.
 */
package app.shared.core.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrinor.play.activity.mine.EditInfoActivity;

/**
 * Shows the clear icon only while the nickname field has text.
 */
public final class NicknameTextWatcher implements TextWatcher {
    public final EditInfoActivity activity;

    public NicknameTextWatcher(EditInfoActivity activity) {
        this.activity = activity;
        // The initial sync covers text present before any edit; ivClose and etNickname must
        // already be bound, or this throws NullPointerException.
        activity.ivClose.setVisibility(TextUtils.isEmpty(activity.etNickname.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including a programmatic setText.
        activity.ivClose.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
