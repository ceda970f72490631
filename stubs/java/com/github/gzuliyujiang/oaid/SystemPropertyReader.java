// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): reads Android system properties used to tell ROMs apart.
package com.github.gzuliyujiang.oaid;

import java.lang.reflect.Method;

/** Reads an Android system property (android.os.SystemProperties), or gives the default. */
public final class SystemPropertyReader {

    private SystemPropertyReader() {
    }

    public static String get(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, defaultValue);
            return value != null ? value.toString() : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
