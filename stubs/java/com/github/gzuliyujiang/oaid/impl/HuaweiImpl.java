// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for HUAWEI phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class HuaweiImpl extends VendorImpl {

    public HuaweiImpl(Context context) {
        super(context, "HUAWEI");
    }
}
