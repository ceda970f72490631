/*
 * Click handler for a button in AboutUsActivity's authDialog. It dismisses that dialog first and
 * then opens AuthenticationActivity through AppUtils2.startActivity2, passing no extras.
 */
package app.mine.listener;

import android.view.View;

import com.galrinor.play.activity.mine.AboutUsActivity;
import com.galrinor.play.activity.mine.AuthenticationActivity;

import app.util.AppUtils2;

public final class AboutUsAuthClickListener implements View.OnClickListener {

  public final AboutUsActivity activity;

  public AboutUsAuthClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.authDialog.dialog.dismiss();
    AppUtils2.startActivity2(activity, AuthenticationActivity.class,null);
  }
}
