/*
 * Click handler on the authDialog that closes the dialog and then opens DidActivity through
 * AppUtils2.startActivity2. It passes a null bundle, so no extras travel with the launch.
 */
package app.mine.listener;

import android.view.View;

import com.galrinor.play.activity.did.DidActivity;
import com.galrinor.play.activity.mine.AboutUsActivity;

import app.util.AppUtils2;

public final class AboutUsDidClickListener implements View.OnClickListener {

  public final AboutUsActivity activity;

  public AboutUsDidClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.authDialog.dialog.dismiss();
    AppUtils2.startActivity2(activity, DidActivity.class, null);
  }
}
