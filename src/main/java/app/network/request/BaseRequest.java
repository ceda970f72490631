/*
 * Runs Retrofit calls for the screen-bound request classes and turns each HttpResult envelope into
 * a single outcome: onSuccess when the code is 0, showError in every other case. execute enqueues
 * one call. requestWithSources zips two to four RxJava sources and hands the keyed map to
 * MapResponseConsumer, which calls handleResponse for each entry. Before doing anything, each path
 * checks that the callback and activity exist, that the activity is not finishing and that
 * cancelled is false. A closing screen therefore gets no results. When a request body reads as
 * text, it is passed back with the error or the success.
 */
package app.network.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.event.RefreshEvent;
import app.city.picker.ActivityTracker;
import app.track.EventSink;
import app.network.RetrofitClient;
import app.util2.PrefsManager;

import app.util.AppUtils2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.entity.HttpResult;
import com.galrinor.play.network.utils.HttpExceptionCode;

import io.reactivex.Scheduler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.util.Objects;

import retrofit2.Response;

public abstract class BaseRequest<T extends EventSink> {
    /**
     * Once set to true, canRequest, the Retrofit callbacks and the Rx consumers stop acting, so
     * late answers are dropped.
     */
    public boolean cancelled = false;
    /**
     * Receives the outcomes through the subclasses' onRequestError and onRequestSuccess.
     * requestWithSources also takes its lifecycle owner from here.
     */
    public T callback;
    /**
     * Set by casting the constructor's context, so a context that is not an Activity throws
     * ClassCastException in the constructor.
     */
    public Activity mActivity;
    // Name callers use for the request's (empty) model: a non-null placeholder.
    public final Object model = new Object();

    /**
     * Receives the bare data payload from execute, or the JSONObject of keyed payloads from
     * requestWithSources.
     */
    public abstract void onSuccess(Object data, String path, Object requestBody);

    public BaseRequest(T callback, Context context) {
        this.callback = callback;
        this.mActivity = (Activity) context;
    }

    // Name callers use for canRequest().
    public boolean isViewAttached() {
        return canRequest();
    }

    /**
     * Returns true only for HTTP 200 with a non-empty body whose code is 0. In that case the data
     * goes to onSuccess, or it is stored under key when both resultObject and key are given, so
     * the caller can collect several results. Every false return has already called showError, so
     * callers only need to stop. Example: HTTP 200 with code 5 and msg "x" toasts "x" and returns
     * false.
     */
    public final <D> boolean handleResponse(Response<HttpResult<D>> response, String path, String requestBody, JSONObject resultObject, String key) {
        try {
            if (AppUtils2.isDebuggable(MyApplication.instance)) {
                Log.e("normalTag", response.toString());
            }
            // Any set-cookie header replaces the shared RetrofitClient.cookie, so the most recent
            // response wins.
            if (response.headers().get("set-cookie") != null) {
                RetrofitClient.cookie = response.headers().get("set-cookie");
            }
            // A non-200 status is mapped to a message through HttpExceptionCode before the body is
            // read.
            if (response.code() != 200) {
                if (AppUtils2.isDebuggable(MyApplication.instance)) {
                    Log.e("errorTag", response.errorBody().string());
                }
                showError(path, HttpExceptionCode.HttpException.parseMessage(response.code()).getMessage(), requestBody);
                return false;
            }
            HttpResult<D> httpResult = response.body();
            if (AppUtils2.isDebuggable(MyApplication.instance)) {
                Log.e("normalTag", JSON.toJSONString(response.body()));
            }
            // The token is read from the request that was sent, not from the response. It decides
            // how codes 3 and 4 are reported.
            String token = response.raw().request().header("token");
            if (AppUtils2.isEmpty2(httpResult)) {
                showError(path, this.mActivity.getString(2131755218), requestBody);
                return false;
            }
            // A code of -1 shows the same string resource as an empty result (isEmpty2).
            if (httpResult.getCode() != -1) {
                // Zero is the only success code.
                if (httpResult.getCode() == 0) {
                    if (resultObject == null || TextUtils.isEmpty(key)) {
                        onSuccess(httpResult.getData(), path, requestBody);
                    } else {
                        resultObject.put(key, httpResult.getData());
                    }
                    return true;
                } else if (httpResult.getCode() == 3 || httpResult.getCode() == 4) {
                    // With a token on the request, a logged-in user is logged out and a refresh event is posted
                    if (TextUtils.isEmpty(token)) {
                        showError(path, httpResult.getMsg(), requestBody);
                    } else {
                        httpResult.getMsg();
                        // The message is empty, so the base showError shows no toast, but
                        // subclasses still forward the empty message to their callback.
                        showError(path, "", requestBody);
                        // Only a logged-in user is affected. The login flow is finished, the
                        // PrefsManager store is cleared, and a RefreshEvent carrying the server
                        // message is posted on the default EventBus.
                        if (app.util2.AppUtils2.isLoggedIn()) {
                            ActivityTracker.getInstance().finishLoginFlow();
                            PrefsManager.getInstance(1).clear();
                            RefreshEvent refreshEvent = new RefreshEvent(true);
                            refreshEvent.message = httpResult.getMsg();
                            org.greenrobot.eventbus.EventBus.getDefault().post(refreshEvent);
                        }
                    }
                    return false;
                } else {
                    showError(path, httpResult.getMsg(), requestBody);
                    return false;
                }
            } else {
                showError(path, this.mActivity.getString(2131755218), requestBody);
                return false;
            }
        } catch (Exception exception) {
            // Any exception thrown while reading the response or its error body ends up here and
            // is reported as a failure using AppUtils2.getErrorMessage.
            Log.e("errorTag", response.toString());
            exception.printStackTrace();
            showError(path, AppUtils2.getErrorMessage(exception), requestBody);
            return false;
        }
    }

