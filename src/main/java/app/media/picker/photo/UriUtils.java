/*
 * Wraps the path in a File and returns Uri.fromFile, so the result has the file scheme whether or
 * not the file exists yet.
 */
package app.media.picker.photo;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uri of a local image file. A plain file Uri: InitializeService turns off StrictMode's file-Uri
 * check, and the crop screen reads it in this process.
 */
public class UriUtils {
    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
