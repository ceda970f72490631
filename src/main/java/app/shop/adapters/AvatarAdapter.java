/*
 * Shows system avatar choices in a four-column grid of square, rounded images. One LayoutParams
 * instance is sized in the constructor from the screen width and reused for every cell.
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
import com.galrinor.play.entity.SystemAvatar;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AvatarAdapter extends DelegateAdapter {

    /**
     * This single instance is set on every bound ImageView, so any change to it affects all cells
     * that share it.
     */
    public LinearLayout.LayoutParams layoutParams;
    public int itemSize;

    public AvatarAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        // The width is the screen width minus a dimension resource, split into four with integer
        // division. For example, 1080 px minus 40 px gives 260 px per side.
        itemSize = (AppConfig.screenWidth - AppUtils2.getPixelDimension(2131166152)) / 4;
        layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        layoutParams.setMargins(AppUtils2.getPixelDimension(2131166151), AppUtils2.getPixelDimension(2131166308), AppUtils2.getPixelDimension(2131166151), 0);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        SystemAvatar entity = (SystemAvatar) o;

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ivAvatar.setLayoutParams(layoutParams);

        ImageLoader.getInstance().load(context, entity.getUrl(), ivAvatar, 4, com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getPixelDimension(2131166363), 0, RoundedCornersTransformation.CornerType.ALL)));
    }
}
