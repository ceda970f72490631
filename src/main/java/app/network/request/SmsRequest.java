/*
 * Sends the SMS verification-code request for a screen. sendSmsVerifyCode posts the given map
 * through execute, and only while canRequest holds. The outcome reaches the callback through
 * onRequestSuccess, or through onRequestError after the base toast.
 */
package app.network.request;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import app.client.core.mvp.model.SmsModel;
import app.client.core.mvp.model.ToolModel;
import app.track.EventSink;
import app.network.ApiProvider;

/**
 * Errors are toasted and forwarded to the callback, and successes go to onRequestSuccess.
 */
public class SmsRequest extends BaseRequest {
    public SmsModel smsApi = new SmsModel();
    /**
     * Only null-checked before the call. The service comes from ApiProvider.getService().
     */
    public ToolModel toolApi = new ToolModel();

    public SmsRequest(EventSink eventSink, Context context) {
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
     * The endpoint string doubles as the path reported to the callback. A finished screen or a
     * cancelled request sends nothing and reports nothing.
     */
    public void sendSmsVerifyCode(Map<String, Object> map) {
        if (canRequest()) {
            ToolModel toolModel = this.toolApi;
            Objects.requireNonNull(toolModel);
            execute(ApiProvider.getService().post("/tool/send-sms-verify-code", map), "/tool/send-sms-verify-code");
        }
    }
}
