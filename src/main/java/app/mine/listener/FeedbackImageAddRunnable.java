/*
 * Adds an uploaded image to FeedbackActivity's image grid. The grid keeps a trailing add tile
 * whose path is defaultImagePath, and the add tile is taken off, the photo appended and the tile
 * put back only while fewer than three entries remain. The list must be non-empty and end with
 * that tile when this runs.
 */
package app.mine.listener;

import com.galrinor.play.activity.mine.FeedbackActivity;
import com.galrinor.play.entity.ImageEntity;

public final class FeedbackImageAddRunnable implements Runnable {

  public final FeedbackActivity.UploadCallback owner;
  public final String imagePath;

  public FeedbackImageAddRunnable(FeedbackActivity.UploadCallback owner, String imagePath) {
    this.owner = owner;
    this.imagePath = imagePath;
  }

  @Override
  public final void run() {
    owner.activity.hideLoading();
    // 删除添加图标
    owner.activity.imageEntities.remove(owner.activity.imageEntities.size() - 1);

    // 添加新图片
    ImageEntity entity = new ImageEntity();
    entity.setPath(imagePath);
    owner.activity.imageEntities.add(entity);

    // 如果不足最大数量，添加上添加图标
    if (owner.activity.imageEntities.size() < 3) {
      // For example, one photo plus the tile becomes two photos; a size of 2 is under 3, so the
      // tile returns. A third photo makes the size 3, and no tile is added.
      ImageEntity entity1 = new ImageEntity();
      entity1.setPath(owner.activity.defaultImagePath);
      owner.activity.imageEntities.add(entity1);
      owner.activity.imageAdapter.notifyItemInserted(owner.activity.imageEntities.size() - 1);
    }

    // Rebinds the cell at the activity's pendingIndex with a payload, so the adapter can refresh
    // that slot in place.
    owner.activity.imageAdapter.notifyItemChanged(owner.activity.pendingIndex, "123");
  }
}
