/*
 * Loads an image from any source Glide accepts into an ImageView through a lazily created shared
 * instance. load() drops the request when the context is null or its Activity is finishing.
 * Otherwise it maps the type code to a RequestOptions with full disk caching, plus a fixed
 * placeholder and error image for some codes. It then builds the request through
 * Glide.with(context), cast to this package's ImageRequestManager and ImageRequest, and applies
 * the optional transformation after the type options.
 */
package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import app.util.AppUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description: 图片显示
 */
public class ImageLoader {

    /**
     * Being volatile, this field gives other threads a fully built object when getInstance()
     * creates it through double-checked locking.
     */
    public volatile static ImageLoader instance;

    public static ImageLoader getInstance(){
        if(instance == null){
            synchronized (ImageLoader.class){
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if(instance == null){
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 图片显示的方法
     * @param context
     * @param path 图片的路径，可以是File， String, Uri, Integer，byte[], URL, ...
     * @param displayImageView 显示图片的控件
     * @param type 显示的类型
     * @param transformation 图像的特效转换，如裁剪成圆形等
     */
    public void load(Context context, Object path, ImageView displayImageView, int type, RequestOptions transformation){
        // A null context and a finishing Activity log the same message and return before Glide is
        // touched.
        if (context == null || ((Activity) context).isFinishing()) {
            Log.i("ImageLoader", "Picture loading failed,context is null");
            return;
        }
        RequestOptions option = null;
        // Types 1, 2 and 4 build identical options with disk cache ALL and no placeholder. Types
        // 5, 6 and 7 differ from each other only in the int passed to placeholder and error.
        switch (type){
            case 1: //普通类型, 不设置默认图片和错误图片
                option = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 2:
                option = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 3:
                // For type 3, an empty path is replaced by the same int given to placeholder and
                // error, so the request loads that value instead of the empty path.
                if(AppUtils2.isEmpty2(path))  //path为空时使用默认图片
                    path = 2131624031;

                option = new RequestOptions()
                        .placeholder(2131624031) //设置默认图片
                        .error(2131624031) //如果path错误则显示此图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 4:
                option = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 5:
                option = new RequestOptions().placeholder(2131230918)
                        .error(2131230918).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 6:
                option = new RequestOptions().placeholder(2131230919)
                        .error(2131230919).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 7:
                option = new RequestOptions().placeholder(2131230920)
                        .error(2131230920).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
        }

        // The casts need the manager for context to be an ImageRequestManager, whose asDrawable() returns
        // an ImageRequest. transformation is applied after option.
        if(transformation != null) {
            ((ImageRequest) ((ImageRequestManager) Glide.with(context)).asDrawable().load(path))
                    .apply(option).apply(transformation).into(displayImageView);
        }
        else {
            ((ImageRequest) ((ImageRequestManager) Glide.with(context)).asDrawable().load(path))
                    .apply(option).into(displayImageView);
        }
    }

}
