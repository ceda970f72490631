// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for XIAOMI phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class XiaomiImpl extends VendorImpl {

    public XiaomiImpl(Context context) {
        super(context, "XIAOMI");
    }
}
