// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): device-id lookup for makers without an id service.
package com.github.gzuliyujiang.oaid.impl;

import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.IOAID;

/** For makers that offer no device-id service: the lookup always reports that. */
public class DefaultImpl implements IOAID {

    @Override
    public void doGet(IGetter getter) {
        if (getter != null) {
            getter.onOAIDGetError(new UnsupportedOperationException("device-id service not supported on this device"));
        }
    }
}
