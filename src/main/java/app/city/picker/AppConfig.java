/*
 * Keeps process-wide values in public static fields with no locking. Until something assigns them,
 * the object fields read null and screenWidth and screenHeight read 0, so readers must cope with
 * start-up order.
 */
package app.city.picker;

import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Process-wide settings and device facts. InitializeService fills most of them at start-up;
 * ApiHeaderInterceptor sends the device fields in the User-Agent.
 */
public class AppConfig {
    public static List<PackageInfo> installedPackages;
    public static int screenWidth;
    public static int screenHeight;
    public static String versionName;
    public static String osVersion;
    public static String deviceModel;
    /** Folder for cached and cropped images, ending with "/". */
    public static String imageDir;
    public static String dirName;
    public static String packageName;
    public static String uuid;
    public static String language;
    public static String tag;
}
