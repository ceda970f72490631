/*
 * Lays out a horizontal strip of image URLs with a fixed width-to-height ratio and different
 * margins for the first, middle and last items. Each image opens ImagePreviewClickListener with
 * its position. One LayoutParams template is mutated per bind and copied onto each view.
 */
package app.shop.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.base.DelegateAdapter;
import app.city.picker.AppConfig;
import app.imageload.ImageLoader;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BannerAdapter extends DelegateAdapter {
    public LinearLayout.LayoutParams layoutParams;

    public int itemWidth;
    public int itemHeight;
    public int edgeMargin;
    public int itemSpacing;

    public BannerAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        // Both sizes use integer division in sequence. For example, screenWidth 1080 gives width
        // 1080*420/750 = 604 and height 604*750/420 = 1078.
        itemWidth = AppConfig.screenWidth * 420 / 750;
        itemHeight = itemWidth * 750 / 420;

        layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        edgeMargin = AppUtils2.getPixelDimension(2131166419);
        itemSpacing = AppUtils2.getPixelDimension(2131165596);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        String url = (String) o;
        ImageView imageView = holder.getView(R.id.iv);

        // The first item gets edgeMargin on the left, the last on the right, and middle items get
        // itemSpacing on both sides. With a single item, the position 0 branch wins, so its right
        // margin is itemSpacing.
        if (position == 0) {
            layoutParams.setMargins(edgeMargin, 0, itemSpacing, 0);
        } else if (position == mDatas.size() - 1) {
            layoutParams.setMargins(itemSpacing, 0, edgeMargin, 0);
        } else {
            layoutParams.setMargins(itemSpacing, 0, itemSpacing, 0);
        }

        // Each view gets its own copy because the template's margins change on the next bind.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(layoutParams));
        ImageLoader.getInstance().load(context, url, imageView, 5, com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getPixelDimension(2131166663), 0, RoundedCornersTransformation.CornerType.ALL)));
        imageView.setOnClickListener(new ImagePreviewClickListener(this, imageView, position));
    }

}
