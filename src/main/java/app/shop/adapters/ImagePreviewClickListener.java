/*
 * On tap of a banner image, converts every adapter item to a p through its toString value. It
 * passes these, together with an equal-length list of the tapped view, the context and the stored
 * position, to c_2.T.
 */
package app.shop.adapters;

import android.view.View;
import android.widget.ImageView;

import f.a.a.a.c_2;
import f.a.a.a.l.p;

import java.util.ArrayList;
import java.util.Objects;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final BannerAdapter adapter;
    public final ImageView imageView;
    public final int position;

    public ImagePreviewClickListener(BannerAdapter adapter, ImageView imageView, int i) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter bannerAdapter = this.adapter;
        ImageView imageView = this.imageView;
        int i = this.position;
        Objects.requireNonNull(bannerAdapter);
        ArrayList<p> arrayList = new ArrayList<>();
        // Items are read through getDatas each time, so the list reflects the data at click time,
        // not at bind time.
        for (int i2 = 0; i2 < bannerAdapter.getDatas().size(); i2++) {
            arrayList.add(new p(bannerAdapter.getDatas().get(i2).toString()));
        }
        // one source view per image, all pointing at the clicked view
        ArrayList<View> arrayList2 = new ArrayList<>();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            arrayList2.add(imageView);
        }
        // The stored position is the one captured when the view was bound.
        c_2.T(bannerAdapter.context, arrayList2, arrayList, i);
    }
}
