/*
 * A RequestOptions subclass whose overrides call the superclass and cast its result to
 * ImageRequestOptions. The casts check at runtime that each chained call stays on this type, while
 * the declared return type stays RequestOptions. getDefaultOptions() lazily builds one shared
 * circle-crop instance. applyOptions() merges another option set into this one for
 * ImageRequestManager. lock() is the one override that returns this instead of the superclass
 * result.
 */
package app.imageload;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * This field caches the getDefaultOptions() result. It is public and not final, so any
     * assignment to it changes what later calls return.
     */
    public static ImageRequestOptions defaultOptions;

    //懒加载创建默认的ImageRequestOptions
    public static ImageRequestOptions getDefaultOptions(){
        // Built on the first call and shared after that. autoClone() is applied before it is stored.
        if(defaultOptions == null){
            // autoClone() locks the shared instance and marks it so that a later setter call
            // returns a modified copy instead of changing the object every caller shares.
            defaultOptions = (ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                    .circleCrop())
                    .autoClone();
        }
        return defaultOptions;
    }


    @Override
    public RequestOptions useAnimationPool(boolean option) {
        return (ImageRequestOptions) super.useAnimationPool(option);
    }

    /**
     * Same as apply() but typed as ImageRequestOptions, so ImageRequestManager can wrap options of
     * another class.
     */
    public ImageRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // Glide's apply copies only the fields the other options set explicitly, leaving the rest
        // of this instance as it was.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public RequestOptions autoClone() {
        // Once auto-clone is enabled, each setter on a locked instance works on a clone, so the
        // original stays unchanged.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions clone() {
        // Glide's clone returns an unlocked copy, which is how a caller can change settings
        // starting from the shared default.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class<?> clazz) {
        return (ImageRequestOptions) super.decode(clazz);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public RequestOptions error(int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    /**
     * Locks the options through super.lock() and returns this.
     */
    @Override
    public RequestOptions lock() {
        // 锁定选项
        super.lock();
        // After locking, a setter call on this instance throws in Glide unless autoClone() was
        // enabled, in which case it acts on a clone.
        return this;
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean isCacheable) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(isCacheable);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions override(int width, int height) {
        // Fixes the decode size in pixels instead of the size measured from the target view.
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> RequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skipCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipCache);
    }

    @Override
    public RequestOptions transform(Transformation<android.graphics.Bitmap> theme) {
        // Delegates to super.transform, which applies the transformation as required.
        return (ImageRequestOptions) super.transform(theme);
    }
}
