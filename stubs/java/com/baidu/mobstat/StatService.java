// Stand-in for the Baidu mobile statistics SDK (not served by the registry): it only records
// that statistics were authorised and started, and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static boolean authorized;
    public static boolean tracing;

    public static void setAuthorizedState(Context context, boolean authorized) {
        StatService.authorized = authorized;
    }

    public static void autoTrace(Context context) {
        // Unlike the Baidu SDK, this begins no automatic tracking and only copies the flag.
        tracing = authorized;
    }
}