    /**
     * Zips two, three or four sources, so onNext fires once with every response keyed by keys in
     * source order. keys must have at least as many entries as there are sources. Any other count,
     * including one, throws IllegalStateException, which the catch below turns into an error
     * message. bodyIndex picks which key's request body is captured, and -1 captures none.
     */
    public <D> void requestWithSources(String path, String[] keys, int bodyIndex, io.reactivex.Observable<Response<HttpResult<D>>>... sources) {
        try {
            // With no network, nothing subscribes and a string-resource message is shown with no
            // request body.
            if (MyApplication.isNetworkAvailable()) {
                io.reactivex.Observable zipped = null;
                int length = sources.length;
                if (length == 2) {
                    io.reactivex.Observable<Response<HttpResult<D>>> first = sources[0];
                    io.reactivex.Observable<Response<HttpResult<D>>> second = sources[1];
                    ResponsePairToMapFunction zipper = new ResponsePairToMapFunction(keys);
                    Objects.requireNonNull(first, "source1 is null");
                    Objects.requireNonNull(second, "source2 is null");
                    zipped = io.reactivex.Observable.zip(first, second, zipper);
                } else if (length != 3) {
                    if (length == 4) {
                        zipped = io.reactivex.Observable.zip(sources[0], sources[1], sources[2], sources[3], new KeyArrayWrapper(keys));
                    } else {
                        throw new IllegalStateException("Unexpected value: " + sources.length);
                    }
                } else {
                    zipped = io.reactivex.Observable.zip(sources[0], sources[1], sources[2], new KeyArrayHolder(keys));
                }
                // The network calls are subscribed and unsubscribed on the io scheduler. Results
                // are observed on the Android main thread, so the consumers can update views.
                Scheduler subscribeScheduler = io.reactivex.schedulers.Schedulers.io();
                io.reactivex.Observable subscribed = zipped.subscribeOn(subscribeScheduler);
                Scheduler observeScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                io.reactivex.Observable observed = subscribed.observeOn(observeScheduler);
                io.reactivex.Observable unsubscribed = observed.unsubscribeOn(subscribeScheduler);
                // AutoDispose bound to the callback's lifecycle owner disposes the subscription
                // when that lifecycle ends.
                com.uber.autodispose.AutoDisposeConverter scope = (com.uber.autodispose.AutoDisposeConverter) AppUtils2.createLifecycleObservable(this.callback.getLifecycleOwner());
                MapResponseConsumer onNext = new MapResponseConsumer(this, bodyIndex, keys, path);
                ErrorConsumer onError = new ErrorConsumer(this, path);
                ((com.uber.autodispose.ObservableSubscribeProxy) unsubscribed.as(scope)).subscribe(onNext, onError);
                return;
            }
            showError(path, this.mActivity.getString(2131755215), null);
        } catch (Exception exception) {
            showError(path, AppUtils2.getErrorMessage(exception), null);
            Log.e("errorTag", exception.toString());
        }
    }

