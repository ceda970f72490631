// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for ASUS phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class AsusImpl extends VendorImpl {

    public AsusImpl(Context context) {
        super(context, "ASUS");
    }
}
