// Stand-in for the auth SDK's tool library (com.nirvana.tools, not served by the registry): package-name lookup.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
