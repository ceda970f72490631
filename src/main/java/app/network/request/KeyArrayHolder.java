/*
 * Combiner for zipping three sources. It puts the responses in a HashMap for MapResponseConsumer.
 * A keys array shorter than three throws while combining, and equal keys overwrite one another.
 */
package app.network.request;

import java.util.HashMap;

public final class KeyArrayHolder implements io.reactivex.functions.Function3 {
    public final String[] keys;

    public KeyArrayHolder(String[] keys) {
        this.keys = keys;
    }

    // Names the three responses with keys[0..2] (as ResponsePairToMapFunction does for two).
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        HashMap hashMap = new HashMap();
        hashMap.put(this.keys[0], obj);
        hashMap.put(this.keys[1], obj2);
        hashMap.put(this.keys[2], obj3);
        return hashMap;
    }
}
