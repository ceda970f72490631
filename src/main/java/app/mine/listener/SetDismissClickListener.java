/*
 * Cancel button of SetActivity's logoutDialog: it only dismisses the dialog, so no loading appears
 * and no /user/cancel request is sent.
 */
package app.mine.listener;

import android.view.View;

import com.galrinor.play.activity.mine.SetActivity;

public final class SetDismissClickListener implements View.OnClickListener {

  public final SetActivity activity;

  public SetDismissClickListener(SetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.logoutDialog.dialog.dismiss();
  }
}
