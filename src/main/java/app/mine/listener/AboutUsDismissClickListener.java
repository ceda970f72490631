/*
 * Dismisses AboutUsActivity's authDialog when clicked and does nothing more; its body matches
 * AboutUsCloseClickListener line for line.
 */
package app.mine.listener;

import android.view.View;

import com.galrinor.play.activity.mine.AboutUsActivity;

public final class AboutUsDismissClickListener implements View.OnClickListener {

  public final AboutUsActivity activity;

  public AboutUsDismissClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.authDialog.dialog.dismiss();
  }
}
