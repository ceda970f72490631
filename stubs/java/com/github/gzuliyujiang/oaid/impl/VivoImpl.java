// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for VIVO phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class VivoImpl extends VendorImpl {

    public VivoImpl(Context context) {
        super(context, "VIVO");
    }
}
