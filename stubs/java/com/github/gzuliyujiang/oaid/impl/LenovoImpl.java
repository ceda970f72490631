// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for LENOVO phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class LenovoImpl extends VendorImpl {

    public LenovoImpl(Context context) {
        super(context, "LENOVO");
    }
}
