// Stand-in for the unidentified photo utility d.o.a.b.a (not served by the registry): the same camera/album launcher as app.media.picker.photo.PhotoPicker.
package d.o.a.b;

import android.app.Activity;

import app.media.picker.photo.PhotoPicker;

public class a_2 {
    /** Camera writing to {@code path}, result code 22. */
    public static void a(Activity activity, String path) {
        PhotoPicker.openCamera(activity, path);
    }

    /** System image picker, result code 24. */
    public static void b(Activity activity) {
        PhotoPicker.openGallery(activity);
    }
}
