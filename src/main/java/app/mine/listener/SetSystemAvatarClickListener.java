/*
 * Click handler for one system avatar: it shows loading and passes that avatar's URL to
 * SetActivity.uploadAvatar.
 */
package app.mine.listener;

import android.view.View;

import com.galrinor.play.activity.mine.SetActivity;
import com.galrinor.play.entity.SystemAvatar;

import java.util.List;

public final class SetSystemAvatarClickListener implements View.OnClickListener {

  public final SetActivity activity;
  public final List avatars;
  public final int position;

  public SetSystemAvatarClickListener(SetActivity activity, List avatars, int position) {
    this.activity = activity;
    this.avatars = avatars;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    activity.showLoading();
    // position indexes the avatars list captured at construction. Each element must be a
    // SystemAvatar, and an out-of-range position throws.
    activity.uploadAvatar(((SystemAvatar)avatars.get(position)).getUrl());
  }
}
