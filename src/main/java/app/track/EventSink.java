/*
 * Receives the outcome of each network request and supplies the lifecycle that bounds how long
 * that request's subscription lives.
 */
package app.track;

import androidx.lifecycle.LifecycleOwner;

public interface EventSink {

    /** A request for path failed; message is what BaseRequest.showError was given. */
    void onRequestError(String message, String path, Object requestBody);

    /** Lifecycle whose end disposes the request subscriptions (AutoDispose scope). */
    LifecycleOwner getLifecycleOwner();

    /** A request for path succeeded with the server's data. */
    void onRequestSuccess(Object data, String path, Object requestBody);
}
