// Stand-in for the Huawei HMS scan kit (not served by the registry): the camera scan view. There is no camera here: a run hands it frames with deliverFrame(Bitmap), which are decoded (ZXing via HmsScanAnalyzer) and reported to the result callback.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.mlsdk.common.MLFrame;

public class RemoteView extends FrameLayout {
    /** Average luminance (0-255) under which the torch button is offered. */
    private static final int DARK_LUMINANCE = 60;

    private Context mContext;
    private Object mRemoteHelper;
    private final int format;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightVisibleCallback;
    private boolean lightOn;
    private boolean continuouslyScan = true;
    private boolean destroyed;

    RemoteView(Activity activity, int format) {
        super(activity);
        this.mContext = activity;
        this.mRemoteHelper = new Object();
        this.format = format;
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightVisibleCallback = callback;
    }

    /**
     * Empty in this stub, which has no camera. In the scan kit, the lifecycle calls open, run and
     * release the camera preview, and the other empty lifecycle methods here behave the same.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
        resultCallback = null;
        lightVisibleCallback = null;
        lightOn = false;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        // Only flips the flag here. In the scan kit, this turns the camera torch on or off.
        lightOn = !lightOn;
    }

    public void pauseContinuouslyScan() {
        continuouslyScan = false;
    }

    /**
     * Hands the view one camera frame. A dark frame offers the torch; when scanning is on and a
     * code is found, the result callback gets it. Returns whether a code was reported.
     */
    public boolean deliverFrame(Bitmap frame) {
        if (destroyed || frame == null) {
            return false;
        }
        if (lightVisibleCallback != null) {
            lightVisibleCallback.onVisibleChanged(averageLuminance(frame) < DARK_LUMINANCE);
        }
        if (!continuouslyScan || resultCallback == null) {
            return false;
        }
        SparseArray<HmsScan> found = new HmsScanAnalyzer.Creator(mContext).setHmsScanTypes(format).create()
                .analyseFrame(MLFrame.fromBitmap(frame));
        if (found.size() == 0) {
            return false;
        }
        HmsScan[] result = new HmsScan[found.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = found.valueAt(i);
        }
        resultCallback.onResult(result);
        return true;
    }

    private static int averageLuminance(Bitmap frame) {
        int stepX = Math.max(1, frame.getWidth() / 32);
        int stepY = Math.max(1, frame.getHeight() / 32);
        long sum = 0;
        int count = 0;
        for (int y = 0; y < frame.getHeight(); y += stepY) {
            for (int x = 0; x < frame.getWidth(); x += stepX) {
                int c = frame.getPixel(x, y);
                sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    public static class Builder {
        private Activity activity;
        private int format;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            // The rect is ignored here, so the whole frame is searched. In the scan kit, it limits
            // scanning to that box.
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, format);
        }
    }
}
