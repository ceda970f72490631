/*
 * Failure path of FeedbackActivity.UploadCallback: it hides the loading indicator and toasts an
 * upload-failed message, leaving imageEntities and the grid unchanged.
 */
package app.mine.listener;

import com.galrinor.play.activity.mine.FeedbackActivity;

import app.util2.AppUtils2;

public final class FeedbackUploadFailRunnable implements Runnable {

  public final FeedbackActivity.UploadCallback owner;

  public FeedbackUploadFailRunnable(FeedbackActivity.UploadCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.activity.hideLoading();
    AppUtils2.showToast("上传失败");
  }
}
