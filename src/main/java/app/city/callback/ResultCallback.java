/*
 * Callback that delivers one result as a map with string keys.
 */
package app.city.callback;

import java.util.Map;

public interface ResultCallback {
    void onResult(Map<String, Object> result);
}
