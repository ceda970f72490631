/*
 * Sends user-profile requests for a screen: fetching STS data, updating the avatar and editing
 * basic info. Each method runs only while canRequest holds and goes through execute with its
 * endpoint as the reported path. Errors are toasted and then forwarded to onRequestError, and
 * successes go to onRequestSuccess.
 */
package app.network.request;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import app.client.core.mvp.model.ToolModel;
import app.client.core.mvp.model.UserModel;
import app.track.EventSink;
import app.network.ApiProvider;

/**
 * Errors are toasted and forwarded to the callback, and successes go to onRequestSuccess.
 */
public class UserRequest extends BaseRequest {
    public UserModel userApi = new UserModel();
    /**
     * Like userApi, only null-checked. Every call goes through ApiProvider.getService().
     */
    public ToolModel toolApi = new ToolModel();

    public UserRequest(EventSink eventSink, Context context) {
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
     * A GET with no parameters. Its data reaches onRequestSuccess with the path /tool/sts.
     */
    public void getSts() {
        if (canRequest()) {
            ToolModel toolModel = this.toolApi;
            Objects.requireNonNull(toolModel);
            execute(ApiProvider.getService().get("/tool/sts"), "/tool/sts");
        }
    }

    /**
     * Posts the map as given, and its contents are passed through unchanged. The result is
     * reported under /tool/avatar.
     */
    public void updateAvatar(Map<String, Object> map) {
        if (canRequest()) {
            ToolModel toolModel = this.toolApi;
            Objects.requireNonNull(toolModel);
            execute(ApiProvider.getService().post("/tool/avatar", map), "/tool/avatar");
        }
    }

    /**
     * Posts the map to /user/edit-basic-info. Nothing is sent once the activity is finishing or
     * the request is cancelled.
     */
    public void editBasicInfo(Map<String, Object> map) {
        if (canRequest()) {
            UserModel userModel = this.userApi;
            Objects.requireNonNull(userModel);
            execute(ApiProvider.getService().post("/user/edit-basic-info", map), "/user/edit-basic-info");
        }
    }
}
