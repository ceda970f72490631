package app.imageload;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.h.a.n.j_2;
import d.h.a.n.o;
import d.h.a.n.q.i_2;
import d.h.a.n.s.c.k_2;
import d.h.a.r.f_2;

/**
 * Each override casts the result back to ImageRequestOptions, so chained calls keep this type. The
 * cast throws if super returns any other type.
 */
public final class ImageRequestOptions extends f_2 implements Cloneable {

    public static ImageRequestOptions defaultOptions;

    //懒加载创建默认的ImageRequestOptions
    public static ImageRequestOptions getDefaultOptions(){
        // Built on the first call and shared after that. b() is applied before it is stored.
        if(defaultOptions == null){
            defaultOptions = (ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                    .z(DownsampleStrategy.b, new k_2()))
                    .b();
        }
        return defaultOptions;
    }


    @Override
    public d.h.a.r.a_2 D(boolean option) {
        return (ImageRequestOptions) super.D(option);
    }

    /**
     * Same as a() but typed as ImageRequestOptions, so ImageRequestManager can wrap options of
     * another class.
     */
    public ImageRequestOptions applyOptions(d.h.a.r.a_2<?> other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public d.h.a.r.a_2 a(d.h.a.r.a_2 other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public d.h.a.r.a_2 b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public d.h.a.r.a_2 c_5() {
        return (ImageRequestOptions) super.c_5();
    }

    /**
     * Returns the same result as c_5(), not a copy from Object.clone().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (ImageRequestOptions) super.c_5();
    }

    @Override
    public d.h.a.r.a_2 d(Class clazz) {
        return (ImageRequestOptions) super.d(clazz);
    }

    @Override
    public d.h.a.r.a_2 e(i_2 diskCacheStrategy) {
        return (ImageRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public d.h.a.r.a_2 f(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public d.h.a.r.a_2 g(int resourceId) {
        return (ImageRequestOptions) super.g(resourceId);
    }

    /**
     * Unlike the other overrides, this does not call super. It only sets t and returns this.
     */
    @Override
    public d.h.a.r.a_2 i() {
        // 锁定选项
        t = true;
        return this;
    }

    @Override
    public d.h.a.r.a_2 j(boolean isCacheable) {
        return (ImageRequestOptions) super.j(isCacheable);
    }

    @Override
    public d.h.a.r.a_2 k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public d.h.a.r.a_2 l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public d.h.a.r.a_2 m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public d.h.a.r.a_2 o(int width, int height) {
        return (ImageRequestOptions) super.o(width, height);
    }

    @Override
    public d.h.a.r.a_2 p(int resourceId) {
        return (ImageRequestOptions) super.p(resourceId);
    }

    @Override
    public d.h.a.r.a_2 q(Priority priority) {
        return (ImageRequestOptions) super.q(priority);
    }

    @Override
    public d.h.a.r.a_2 u(d.h.a.n.k_2 option, Object value) {
        return (ImageRequestOptions) super.u(option, value);
    }

    @Override
    public d.h.a.r.a_2 v(j_2 signature) {
        return (ImageRequestOptions) super.v(signature);
    }

    @Override
    public d.h.a.r.a_2 w(boolean skipCache) {
        return (ImageRequestOptions) super.w(skipCache);
    }

    @Override
    public d.h.a.r.a_2 x(o theme) {
        // Delegates to y with true, not to super.x.
        return (ImageRequestOptions) y(theme, true);
    }
}
