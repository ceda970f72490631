/*
 * Failure path of AuthenticationActivity.UploadCallback: it clears the activity's loading
 * indicator and shows an upload-failed toast through app.util2.AppUtils2, leaving both image paths
 * untouched.
 */
package app.mine.listener;

import com.galrinor.play.activity.mine.AuthenticationActivity;

import app.util2.AppUtils2;

public final class AuthUploadFailRunnable implements Runnable {

  public final AuthenticationActivity.UploadCallback owner;

  public AuthUploadFailRunnable(AuthenticationActivity.UploadCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.activity.hideLoading();
    AppUtils2.showToast("上传失败");
  }
}
