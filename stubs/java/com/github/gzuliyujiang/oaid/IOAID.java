// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): one maker's device-id (OAID) lookup.
package com.github.gzuliyujiang.oaid;

/** A maker-specific device-id source. The result or the failure goes to the getter. */
public interface IOAID {
    void doGet(IGetter getter);
}
