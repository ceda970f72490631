// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): common part of the maker-specific lookups.
package com.github.gzuliyujiang.oaid.impl;

import android.content.Context;

import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.IOAID;

/**
 * A maker's device-id service is only present on that maker's phones with its id service
 * installed; this stand-in carries no vendor client, so the lookup reports that the service is
 * not available and the caller falls back to its own id.
 */
abstract class VendorImpl implements IOAID {

    final Context context;
    final String maker;

    VendorImpl(Context context, String maker) {
        this.context = context;
        this.maker = maker;
    }

    @Override
    public void doGet(IGetter getter) {
        if (getter == null) {
            return;
        }
        if (context == null) {
            getter.onOAIDGetError(new IllegalArgumentException("no context"));
            return;
        }
        getter.onOAIDGetError(new UnsupportedOperationException(maker + " device-id service not available"));
    }
}
