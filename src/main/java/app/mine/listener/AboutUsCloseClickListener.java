/*
 * Click handler that only dismisses AboutUsActivity's authDialog and starts nothing else, so the
 * user stays on the about screen.
 */
package app.mine.listener;

import android.view.View;

import com.galrinor.play.activity.mine.AboutUsActivity;

public final class AboutUsCloseClickListener implements View.OnClickListener {

  public final AboutUsActivity activity;

  public AboutUsCloseClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.authDialog.dialog.dismiss();
  }
}
