/*
 * Handles a single response in an Rx stream. While the request can still deliver, it passes the
 * Response to handleResponse with no request body, result object or key. A code of 0 therefore
 * goes straight to onSuccess, and every other outcome goes to showError.
 */
package app.network.request;

import retrofit2.Response;

public final class ResponseConsumer implements io.reactivex.functions.Consumer {
    public final BaseRequest request;
    public final String path;

    @Override
    public final void accept(Object obj) {
        BaseRequest baseRequest = this.request;
        String requestPath = this.path;
        Response response = (Response) obj;
        if (baseRequest.callback != null && baseRequest.mActivity != null && !baseRequest.mActivity.isFinishing() && !baseRequest.cancelled) {
            baseRequest.handleResponse(response, requestPath, null, null, null);
        }
    }

    public ResponseConsumer(BaseRequest request, String path) {
        this.request = request;
        this.path = path;
    }
}
