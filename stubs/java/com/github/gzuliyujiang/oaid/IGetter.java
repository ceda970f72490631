// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by the registry): receiver of a device-id (OAID) lookup.
package com.github.gzuliyujiang.oaid;

/** Receives the outcome of {@link IOAID#doGet}. */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
