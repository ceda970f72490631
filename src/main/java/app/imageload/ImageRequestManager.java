package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.h.a.h_2;
import d.h.a.i_2;
import d.h.a.o.l_2;
import d.h.a.o.q;
import d.h.a.r.f_2;

public class ImageRequestManager extends i_2 {


    public ImageRequestManager(d.h.a.c_2 glide, l_2 lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> h_2<ResourceType> h(Class<ResourceType> resourceClass) {
        // Every request this manager builds is an ImageRequest, and the casts in i(), j() and
        // ImageLoader rely on that.
        return new ImageRequest<>(a, this, resourceClass, b_4);
    }

    @Override
    public h_2<Bitmap> i() {
        return (ImageRequest)h(Bitmap.class).a(i_2.k);
    }

    @Override
    public h_2<Drawable> j() {
        return (ImageRequest) super.j();
    }

    @Override
    public h_2<Drawable> l(String string) {
        return (ImageRequest) j().O(string);
    }

    @Override
    public void o(f_2 options) {
        // Keeps the stored options an ImageRequestOptions. Options of any other class are copied
        // into a new one.
        if (options instanceof ImageRequestOptions) {
            super.o(options);
        } else {
            super.o(new ImageRequestOptions().applyOptions(options));
        }
    }
}
