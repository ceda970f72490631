/*
 * Click handler that calls the given BaseActivity's onBackPressed and then its hideKeyboard, in
 * that order.
 */
package app.ui.base;

import android.view.View;

import com.galrinor.play.base.BaseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity baseActivity = this.activity;
        baseActivity.onBackPressed();
        baseActivity.hideKeyboard();

    }
}
