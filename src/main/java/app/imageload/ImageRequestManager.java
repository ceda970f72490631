/*
 * A Glide RequestManager whose builders are all ImageRequest instances and whose stored options
 * are always ImageRequestOptions. asBitmap(), asDrawable() and load(String) reach as() through the
 * superclass, which is why their casts hold. setRequestOptions() keeps options that are already
 * the subclass and copies any other options into a new ImageRequestOptions.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {


    /**
     * Passes all four arguments straight to RequestManager; as() later reads the glide and context
     * fields the superclass keeps.
     */
    public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every request this manager builds is an ImageRequest, and the casts in asBitmap(), asDrawable() and
        // ImageLoader rely on that.
        return new ImageRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        return (ImageRequest) super.asBitmap();
    }

    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return (ImageRequest) super.asDrawable();
    }

    @Override
    public RequestBuilder<Drawable> load(String string) {
        return (ImageRequest) asDrawable().load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // applyOptions copies the values the plain options set explicitly into the fresh
            // instance, so no setting is lost in the wrap.
            super.setRequestOptions(new ImageRequestOptions().applyOptions(options));
        }
    }
}
