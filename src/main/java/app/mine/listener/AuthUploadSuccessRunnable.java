/*
 * Success path of an AuthenticationActivity upload. It hides loading, stores the uploaded path in
 * the slot chosen by currentImageIndex and shows that image with rounded corners. It then
 * re-derives whether tvBtn is enabled from both stored paths, so currentImageIndex must already
 * point at the right slot when this runs.
 */
package app.mine.listener;

import android.text.TextUtils;

import com.galrinor.play.activity.mine.AuthenticationActivity;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;
import com.bumptech.glide.request.RequestOptions;

import app.imageload.ImageLoader;
import app.util.AppUtils2;

public final class AuthUploadSuccessRunnable implements Runnable {

  public final AuthenticationActivity.UploadCallback owner;
  public final String imagePath;

  public AuthUploadSuccessRunnable(AuthenticationActivity.UploadCallback owner, String imagePath) {
    this.owner = owner;
    this.imagePath = imagePath;
  }

  @Override
  public final void run() {
    owner.activity.hideLoading();
    // Index 0 fills facePath and ivFirst, and index 1 fills backPath and ivSecond. Any other index
    // stores nothing but still re-checks the button below.
    if (owner.activity.currentImageIndex == 0) {
      owner.activity.facePath = imagePath;
      ImageLoader.getInstance().load(owner.activity, imagePath, owner.activity.ivFirst, 7, RequestOptions.bitmapTransform(
          new RoundedCornersTransformation(
              AppUtils2.getPixelDimension(2131166363),
              0,
              RoundedCornersTransformation.CornerType.ALL
          )
      ));
    } else if (owner.activity.currentImageIndex == 1) {
      owner.activity.backPath = imagePath;
      ImageLoader.getInstance().load(owner.activity, imagePath, owner.activity.ivSecond, 7, RequestOptions.bitmapTransform(
          new RoundedCornersTransformation(
              AppUtils2.getPixelDimension(2131166363),
              0,
              RoundedCornersTransformation.CornerType.ALL
          )
      ));
    }

    // The button enables only once both sides are stored. For example, a face upload with backPath
    // still empty leaves it disabled until the back image also arrives.
    if (!TextUtils.isEmpty(owner.activity.facePath) && !TextUtils.isEmpty(owner.activity.backPath)) {
      owner.activity.tvBtn.setEnabled(true);
    } else {
      owner.activity.tvBtn.setEnabled(false);
    }
  }
}
