// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for NUBIA phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class NubiaImpl extends VendorImpl {

    public NubiaImpl(Context context) {
        super(context, "NUBIA");
    }
}
