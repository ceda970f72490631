/*
 * Shows picked feedback images in a three-column grid. A list entry whose path equals addPath acts
 * as the "add image" cell. A full bind sizes the cell. Both full and partial binds load the
 * picture only when its path differs from the one tagged on the view. The placeholder opens the
 * picker; other images open a preview and may show a delete button. Actions go to actionListener,
 * which is cast to FeedbackActivity, so it must be one.
 */
package app.shop.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.DelegateAdapter;
import app.city.picker.AppConfig;
import app.imageload.ImageLoader;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.activity.mine.FeedbackActivity;
import com.galrinor.play.entity.ImageEntity;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedbackImageAdapter extends DelegateAdapter {

    public String addPath;
    /**
     * The constructor always overwrites this default with the maxCount argument.
     */
    public int maxCount = 9;
    public boolean showDelete = true;

    /**
     * The cell side is the screen width minus a dimension resource, divided by 3. For example,
     * 1080 minus 60 gives 340 px.
     */
    public int itemSize;

    public FeedbackActions actionListener;

    /**
     * This is the same list object as datas, so items added or removed by the owner show up in
     * both.
     */
    public List<ImageEntity> images;

    public FeedbackImageAdapter(Context context, int layoutId, List datas, FeedbackActions actionListener, int maxCount) {
        super(context, layoutId, datas);
        itemSize = (AppConfig.screenWidth - AppUtils2.getPixelDimension(2131165597)) / 3;
        this.actionListener = actionListener;
        images = datas;

        // resource URI of the "add image" placeholder entry
        addPath = context.getString(2131755060) + AppConfig.packageName + "/mipmap/2131623974";
        this.maxCount = maxCount;
    }

    @Override
    public void convert(ViewHolder holder, Object o, final int position) {
        ImageEntity entity = (ImageEntity) o;
        RelativeLayout rl_parent = holder.getView(R.id.rl_parent);
        rl_parent.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));

        final ImageView imageView = holder.getView(R.id.iv);
        ImageView iv_del = holder.getView(R.id.iv_del);

        // Entries are compared to addPath with equals on getPath, so every entry must have a
        // non-null path.
        if (entity.getPath().equals(addPath)) {

            // The path last loaded into this view is kept as a tag under R.id.iv. A rebind with
            // the same path starts no new image load.
            String tagPath = (String) imageView.getTag(R.id.iv);
            if (!entity.getPath().equals(tagPath)) {
                imageView.setTag(R.id.iv, entity.getPath());
                ImageLoader.getInstance().load(context, entity.getPath(), imageView, 1, null);
            }


            iv_del.setVisibility(View.GONE);
            // The picker receives maxCount minus the current list size, counted when tapped. For
            // example, a limit of 9 with 4 entries passes 5.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FeedbackActivity) actionListener).showImagePicker(maxCount - images.size(), position);
                }
            });
        } else {


            String tagPath = (String) imageView.getTag(R.id.iv);
            if (!entity.getPath().equals(tagPath)) {
                imageView.setTag(R.id.iv, entity.getPath());
                ImageLoader.getInstance().load(context, entity.getPath(), imageView, 4, com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getPixelDimension(2131166751), 0, RoundedCornersTransformation.CornerType.ALL)));
            }


            // The position captured at bind time is passed along. It is used later as the preview
            // start index.
            imageView.setOnClickListener(new FeedbackImagePreviewListener(this, position));


            // When showDelete is false, the delete icon is hidden and keeps no new listener from
            // this bind.
            if (showDelete) {
                iv_del.setVisibility(View.VISIBLE);
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FeedbackActivity) actionListener).removeImage(position);
                    }
                });
            } else {
                iv_del.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        // With no payloads, the two-argument onBindViewHolder does a normal full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder((ViewHolder) holder, position);
        } else {

            // partial refresh: only the image and its click handlers are rebound
            ImageEntity entity = images.get(position);
            // This path reads the entity from images by position and does not reapply the cell
            // size. The cell keeps its size from the last full bind.
            ViewHolder recyclerViewHolder = (ViewHolder) holder;

            final ImageView imageView = recyclerViewHolder.getView(R.id.iv);
            ImageView iv_del = recyclerViewHolder.getView(R.id.iv_del);


            if (entity.getPath().equals(addPath)) {
                String tagPath = (String) imageView.getTag(R.id.iv);
                if (!entity.getPath().equals(tagPath)) {
                    imageView.setTag(R.id.iv, entity.getPath());
                    ImageLoader.getInstance().load(context, entity.getPath(), imageView, 1, null);
                }
                iv_del.setVisibility(View.GONE);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FeedbackActivity) actionListener).showImagePicker(maxCount - images.size(), position);
                    }
                });
            } else {
                // This path uses FeedbackPreviewClickListener, which builds the same lists as
                // FeedbackImagePreviewListener.
                imageView.setOnClickListener(new FeedbackPreviewClickListener(this, position));
                String tagPath = (String) imageView.getTag(R.id.iv);
                if (!entity.getPath().equals(tagPath)) {
                    imageView.setTag(R.id.iv, entity.getPath());
                    ImageLoader.getInstance().load(context, entity.getPath(), imageView, 4, com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getPixelDimension(2131166751), 0, RoundedCornersTransformation.CornerType.ALL)));
                }
                if (showDelete) {
                    iv_del.setVisibility(View.VISIBLE);
                    iv_del.setOnClickListener(new FeedbackDeleteClickListener(this, position));
                } else {
                    iv_del.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Declares no methods. Callers of its actions cast it to FeedbackActivity.
     */
    public interface FeedbackActions {
    }
}
