package app.network.request;

import android.content.Context;

import app.client.core.mvp.model.ToolModel;
import app.track.EventSink;

/**
 * Errors are toasted and forwarded to the callback, and successes go to onRequestSuccess. It defines no
 * request methods of its own.
 */
public class SettingsRequest extends BaseRequest {
    public ToolModel api = new ToolModel();

    public SettingsRequest(EventSink eventSink, Context context) {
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
}
