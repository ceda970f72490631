package app.util;

import android.util.ArrayMap;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Per-thread registry of running screen transitions: decor view to transition name. BaseActivity
 * reads the field "b" by reflection and takes a finishing activity's decor view out of it, so the
 * map never keeps a destroyed screen alive.
 */
public class k_2 {

    public static ThreadLocal<WeakReference<ArrayMap<View, String>>> b = new ThreadLocal<>();
}
