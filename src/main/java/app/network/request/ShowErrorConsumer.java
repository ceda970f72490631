/*
 * Reports a stream error for a request. While the callback and activity are present, the activity
 * is not finishing and the request is not cancelled, the throwable is converted by
 * AppUtils2.getErrorMessage, shown through showError with no body, and logged.
 */
package app.network.request;

import android.util.Log;

import app.util.AppUtils2;

public final class ShowErrorConsumer implements io.reactivex.functions.Consumer {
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

    public ShowErrorConsumer(BaseRequest request, String path) {
        this.request = request;
        this.path = path;
    }
}
