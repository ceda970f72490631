package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import app.util.r;

import d.h.a.n.q.i_2;
import d.h.a.r.f_2;

/**
 * Description: 图片显示
 */
public class ImageLoader {

    public volatile static ImageLoader instance;

    public static ImageLoader getInstance(){
        if(instance == null){
            synchronized (ImageLoader.class){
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
    public void load(Context context, Object path, ImageView displayImageView, int type, f_2 transformation){
        // context must be an Activity, or the cast throws. Loading is skipped while the Activity
        // is finishing.
        if (context == null || ((Activity) context).isFinishing()) {
            Log.i("ImageLoader", "Picture loading failed,context is null");
            return;
        }
        f_2 option = null;
        // Types 1, 2 and 4 get identical options. A type outside 1 to 7 leaves option null.
        switch (type){
            case 1: //普通类型, 不设置默认图片和错误图片
                option = new f_2().e(i_2.a);
                break;
            case 2:
                option = new f_2().e(i_2.a);
                break;
            case 3:
                if(r.n(path))  //path为空时使用默认图片
                    path = 2131624031;

                // Type 3 uses the same resource for the path, the placeholder and the error image.
                option = new f_2()
                        .p(2131624031) //设置默认图片
                        .g(2131624031) //如果path错误则显示此图片
                        .e(i_2.a);
                break;
            case 4:
                option = new f_2().e(i_2.a);
                break;
            case 5:
                option = new f_2().p(2131230918)
                        .g(2131230918).e(i_2.a);
                break;
            case 6:
                option = new f_2().p(2131230919)
                        .g(2131230919).e(i_2.a);
                break;
            case 7:
                option = new f_2().p(2131230920)
                        .g(2131230920).e(i_2.a);
                break;
        }

        // The casts need the manager for context to be an ImageRequestManager, whose j() returns
        // an ImageRequest. transformation is applied after option.
        if(transformation != null) {
            ((ImageRequest) ((ImageRequestManager) d.h.a.c_2.f(context)).j().N(path))
                    .R_3(option).R_3(transformation).M(displayImageView);
        }
        else {
            ((ImageRequest) ((ImageRequestManager) d.h.a.c_2.f(context)).j().N(path))
                    .R_3(option).M(displayImageView);
        }
    }

}
