// Stand-in for ToastUtils (com.hjq.toast, not served by the registry): shows toasts on the main thread with an app-wide gravity.
package com.hjq.toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Static toast helper. {@link #init} keeps the application; {@link #setGravity} sets where
 * every later toast appears; {@link #show} replaces the toast on screen with a new one;
 * {@link #cancel} hides it. All of them may be called from any thread. In a debuggable app each
 * shown text is logged with the caller's file and line.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application application;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset;
    private static int yOffset;
    private static boolean gravitySet;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
        gravitySet = true;
    }

    public static void cancel() {
        HANDLER.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Application app = application != null ? application : currentApplication();
        if (app == null) {
            Log.w("ToastUtils", "not initialised, dropped: " + text);
            return;
        }
        if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            logCaller(text);
        }
        HANDLER.post(() -> {
            if (current != null) {
                current.cancel();
            }
            Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            if (gravitySet) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            current = toast;
            toast.show();
        });
    }

    private static void logCaller(CharSequence text) {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getLineNumber() > 0 && !ToastUtils.class.getName().equals(element.getClassName())) {
                Log.i("ToastUtils", "(" + element.getFileName() + ":" + element.getLineNumber() + ") " + text);
                return;
            }
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
