/*
 * Static helpers used across the app. They cover JSON conversion through fastjson, fen/yuan money
 * strings, image header checks through Glide, bitmap tinting and rotation, debounced Activity
 * navigation, keyboard and clipboard actions, and turning a content or document Uri into a file
 * path. The money converters both go through formatDecimal2 and then stripTrailingZeros2, so both
 * share the same two-place floor rounding and zero handling. The static fields lastNavigateTime,
 * mainHandler and cacheMap are process-wide state shared by every caller: the handler and map are
 * created lazily on first use, and the map is emptied each time it is handed out. Most parsers and
 * converters swallow exceptions and return null, "0", false or an empty result rather than
 * throwing.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.bigkoo.pickerview.R;
import com.galrinor.play.application.MyApplication;
import app.util2.RomInfo;
import app.city.picker.AppConfig;
import app.city.callback.AgreementListener;
import com.galrinor.play.network.utils.HttpExceptionCode;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

import retrofit2.HttpException;

public class AppUtils2 {
    public static okio.Buffer dataCache;

    /**
     * One map shared by every caller of getCachedMap, which clears it each time it is returned, so
     * a holder's entries are lost as soon as anyone else asks for it.
     */
    public static HashMap cacheMap;
    public static AgreementListener listener;
    public static ClickableSpan firstSpan;
    public static ClickableSpan secondSpan;
    /**
     * Created lazily by getMainHandler and bound to the Looper of the thread that first calls it.
     */
    public static Handler mainHandler;
    /**
     * Wall-clock milliseconds of the last navigation that startActivityInternal accepted, used for
     * its 500 ms gate.
     */
    public static long lastNavigateTime;
    public static int statusCode;

    public AppUtils2() {
    }

    /**
     * Returns null for null input and for any parse failure, so callers cannot tell a bad payload
     * from a missing one.
     */
    public static <T> T parseJsonObject(Object data, Class<T> clazz) {
        try {
            if (data == null) {
                return null;
            } else {
                // A String is parsed directly. Any other object, such as a map already decoded
                // from a response, is serialized and parsed again into clazz. OrderedField keeps
                // the source key order in any JSON objects created along the way.
                return data instanceof String ? JSON.parseObject(data.toString(), clazz, new Feature[]{Feature.OrderedField}) : JSON.parseObject(JSON.toJSONString(data), clazz, new Feature[]{Feature.OrderedField});
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns -1 for a null stream; otherwise the answer comes from the first of the given Glide
     * header parsers that recognises the data.
     */
    public static int readOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        } else {
            // The header parsers need mark/reset, so a stream without mark support is wrapped in a
            // buffered stream backed by the array pool. The mark read limit is 5242880 bytes (5
            // MiB) of header that may be read before the stream is reset.
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream((InputStream)is, byteArrayPool);
            }

            ((InputStream)is).mark(5242880);
            return ImageHeaderParserUtils.getOrientation(parsers, (InputStream)is, byteArrayPool);
        }
    }

    /**
     * Truncates toward zero, so 1999 ms after a whole second still reports that second.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Needs MyApplication.instance to be set. getDimensionPixelOffset truncates the scaled value
     * to an int.
     */
    public static int getPixelDimension(int id) {
        return MyApplication.instance.getResources().getDimensionPixelOffset(id);
    }

    /**
     * Divides by 100, floors to two places and then drops trailing zeros: "1999" gives 19.99 and
     * then "19.99", "1500" gives 15.0, then "15.00" and finally "15", and "1" gives "0.01". Empty
     * or unparsable input returns "0".
     */
    public static String fenToYuan(String fen) {
        try {
            if (TextUtils.isEmpty(fen)) {
                return "0";
            } else {
                String strFen = fen + "";
                double fenDouble = Double.parseDouble(strFen);
                double yuan = fenDouble / 100.0;
                String price = formatDecimal2(yuan);
                return stripTrailingZeros2(price);
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Uses the same mark-and-wrap preparation as readOrientation, but asks the parsers for the
     * image type. A null stream is UNKNOWN.
     */
    public static ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream((InputStream)is, byteArrayPool);
            }

            ((InputStream)is).mark(5242880);
            return ImageHeaderParserUtils.getType(parsers, (InputStream)is, byteArrayPool);
        }
    }

    /**
     * A null buffer is UNKNOWN; otherwise Glide's parsers inspect the buffer.
     */
    public static ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        } else {
            return ImageHeaderParserUtils.getType(parsers, byteBuffer);
        }
    }

    /**
     * Maps a failure to a user message through HttpExceptionCode codes: socket errors use 101,
     * timeouts 408, HTTP 404 and 500 keep their own code, and any other HTTP status uses 401.
     * Unknown host uses 501, unknown service 502 and IllegalArgumentException 418. Anything else
     * falls back to 401. SocketTimeoutException is not a SocketException, so the timeout branch is
     * reached.
     */
    public static String getErrorMessage(Throwable e) {
        return e instanceof SocketException ? HttpExceptionCode.HttpException.parseMessage(101).getMessage() : (e instanceof SocketTimeoutException ? HttpExceptionCode.HttpException.parseMessage(408).getMessage() : (e instanceof HttpException ? (((HttpException)e).code() == 404 ? HttpExceptionCode.HttpException.parseMessage(404).getMessage() : (((HttpException)e).code() == 500 ? HttpExceptionCode.HttpException.parseMessage(500).getMessage() : HttpExceptionCode.HttpException.parseMessage(401).getMessage())) : (e instanceof UnknownHostException ? HttpExceptionCode.HttpException.parseMessage(501).getMessage() : (e instanceof UnknownServiceException ? HttpExceptionCode.HttpException.parseMessage(502).getMessage() : (e instanceof IllegalArgumentException ? HttpExceptionCode.HttpException.parseMessage(418).getMessage() : HttpExceptionCode.HttpException.parseMessage(401).getMessage())))));
    }

    /**
     * Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, which is set when the app is built debuggable.
     */
    public static boolean isDebuggable(Context context) {
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0;
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Builds a fresh path under AppConfig.imageDir with a random UUID name and a .jpg suffix,
     * creating the directory first if needed. The file itself is not created.
     */
    public static String createTempImagePath() {
        StringBuilder filePath = new StringBuilder();
        File file = new File(AppConfig.imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        filePath.append(file.getAbsolutePath()).append(File.separator).append(UUID.randomUUID()).append(".jpg");
        return filePath.toString();
    }

    /**
     * Returns a new bitmap of the same size and config. The input is left unchanged.
     */
    public static Bitmap tintBitmap(Bitmap inputBitmap, int tintColor) {
        if (inputBitmap == null) {
            return null;
        } else {
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
            Canvas canvas = new Canvas(outputBitmap);
            Paint paint = new Paint();
            // SRC_IN keeps each source pixel's alpha but replaces its colour with tintColor, so a
            // transparent icon becomes a solid silhouette in that colour.
            ColorFilter filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filter);
            canvas.drawBitmap(inputBitmap, 0.0F, 0.0F, paint);
            return outputBitmap;
        }
    }

    /**
     * Passes -1 for both animations, so the default slide transition is used.
     */
    public static void startActivityForResult2(Context context, Class<?> cls, int requestCode) {
        startActivityInternal(context, cls, (Bundle)null, requestCode, -1, -1);
    }

    /**
     * No request code, so the activity starts with startActivity and gets the default slide
     * transition.
     */
    public static void startActivity2(Context context, Class<?> cls, Bundle bundle) {
        startActivityInternal(context, cls, bundle, -1, -1, -1);
    }

    // Ignores navigation requests that come within 500 ms of the previous one
    public static void startActivityInternal(Context context, Class<?> cls, Bundle bundle, int requestCode, int enterAnim, int outAnim) {
        // A rejected request is dropped, not queued. For example, calls at 0 ms and 300 ms start
        // only the first, while a call at 600 ms goes through.
        if (System.currentTimeMillis() - lastNavigateTime > 500L) {
            lastNavigateTime = System.currentTimeMillis();
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // context must be an Activity, because it is cast without a check. -1 means no request
            // code, and -1 for either animation uses the slide transition instead of the custom one.
            if (-1 == requestCode) {
                ((Activity)context).startActivity(intent);
            } else {
                ((Activity)context).startActivityForResult(intent, requestCode);
            }

            if (-1 != enterAnim && -1 != outAnim) {
                ((Activity)context).overridePendingTransition(enterAnim, outAnim);
            } else {
                ((Activity)context).overridePendingTransition(com.galrinor.play.R.anim.slide_right_in, com.galrinor.play.R.anim.slide_left_out);
            }
        }

    }

    /**
     * Flag 2 is passed to showSoftInput, and toggleSoftInput gets show flag 1 and hide flag 2.
     * Nothing happens when the input method service is unavailable.
     */
    public static void showKeyboard(Context activity, View editText) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
        if (imm != null) {
            imm.showSoftInput(editText, 2);
            imm.toggleSoftInput(1, 2);
        }

    }

    /**
     * Null or empty URLs are ignored. Otherwise any handler of ACTION_VIEW for the parsed Uri is
     * started; startActivity throws ActivityNotFoundException when no app can handle it.
     */
    public static void openUrl(Context activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    /**
     * Same as parsePathValuesWithScale with scale set to true.
     */
    public static AnimatableFloatValue parsePathValues(JsonReader reader, LottieComposition composition) throws IOException {
        return parsePathValuesWithScale(reader, composition, true);
    }

    /**
     * Delegates to Lottie's AnimatableValueParser.parseFloat; the flag tells it whether to scale
     * the parsed values.
     */
    public static AnimatableFloatValue parsePathValuesWithScale(JsonReader reader, LottieComposition composition, boolean scale) throws IOException {
        return com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition, scale);
    }

    // sRGB component to linear light
    public static float srgbToLinear(float component) {
        // Piecewise sRGB decode: a linear segment below 0.04045 and a 2.4 power curve above. For
        // example, 0.5 decodes to about 0.214.
        return component <= 0.04045F ? component / 12.92F : (float)Math.pow((double)((component + 0.055F) / 1.055F), 2.4000000953674316);
    }

    // Linear light component back to sRGB
    public static float linearToSrgb(float component) {
        // Inverse of srgbToLinear, with exponent 1/2.4, so 0.214 comes back to about 0.5.
        return component <= 0.0031308F ? component * 12.92F : (float)(Math.pow((double)component, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    // Blends two ARGB colors in linear color space
    public static int interpolateColor(float t, int start, int end) {
        // Equal colours return at once and skip the float round trip.
        if (start == end) {
            return start;
        } else {
            // Alpha stays linear, while each RGB channel is scaled to 0..1 and decoded to linear
            // light before blending.
            float startA = (float)(start >> 24 & 255) / 255.0F;
            float startR = srgbToLinear((float)(start >> 16 & 255) / 255.0F);
            float startG = srgbToLinear((float)(start >> 8 & 255) / 255.0F);
            float startB = srgbToLinear((float)(start & 255) / 255.0F);
            float endA = (float)(end >> 24 & 255) / 255.0F;
            float endR = srgbToLinear((float)(end >> 16 & 255) / 255.0F);
            float endG = srgbToLinear((float)(end >> 8 & 255) / 255.0F);
            float endB = srgbToLinear((float)(end & 255) / 255.0F);
            // Plain lerp per channel: t of 0 gives the start values and 1 gives the end values.
            float a = (endA - startA) * t + startA;
            float r = (endR - startR) * t + startR;
            float g = (endG - startG) * t + startG;
            float b = (endB - startB) * t + startB;
            r = linearToSrgb(r) * 255.0F;
            g = linearToSrgb(g) * 255.0F;
            b = linearToSrgb(b) * 255.0F;
            // Each channel is rounded back to 0..255 and packed as ARGB. Blending in linear space
            // makes midpoints brighter: black to opaque white at t = 0.5 gives about 188 per
            // channel, not 128.
            return Math.round(a * 255.0F) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
        }
    }

    /**
     * Rounds half up for positive values: 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, which
     * becomes 36 dp. If the application context or resources cannot be reached, px is returned
     * unchanged.
     */
    public static int pxToDp(float px) {
        try {
            float density = MyApplication.appContext.getResources().getDisplayMetrics().density;
            return (int)(px / density + 0.5F);
        } catch (Exception e) {
            return (int)px;
        }
    }

    /**
     * Counts of 0 or less give "0", and counts up to 10000 are printed whole. Larger counts are
     * shown in units of ten thousand with one truncated decimal and a "w" suffix.
     */
    public static String formatCount(int count) {
        try {
            if (count <= 0) {
                return "0";
            } else {
                if (count > 0 && count <= 10000) {
                    return String.valueOf(count);
                }

                if (count > 10000) {
                    // For 123456, temp is 12, the remainder is 3456 and two is 3, which gives
                    // "12.3w". Digits beyond the first decimal are cut off, not rounded.
                    int temp = count / 10000;
                    int tempTwo = count - temp * 10000;
                    int two = tempTwo / 1000;
                    return temp + "." + two + "w";
                }
            }
        } catch (Exception e) {
            return "0";
        }

        return "0";
    }

    /**
     * Rotates about the centre and then shifts the result so it fits a new bitmap with width and
     * height swapped for quarter turns. A null bitmap returns null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        } else {
            Matrix m = new Matrix();
            // Rotating about the centre leaves the image straddling the canvas origin, so a
            // translation is added below to move it back into view.
            m.setRotate((float)degrees, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
            float targetX;
            float targetY;
            // For 90 degrees the source origin must end up at the top-right of the output, which
            // is (height, 0). For example, a 200x100 source gives a 100x200 output with the origin
            // at (100, 0). For 270 it ends at the bottom-left, (0, width), and for 180 at the
            // bottom-right, (width, height).
            if (degrees == 90) {
                targetX = (float)bitmap.getHeight();
                targetY = 0.0F;
            } else if (degrees == 270) {
                targetX = 0.0F;
                targetY = (float)bitmap.getWidth();
            } else {
                targetX = (float)bitmap.getWidth();
                targetY = (float)bitmap.getHeight();
            }

            // values[2] and values[5] are the translation terms, which give the point where the
            // source origin (0, 0) currently lands.
            float[] values = new float[9];
            m.getValues(values);
            float x1 = values[2];
            float y1 = values[5];
            // Shifts the rotated image so that the origin lands on the target corner chosen above.
            m.postTranslate(targetX - x1, targetY - y1);
            // A quarter turn swaps width and height relative to the source; a half turn keeps them.
            Bitmap canvasBitmap = degrees == 180 ? Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
                    : Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(bitmap, m, paint);
            return canvasBitmap;
        }
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP. The float result is truncated, so 10 dp at density 2.75 gives 27
     * px.
     */
    public static int dipToPx(Context context, float dip) {
        return (int)TypedValue.applyDimension(1, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Multiplies by 100 and floors to two places, then strips zeros: "12.5" gives "1250" and
     * "0.29" gives "29". Empty or unparsable input returns "0".
     */
    public static String yuanToFen(String yuan) {
        try {
            if (TextUtils.isEmpty(yuan)) {
                return "0";
            } else {
                String strYuan = yuan + "";
                double yuanDouble = Double.parseDouble(strYuan);
                // BigDecimal.valueOf goes through the decimal string of the double, so 0.29 shifts
                // exactly to 29. Plain double math would give 28.999999999999996, and the floor in
                // formatDecimal2 would then turn that into 28.99.
                double tempFen = BigDecimal.valueOf(yuanDouble).movePointRight(2).doubleValue();
                String fen = formatDecimal2(tempFen);
                return stripTrailingZeros2(fen);
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Copies plain text to the clipboard with the label "Label" and shows a toast either way.
     * Empty text is not copied and gets the "copied content is empty" message.
     */
    public static void copyToClipboard(String message) {
        if (!TextUtils.isEmpty(message)) {
            ClipboardManager clipboardManager = (ClipboardManager)MyApplication.instance.getSystemService("clipboard");
            ClipData clipData = ClipData.newPlainText("Label", message);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                // Shown only when the clipboard service exists and the clip has been set.
                app.util2.AppUtils2.showToast("复制成功");
            }
        } else {
            app.util2.AppUtils2.showToast("复制内容为空");
        }

    }

    /**
     * Builds an AutoDispose converter, for use with .as(...), that disposes a subscription when
     * the owner's lifecycle reaches the end event that AndroidLifecycleScopeProvider pairs with
     * the event at which it subscribed.
     */
    public static <T> com.uber.autodispose.AutoDisposeConverter<T> createLifecycleObservable(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider = com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle);
        io.reactivex.Completable deferredScope = com.uber.autodispose.Scopes.completableOf(scopeProvider);
        return com.uber.autodispose.AutoDispose.autoDisposable(deferredScope);
    }

    /**
     * Broader than a null check. Blank strings, the literal strings "0" and "null", numeric zero,
     * Boolean false and empty collections, maps and object arrays all count as empty.
     */
    public static boolean isEmpty2(Object obj) {
        if (obj == null) {
            return true;
        } else if (obj instanceof String && (((String)obj).trim().equals("") || obj.equals("0") || obj.equals("null"))) {
            return true;
        } else if (obj instanceof Number && ((Number)obj).doubleValue() == 0.0D) {
            return true;
        } else if (obj instanceof Boolean && !(Boolean)obj) {
            return true;
        } else if (obj instanceof Collection && ((Collection)obj).isEmpty()) {
            return true;
        } else if (obj instanceof Map && ((Map)obj).isEmpty()) {
            return true;
        } else {
            return obj instanceof Object[] && ((Object[])((Object[])obj)).length == 0;
        }
    }

    /**
     * Because isEmpty2 is used, the strings "0" and "null" are also replaced by defaultStr, not
     * only null or blank ones.
     */
    public static String defaultIfEmpty(String str, String defaultStr) {
        return isEmpty2(str) ? defaultStr : str;
    }

    // Picks the device-id implementation matching the phone maker
    public static void fetchDeviceId() {
        Context context = MyApplication.instance;
        RomInfo romInfo = new RomInfo();
        String MANUFACTURER = Build.MANUFACTURER;
        Object romAdapter;
        // Build.MANUFACTURER is upper-cased and compared against maker names; each matched name,
        // or pair of names, picks its own implementation from the OAID library.
        if (!MANUFACTURER.toUpperCase().equals("LENOVO") && !MANUFACTURER.toUpperCase().equals("MOTOLORA")) {
            if (MANUFACTURER.toUpperCase().equals("MEIZU")) {
                romAdapter = new com.github.gzuliyujiang.oaid.impl.MeizuImpl(context);
            } else if (MANUFACTURER.toUpperCase().equals("NUBIA")) {
                romAdapter = new com.github.gzuliyujiang.oaid.impl.NubiaImpl(context);
            } else if (!MANUFACTURER.toUpperCase().equals("XIAOMI") && !MANUFACTURER.toUpperCase().equals("BLACKSHARK")) {
                if (MANUFACTURER.toUpperCase().equals("SAMSUNG")) {
                    romAdapter = new com.github.gzuliyujiang.oaid.impl.SamsungImpl(context);
                } else if (MANUFACTURER.toUpperCase().equals("VIVO")) {
                    romAdapter = new com.github.gzuliyujiang.oaid.impl.VivoImpl(context);
                } else if (MANUFACTURER.toUpperCase().equals("ASUS")) {
                    romAdapter = new com.github.gzuliyujiang.oaid.impl.AsusImpl(context);
                } else if (MANUFACTURER.toUpperCase().equals("HUAWEI")) {
                    romAdapter = new com.github.gzuliyujiang.oaid.impl.HuaweiImpl(context);
                } else if (!MANUFACTURER.toUpperCase().equals("OPPO") && !MANUFACTURER.toUpperCase().equals("ONEPLUS")) {
                    Object romAdapterFreeme;
                    // When no listed name matches, MsaImpl is used if the maker name is one of
                    // three specific values, or if the ro.build.freeme.label property equals
                    // "FREEMEOS", or if ro.ssui.product is set to anything other than "unknown".
                    // Otherwise DefaultImpl is used.
                    boolean useFreemeAdapter = MANUFACTURER.toUpperCase().equals("ZTE");
                    if (!useFreemeAdapter) {
                        if (MANUFACTURER.toUpperCase().equals("FREEMEOS")) {
                            useFreemeAdapter = true;
                        } else {
                            String freemeLabel = com.github.gzuliyujiang.oaid.SystemPropertyReader.get("ro.build.freeme.label", "");
                            useFreemeAdapter = !TextUtils.isEmpty(freemeLabel) && freemeLabel.toUpperCase().equals("FREEMEOS");
                        }
                    }
                    if (!useFreemeAdapter) {
                        if (MANUFACTURER.toUpperCase().equals("SSUI")) {
                            useFreemeAdapter = true;
                        } else {
                            // The default "unknown" makes a missing property count as absent.
                            String ssuiProduct = com.github.gzuliyujiang.oaid.SystemPropertyReader.get("ro.ssui.product", "unknown");
                            useFreemeAdapter = !TextUtils.isEmpty(ssuiProduct) && !ssuiProduct.toUpperCase().equals("UNKNOWN");
                        }
                    }

                    if (useFreemeAdapter) {
                        romAdapterFreeme = new com.github.gzuliyujiang.oaid.impl.MsaImpl(context);
                    } else {
                        romAdapterFreeme = new com.github.gzuliyujiang.oaid.impl.DefaultImpl();
                    }

                    romAdapter = romAdapterFreeme;
                } else {
                    romAdapter = new com.github.gzuliyujiang.oaid.impl.OppoImpl(context);
                }
            } else {
                romAdapter = new com.github.gzuliyujiang.oaid.impl.XiaomiImpl(context);
            }
        } else {
            romAdapter = new com.github.gzuliyujiang.oaid.impl.LenovoImpl(context);
        }

        ((com.github.gzuliyujiang.oaid.IOAID)romAdapter).doGet(romInfo);
    }

    // Only bottom gravity (80) has a slide animation
    public static int getPickerAnimation(int gravity, boolean isIn) {
        if (gravity != 80) {
            return -1;
        }
        return isIn ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
    }

    /**
     * Linear scan by exact package name. A null or empty name, or a null or empty list, gives
     * false.
     */
    public static boolean isPackageInstalled(List<PackageInfo> installedPackages, String packageName) {
        if (packageName != null && !packageName.isEmpty()) {
            if (installedPackages != null && installedPackages.size() > 0) {
                for(int i = 0; i < installedPackages.size(); ++i) {
                    PackageInfo packageInfo = (PackageInfo)installedPackages.get(i);
                    if (packageName.equals(packageInfo.packageName)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Flag 0 requests basic PackageInfo only, which is enough for the packageName comparison in
     * isPackageInstalled.
     */
    public static List<PackageInfo> getInstalledPackages2() {
        return MyApplication.instance.getPackageManager().getInstalledPackages(0);
    }

    /**
     * Never returns a failure: null data, or any Throwable while parsing, leaves the new empty
     * ArrayList as the result. Non-string data is serialized and parsed again as a JSON array of
     * objectClass.
     */
    public static <T> List<T> parseJsonList(Object data, Class<T> objectClass) {
        List objectList = new ArrayList();

        try {
            if (data != null) {
                objectList = data instanceof String ? JSON.parseArray(data.toString(), objectClass) : JSON.parseArray(JSON.toJSONString(data), objectClass);
            }
        } catch (Throwable t) {
        }

        return (List)objectList;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Reads the legacy "_data" file-path column from the first matching row, or returns null when
     * nothing matches. The cursor is always closed in the finally block, but exceptions from the
     * query itself still reach the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String column = "_data";
        String[] projection = new String[]{column};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String)null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
                // expose "_data".
                int index = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return path;
    }

    /**
     * Resolves a Uri to a filesystem path by API level. Below 29, document URIs are decoded and
     * other URIs fall back to the _data column or the raw file path. On 29 and above, content URIs
     * are copied into app storage and the copy's path is returned. Null input, or an unhandled
     * scheme, returns null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri != null) {
            Uri uri1;
            String id;
            String[] split;
            String type;
            // Document URIs are decoded by provider authority. Any that are not matched here fall
            // through to the generic content and file handling further down.
            if (Build.VERSION.SDK_INT < 29 && DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    id = DocumentsContract.getDocumentId(uri);
                    // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary"
                    // and a path relative to external storage.
                    split = id.split(":");
                    type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else {
                    if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        id = DocumentsContract.getDocumentId(uri);
                        // The download document id must be numeric; Long.valueOf throws
                        // NumberFormatException otherwise.
                        uri1 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                        return getDataColumn(context, uri1, (String)null, (String[])null);
                    }

                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        id = DocumentsContract.getDocumentId(uri);
                        // Media document ids look like "image:42"; the type picks the MediaStore
                        // table and the number is matched against _id.
                        split = id.split(":");
                        type = split[0];
                        if ("image".equals(type)) {
                            uri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            uri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            uri1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        } else {
                            uri1 = null;
                        }

                        String selection = "_id=?";
                        String[] selectionArgs = new String[]{split[1]};
                        return getDataColumn(context, uri1, selection, selectionArgs);
                    }
                }
            }

            // From API 29 the code does not read the _data column; content is copied into
            // app-private storage instead.
            if (Build.VERSION.SDK_INT >= 29) {
                Log.e("uriToFileApiQ", "哦==" + uri);
                File file = null;
                if (uri.getScheme().equals("file")) {
                    file = new File(uri.getPath());
                } else if (uri.getScheme().equals("content")) {
                    // Copies the content into the app's pictures folder and returns that copy's path
                    ContentResolver resolver = context.getContentResolver();
                    long currentTimeStamp = System.currentTimeMillis();
                    double randomNum = 1.0D + Math.random();
                    // The name is the current millis plus a number from 1000 to 2000, with an
                    // extension taken from the content's MIME type, so image/jpeg becomes "jpg".
                    String fileName = (Math.round(randomNum * 1000.0D) + currentTimeStamp) + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
                    Log.e("兼容", "兼容==" + fileName);

                    // The copy goes into the app's external Pictures directory, which the app can
                    // write without storage permission.
                    File cacheFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), fileName);
                    try (InputStream inputStream = resolver.openInputStream(uri);
                         FileOutputStream fos = new FileOutputStream(cacheFile)) {
                        Log.e("uriToFileApiQ", "进入=");
                        FileUtils.copyInputStreamToFile(inputStream, cacheFile);
                        Log.e("uriToFileApiQ", "来了=");
                        file = cacheFile;
                    } catch (IOException e) {
                        Log.e("uriToFileApiQ", "报错=" + e.getMessage());
                        e.printStackTrace();
                    }
                }

                // A copy that failed, or another scheme, gives no file and so a null path.
                return file == null ? null : file.getAbsolutePath();
            }

            // Pre-29 fallback for content URIs. For the com.google.android.apps.photos.content
            // authority the last path segment is returned; every other authority is looked up in
            // its _data column.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    return uri.getLastPathSegment();
                } else {
                    return getDataColumn(context, uri, (String)null, (String[])null);
                }
            }

            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }

        return null;
    }

    /**
     * Integer.MIN_VALUE dimensions are rejected, and both sides must fit within 512 by 384. Zero
     * and negative sizes still pass.
     */
    public static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Keeps the first 3 and last 4 characters, for example "13812345678" gives "138****5678". Text
     * under 8 characters, which those ends would show whole, is fully masked.
     */
    public static String maskSensitiveText(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "****";
        } else {
            int length = origin.length();
            if (length < 8) {
                return "****";
            } else {
                String starStr = origin.substring(0, 3);
                String endStr = origin.substring(length - 4, length);
                return starStr + "****" + endStr;
            }
        }
    }

    /**
     * Uses the view's window token, so a view that is not attached gives a null token and the
     * keyboard is not hidden.
     */
    public static void hideKeyboard(Context cx, View editText) {
        InputMethodManager imm = (InputMethodManager)cx.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * Compares decimal strings numerically, so "10" is greater than "9". compareTo ignores scale,
     * so "1.0" against "1" is false. Unparsable or null input also gives false.
     */
    public static boolean isGreaterThan(String first, String second) {
        boolean isGreater = false;
        try {
            BigDecimal bigDecimal1 = new BigDecimal(first);
            BigDecimal bigDecimal2 = new BigDecimal(second);
            int result = bigDecimal1.compareTo(bigDecimal2);
            if (result > 0) {
                isGreater = true;
            }
        } catch (Exception exception) {
        }
        return isGreater;
    }

    /**
     * Double.toString feeds BigDecimal, so 0.1 stays 0.1 rather than becoming its binary
     * expansion.
     */
    public static String formatDecimal2(double resultData) {
        BigDecimal data = new BigDecimal("" + resultData);
        int scale = 2;
        // Rounding mode 3 is ROUND_FLOOR, toward negative infinity: 19.999 gives 19.99 and -1.234
        // gives -1.24.
        BigDecimal result = data.setScale(scale, 3);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(result);
    }

    /**
     * Normalises a decimal string: empty, unparsable or zero values give "0", and any other value
     * loses its trailing zeros, so "15.00" becomes "15".
     */
    public static String stripTrailingZeros2(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "0";
            } else {
                BigDecimal bigDecimal = new BigDecimal(value);
                BigDecimal zeroBigDecimal = BigDecimal.ZERO;
                int result = bigDecimal.compareTo(zeroBigDecimal);
                // Zero is caught here because stripTrailingZeros on a zero with a scale, such as
                // 0.00, may not normalise to a plain "0" on every platform version.
                if (result == 0) {
                    return "0";
                } else {
                    bigDecimal = new BigDecimal(value);
                    bigDecimal = bigDecimal.stripTrailingZeros();
                    // toPlainString avoids exponent form: 1250.00 strips to 1.25E+3, which prints
                    // as "1250".
                    return bigDecimal.toPlainString();
                }
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The first call decides the Looper. Handler() binds to the calling thread, so that call must
     * come from the main thread for this to be a main-thread handler.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler();
        }

        return mainHandler;
    }

    // Turns "a=1&b=2" into a JSON object; keys without a value map to ""
    public static JSONObject queryStringToJson(String data) {
        JSONObject dataJson = new JSONObject();

        try {
            // Splits on "&" and then on "=", without URL decoding. "a=1&b" gives {a:"1", b:""},
            // and "a=1=2" keeps only "1" for a.
            if (data.contains("&")) {
                String[] params = data.split("&");

                for(int i = 0; i < params.length; ++i) {
                    String[] entrty = params[i].split("=");
                    if (entrty.length > 1) {
                        dataJson.put(entrty[0], entrty[1]);
                    } else {
                        dataJson.put(entrty[0], "");
                    }
                }
            } else {
                // Input without "&" is treated as a single pair, so "" gives {"":""}.
                String[] params = data.split("=");
                if (params.length > 1) {
                    dataJson.put(params[0], params[1]);
                } else {
                    dataJson.put(params[0], "");
                }
            }
            return dataJson;
        } catch (Exception ignored) {
            return new JSONObject();
        } catch (Throwable t) {
            return dataJson;
        }
    }

    /**
     * Hands out the shared map already emptied. Callers must not keep it, because the next call
     * clears it under them.
     */
    public static HashMap getCachedMap() {
        if (cacheMap == null) {
            cacheMap = new HashMap();
        }

        cacheMap.clear();
        return cacheMap;
    }

    /**
     * Same null and failure handling as parseJsonObject, but the TypeReference keeps generic types
     * such as List<Foo> that a Class cannot express.
     */
    public static <T> T parseJsonWithType(Object data, TypeReference<T> typeReference) {
        try {
            if (data == null) {
                return null;
            } else {
                return data instanceof String ? JSON.parseObject(data.toString(), typeReference, new Feature[]{Feature.OrderedField}) : JSON.parseObject(JSON.toJSONString(data), typeReference, new Feature[]{Feature.OrderedField});
            }
        } catch (Exception e) {
            return null;
        }
    }
}
