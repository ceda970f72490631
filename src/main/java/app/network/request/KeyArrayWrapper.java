/*
 * Combiner for zipping four sources in requestWithSources. It builds a HashMap for
 * MapResponseConsumer. A keys array shorter than four throws while combining, and duplicate keys
 * leave fewer entries.
 */
package app.network.request;

import java.util.HashMap;

public final class KeyArrayWrapper implements io.reactivex.functions.Function4 {
    public final String[] keys;

    public KeyArrayWrapper(String[] keys) {
        this.keys = keys;
    }

    // Names the four responses with keys[0..3] (as ResponsePairToMapFunction does for two).
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        HashMap hashMap = new HashMap();
        hashMap.put(this.keys[0], obj);
        hashMap.put(this.keys[1], obj2);
        hashMap.put(this.keys[2], obj3);
        hashMap.put(this.keys[3], obj4);
        return hashMap;
    }
}
