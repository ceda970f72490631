// Stand-in for the Huawei HMS scan kit (not served by the registry): decodes QR codes and barcodes in a frame by handing on to ZXing (com.google.zxing:core).
package com.huawei.hms.ml.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HmsScanAnalyzer {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private HmsScanAnalyzer() {
    }

    /**
     * Decodes on a worker thread. A frame without a code completes with an empty list; only an
     * unexpected error fails the task.
     */
    public Task<List<HmsScan>> analyzInAsyn(final MLFrame frame) {
        final TaskCompletionSource<List<HmsScan>> source = new TaskCompletionSource<>();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                List<HmsScan> result;
                try {
                    result = decode(frame == null ? null : frame.getPreviewBitmap());
                } catch (Exception e) {
                    source.setException(e);
                    return;
                }
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    /** Decodes on the calling thread. */
    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        List<HmsScan> list = decode(frame == null ? null : frame.getPreviewBitmap());
        SparseArray<HmsScan> array = new SparseArray<>();
        for (int i = 0; i < list.size(); i++) {
            array.put(i, list.get(i));
        }
        return array;
    }

    static List<HmsScan> decode(Bitmap bitmap) {
        List<HmsScan> list = new ArrayList<>();
        if (bitmap == null) {
            return list;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource luminance = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        BinaryBitmap[] attempts = {
                new BinaryBitmap(new HybridBinarizer(luminance)),
                new BinaryBitmap(new GlobalHistogramBinarizer(luminance)),
                new BinaryBitmap(new HybridBinarizer(luminance.invert()))};
        // Stops at the first code that decodes, so this stub returns at most one code per frame.
        // The scan kit can report several codes found in one frame.
        for (BinaryBitmap attempt : attempts) {
            try {
                Result result = reader.decodeWithState(attempt);
                list.add(new HmsScan(result.getText()));
                return list;
            } catch (Exception notFound) {
                reader.reset();
            }
        }
        return list;
    }

    public static class Creator {
        private final Context context;

        public Creator(Context context) {
            this.context = context;
        }

        /** Every format ZXing reads is tried, whatever types are asked for. */
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzer create() {
            return new HmsScanAnalyzer();
        }
    }
}
