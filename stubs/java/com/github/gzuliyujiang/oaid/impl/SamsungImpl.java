// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for SAMSUNG phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class SamsungImpl extends VendorImpl {

    public SamsungImpl(Context context) {
        super(context, "SAMSUNG");
    }
}
