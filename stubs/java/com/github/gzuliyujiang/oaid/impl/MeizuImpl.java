// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for MEIZU phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class MeizuImpl extends VendorImpl {

    public MeizuImpl(Context context) {
        super(context, "MEIZU");
    }
}
