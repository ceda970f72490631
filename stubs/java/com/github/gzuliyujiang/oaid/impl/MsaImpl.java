// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for ZTE/Freeme/SSUI (MSA) phones.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

public class MsaImpl extends VendorImpl {

    public MsaImpl(Context context) {
        super(context, "ZTE/Freeme/SSUI (MSA)");
    }
}
