/*
 * Confirm button of SetActivity's logoutDialog. It closes the dialog and shows loading, then sends
 * the /user/cancel request through ApiProvider, but only if the presenter's view is still
 * attached.
 */
package app.mine.listener;

import android.view.View;

import com.galrinor.play.activity.mine.SetActivity;

import java.util.Objects;

import app.network.ApiProvider;
import app.network.request.UserRequest;

public final class SetCancelAccountClickListener implements View.OnClickListener {

  public final SetActivity activity;

  public SetCancelAccountClickListener(SetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.logoutDialog.dialog.dismiss();
    activity.showLoading();
    UserRequest request = (UserRequest) activity.presenter;
    if (request.isViewAttached()) {
      // Fails fast with NullPointerException when the presenter has no model.
      Objects.requireNonNull(request.model);
      request.execute(ApiProvider.getInstance().createRequest("/user/cancel"), "/user/cancel");
    }
  }
}
