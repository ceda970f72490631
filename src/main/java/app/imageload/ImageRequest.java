/*
 * Subclasses Glide's RequestBuilder only to narrow return types, adding no behaviour of its own.
 */
package app.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The request type every ImageRequestManager builds. apply and load keep this type, so chained
 * calls on an ImageRequest stay ImageRequests.
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public ImageRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        // The unchecked cast relies on the superclass returning this same builder, as Glide's
        // option methods do.
        return (ImageRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public ImageRequest<TranscodeType> load(Object model) {
        // Same narrowing as apply, for any model Glide accepts, such as a URL string, Uri or File.
        return (ImageRequest<TranscodeType>) super.load(model);
    }
}
