/*
 * Handles errors from the zipped stream in requestWithSources. The throwable is converted by
 * AppUtils2.getErrorMessage and passed to showError with no request body, then logged. This
 * happens only while the request can still deliver, using the same four checks as canRequest.
 */
package app.network.request;

import android.util.Log;

import app.util.AppUtils2;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final BaseRequest request;
    public final String path;

    @Override
    public final void accept(Object obj) {
        BaseRequest baseRequest = this.request;
        String requestPath = this.path;
        Throwable error = (Throwable) obj;
        if (!(baseRequest.callback == null || baseRequest.mActivity == null || baseRequest.mActivity.isFinishing() || baseRequest.cancelled)) {
            baseRequest.showError(requestPath, AppUtils2.getErrorMessage(error), null);
            Log.e("errorTag", error.toString());
        }
    }

    public ErrorConsumer(BaseRequest request, String path) {
        this.request = request;
        this.path = path;
    }
}
