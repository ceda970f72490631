/*
 * Sends withdraw-account requests for a screen: saving an account from a map and fetching the
 * stored account. Both methods run only while canRequest holds and go through execute, using the
 * endpoint string as the path reported to the callback. Failures are toasted and forwarded to
 * onRequestError, and successes go to onRequestSuccess.
 */
package app.network.request;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import app.client.core.mvp.model.ToolModel;
import app.client.core.mvp.model.WalletModel;
import app.track.EventSink;
import app.network.ApiProvider;

/**
 * Errors are toasted and forwarded to the callback, and successes go to onRequestSuccess.
 */
public class WalletRequest extends BaseRequest {
    public WalletModel walletApi = new WalletModel();
    /**
     * Null-checked nowhere in this class.
     */
    public ToolModel toolApi = new ToolModel();

    public WalletRequest(EventSink eventSink, Context context) {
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
     * Posts the map unchanged. The callback can tell the result apart by the path
     * /wallet/save-withdraw-account.
     */
    public void saveWithdrawAccount(Map<String, Object> map) {
        if (canRequest()) {
            WalletModel walletModel = this.walletApi;
            Objects.requireNonNull(walletModel);
            execute(ApiProvider.getService().post("/wallet/save-withdraw-account", map), "/wallet/save-withdraw-account");
        }
    }

    /**
     * A GET with no parameters. The data from a code of 0 goes to onRequestSuccess under
     * /wallet/withdraw-account.
     */
    public void getWithdrawAccount() {
        if (canRequest()) {
            WalletModel walletModel = this.walletApi;
            Objects.requireNonNull(walletModel);
            execute(ApiProvider.getService().get("/wallet/withdraw-account"), "/wallet/withdraw-account");
        }
    }
}
