package app.network.request;

import java.util.HashMap;

import l.z;

/**
 * Pairs two responses with names. keys needs at least two entries; if they are equal, the second
 * response replaces the first.
 */
public final class ResponsePairToMapFunction implements e.a.w.c_2 {
    public final String[] keys;

    @Override
    public final Object apply(Object obj, Object obj2) {
        String[] keyArray = this.keys;
        z first = (z) obj;
        z second = (z) obj2;
        HashMap hashMap = new HashMap();
        hashMap.put(keyArray[0], first);
        hashMap.put(keyArray[1], second);
        return hashMap;
    }

    public ResponsePairToMapFunction(String[] keys) {
        this.keys = keys;
    }
}
