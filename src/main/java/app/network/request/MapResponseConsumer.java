/*
 * Handles the keyed map of responses from requestWithSources. Each Response goes through
 * handleResponse, which stores its data under the same key in one JSONObject. Only when every
 * entry succeeds is that object passed to onSuccess. The first failing entry ends the loop, and
 * handleResponse has already reported that failure. The map is a HashMap, so entries are not
 * visited in source order.
 */
package app.network.request;

import app.util.AppUtils2;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Response;

public final class MapResponseConsumer implements io.reactivex.functions.Consumer {
    public final BaseRequest request;
    /**
     * Position in keys whose request body is captured, or -1 for none.
     */
    public final int index;
    public final String[] keys;
    /**
     * Path passed to handleResponse and onSuccess.
     */
    public final String tag;

    @Override
    public final void accept(Object obj) throws IOException {
        BaseRequest baseRequest = this.request;
        int bodyIndex = this.index;
        String[] keyArray = this.keys;
        String path = this.tag;
        Map map = (Map) obj;
        if (!(baseRequest.callback == null || baseRequest.mActivity == null || baseRequest.mActivity.isFinishing() || baseRequest.cancelled)) {
            String requestBody = null;
            JSONObject result = new JSONObject();
            Iterator iterator = map.keySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String key = (String) iterator.next();
                Response response = (Response) map.get(key);
                // Only the response named by bodyIndex has its request body read for error reporting
                if (!(bodyIndex == -1 || !keyArray[bodyIndex].equals(key))) {
                    // The body comes from the request that produced this response. It is copied
                    // into the shared dataCache buffer, which is cleared first.
                    RequestBody body = response.raw().request().body();
                    if (AppUtils2.dataCache == null) {
                        AppUtils2.dataCache = new okio.Buffer();
                    }
                    AppUtils2.dataCache.clear();
                    okio.Buffer buffer = AppUtils2.dataCache;
                    Charset charset = IOUtils.UTF8;
                    if (body != null) {
                        body.writeTo(buffer);
                        MediaType contentType = body.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(charset);
                        }
                        if (baseRequest.isPlainText(buffer)) {
                            requestBody = buffer.readString(charset);
                        }
                    }
                }
                // Once captured, requestBody is passed with every entry visited afterwards and
                // with onSuccess. Example: with keys {"a","b"} and bodyIndex 1, if "b" is visited
                // first, then "a" is also reported with b's body.
                if (!baseRequest.handleResponse(response, path, requestBody, result, key)) {
                    return;
                }
            }
            // Reached only when every entry passed, so result holds one data value per key.
            baseRequest.onSuccess(result, path, requestBody);
        }
    }

    public MapResponseConsumer(BaseRequest request, int index, String[] keys, String tag) {
        this.request = request;
        this.index = index;
        this.keys = keys;
        this.tag = tag;
    }
}
