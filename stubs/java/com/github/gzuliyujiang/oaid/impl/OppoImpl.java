// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for OPPO phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class OppoImpl extends VendorImpl {

    public OppoImpl(Context context) {
        super(context, "OPPO");
    }
}
