/*
 * Combiner for zipping two sources in requestWithSources. It returns a HashMap with the first
 * response under keys[0] and the second under keys[1], which MapResponseConsumer then walks.
 */
package app.network.request;

import java.util.HashMap;

import retrofit2.Response;

public final class ResponsePairToMapFunction implements io.reactivex.functions.BiFunction {
    public final String[] keys;

    @Override
    public final Object apply(Object obj, Object obj2) {
        String[] keyArray = this.keys;
        Response first = (Response) obj;
        Response second = (Response) obj2;
        HashMap hashMap = new HashMap();
        // If keys[0] equals keys[1], the second response replaces the first, and only one entry is
        // checked.
        hashMap.put(keyArray[0], first);
        hashMap.put(keyArray[1], second);
        return hashMap;
    }

    public ResponsePairToMapFunction(String[] keys) {
        this.keys = keys;
    }
}