    /**
     * Keeps a text copy of the request body, then enqueues the call. The response goes to
     * handleResponse only if the screen is still able to receive it.
     */
    public <D> void execute(retrofit2.Call<HttpResult<D>> call, String path) {
        if (this.callback != null && this.mActivity != null && !this.mActivity.isFinishing() && !this.cancelled) {
            String requestBody = null;
            try {
                RequestBody body = call.request().body();
                // dataCache is a static buffer shared with MapResponseConsumer. It is created once
                // and cleared before each use, so its content lasts only until the next body is
                // captured.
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
                    // A body that fails the text check leaves requestBody null.
                    if (isPlainText(buffer)) {
                        requestBody = buffer.readString(charset);
                    }
                }
                if (MyApplication.isNetworkAvailable()) {
                    // Copied into a final local so the anonymous callback can capture it.
                    final String sentBody = requestBody;
                    call.enqueue(new retrofit2.Callback<HttpResult<D>>() {

                        @Override
                        public void onFailure(retrofit2.Call<HttpResult<D>> failedCall, Throwable error) {
                            // Failures are ignored once the request is cancelled. A failure whose
                            // text contains the one host named below is only logged and never
                            // shown.
                            if (BaseRequest.this.mActivity != null && !BaseRequest.this.cancelled) {
                                Log.e("errorTag", error.toString());
                                if (error.toString().contains("api.etherscan.io")) {
                                    Log.e("errorTag", error.toString());
                                } else {
                                    BaseRequest.this.showError(path, AppUtils2.getErrorMessage(error), sentBody);
                                }
                            }
                        }

                        @Override
                        public void onResponse(retrofit2.Call<HttpResult<D>> answeredCall, Response<HttpResult<D>> response) {
                            // Repeats the canRequest checks because the screen may have closed
                            // while the call was in flight.
                            if (BaseRequest.this.callback != null && BaseRequest.this.mActivity != null && !BaseRequest.this.mActivity.isFinishing() && !BaseRequest.this.cancelled) {
                                BaseRequest.this.handleResponse(response, path, sentBody, null, null);
                            }
                        }
                    });
                    return;
                }
                // Offline: the call is not enqueued and a string-resource message is shown
                // instead.
                if (!(this.mActivity == null || this.cancelled)) {
                    showError(path, this.mActivity.getString(2131755215), requestBody);
                }
            } catch (Exception exception) {
                if (this.mActivity != null && !this.cancelled) {
                    Log.e("errorTag", exception.toString());
                    showError(path, AppUtils2.getErrorMessage(exception), requestBody);
                }
            }
        }
    }

    public boolean canRequest() {
        // True only when the callback and activity are set, the activity is not finishing, and the
        // request is not cancelled.
        return (this.callback == null || this.mActivity == null || this.mActivity.isFinishing() || this.cancelled) ? false : true;
    }

    // Treats the body as text when its first 16 code points hold no control characters other than whitespace
    public final boolean isPlainText(okio.Buffer buffer) {
        try {
            okio.Buffer prefix = new okio.Buffer();
            long size = buffer.size();
            // At most 64 bytes are copied, so long bodies are never scanned in full. For example,
            // a 10-byte body copies all 10 bytes.
            long byteCount = 64;
            if (size < 64) {
                byteCount = size;
            }
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException exception) {
            return false;
        }
    }

    /**
     * Shows a toast only for a non-empty message. Subclasses call this method first and then
     * forward the message to their callback.
     */
    public void showError(String path, String message, Object requestBody) {
        if (!TextUtils.isEmpty(message)) {
            app.util2.AppUtils2.showToast(message);
        }
    }
}
