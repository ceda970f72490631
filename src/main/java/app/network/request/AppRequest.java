/*
 * Sends the app download and list requests for a screen and reports their outcomes to the screen's
 * callback. Each public request method posts its map through execute, and only while canRequest
 * holds. Errors are toasted by the base class and then passed to onRequestError. Successes go to
 * onRequestSuccess with the data and the path.
 */
package app.network.request;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import app.city.model.ProvinceModel;
import app.track.EventSink;
import app.network.ApiProvider;

/**
 * Errors are shown as a toast and also forwarded to the callback. Successes go to the callback's
 * onRequestSuccess.
 */
public class AppRequest extends BaseRequest {
    /**
     * Only null-checked before each call. The service itself comes from ApiProvider.getService().
     */
    public ProvinceModel api = new ProvinceModel();

    public AppRequest(EventSink eventSink, Context context) {
        super(eventSink, context);
    }

    @Override
    public void showError(String path, String message, Object requestBody) {
        super.showError(path, message, requestBody);
        this.callback.onRequestError(message, path, requestBody);
    }

    @Override
    public void onSuccess(Object data, String path, Object requestBody) {
        this.callback.onRequestSuccess(data, path, requestBody);
    }

    /**
     * Posts the map to /app/download and uses that same string as the path reported back. When the
     * screen is gone or the request is cancelled, nothing is sent and nothing is reported.
     */
    public void download(Map<String, Object> map) {
        if (canRequest()) {
            ProvinceModel provinceModel = this.api;
            Objects.requireNonNull(provinceModel);
            execute(ApiProvider.getService().post("/app/download", map), "/app/download");
        }
    }

    /**
     * Posts the map to /app/list. The path argument lets the callback tell this result apart from
     * the download result.
     */
    public void list(Map<String, Object> map) {
        if (canRequest()) {
            ProvinceModel provinceModel = this.api;
            Objects.requireNonNull(provinceModel);
            execute(ApiProvider.getService().post("/app/list", map), "/app/list");
        }
    }
}
