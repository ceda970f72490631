package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import com.galrinor.play.activity.ScanActivity;

/**
 * Keeps the intent it was given. The activity argument is not stored.
 */
public class ScanLoader extends androidx.loader.content.AsyncTaskLoader<Bitmap> {
    public final Intent intent;

    public ScanLoader(ScanActivity activity, Context context, Intent intent) {
        super(context);
        this.intent = intent;
    }

    /**
     * Decodes the image picked in the album (the Uri in the result intent), scaled down so its
     * longer side is at most about 1500 px. Null when nothing was picked or it cannot be read.
     */
    @Override
    public Bitmap loadInBackground() {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1500) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
