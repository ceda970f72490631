package app.network.request;

import android.content.Context;

import app.client.core.mvp.model.MessageModel;
import app.track.EventSink;

/**
 * Errors are toasted and forwarded to the callback, and successes go to onRequestSuccess. It defines no
 * request methods of its own.
 */
public class MessageRequest extends BaseRequest {
    public MessageModel messageApi = new MessageModel();

    public MessageRequest(EventSink eventSink, Context context) {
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
